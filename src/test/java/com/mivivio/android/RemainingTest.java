/*
 * Robolectric tests cover the My tab's customer-service call, including the runtime CALL_PHONE
 * permission, and check that the pay demo and test screens can be built. The call test logs in
 * through the API, switches the main pager to page 4, and polls fragment managers for the My
 * fragment and then the service dialog. Each call click raises a permission request.
 * answerCallPermission takes that request and returns a denied or granted result, after which the
 * test checks whether a call intent was started.
 */
package com.mivivio.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.dialog.CustomerServiceDialog;
import com.mivivio.android.mvp.ui.TestActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pieces that no area owns: the My tab's customer-service call, the demo and test screens. */
@RunWith(RobolectricTestRunner.class)
public class RemainingTest extends AppHarness {

    @Test
    public void consultantRowShowsTheServicePhoneAndCallsItByTel() {
        MainActivity main = startApp();
        // The login status is not checked here. The wait below needs UserSession.isLoggedIn
        // instead.
        com.jess.arms.c.a_2.b(main).repositoryManager().a(UserApi.class)
                .login(ApiKeys.APP_KEY, "13800000001", "123456").blockingFirst();
        UserSession.refreshMyPage(main);
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(4, false);
        // Single-element arrays let the polling lambdas hand back the fragment they found.
        MainMyFragment[] my = new MainMyFragment[1];
        waitUntil("My tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainMyFragment && f.getView() != null) {
                    my[0] = (MainMyFragment) f;
                }
            }
            return my[0] != null && UserSession.isLoggedIn(main);
        });
        my[0].getView().findViewById(R.id.ll_consultant).performClick();
        CustomerServiceDialog[] dialog = new CustomerServiceDialog[1];
        // The service dialog lives in the My fragment's child manager, not in the activity's
        // manager.
        waitUntil("service dialog", () -> {
            for (Fragment f : my[0].getChildFragmentManager().getFragments()) {
                if (f instanceof CustomerServiceDialog && f.getView() != null) {
                    dialog[0] = (CustomerServiceDialog) f;
                }
            }
            return dialog[0] != null;
        });
        assertEquals("400-000-0000", ((TextView) dialog[0].getView().findViewById(R.id.tv_phone)).getText().toString());

        // the call asks for CALL_PHONE: refused, nothing is called; granted, the number goes out through the tel: scheme
        Application app = RuntimeEnvironment.getApplication();
        dialog[0].getView().findViewById(R.id.tv_call).performClick();
        answerCallPermission(main, PackageManager.PERMISSION_DENIED);
        // After a refusal, no activity may have been started on the application.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The dialog is reopened, and call is clicked on every instance that has a view.
        my[0].getView().findViewById(R.id.ll_consultant).performClick();
        waitUntil("service dialog again", () -> my[0].getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CustomerServiceDialog && f.getView() != null));
        for (Fragment f : my[0].getChildFragmentManager().getFragments()) {
            if (f instanceof CustomerServiceDialog && f.getView() != null) {
                f.getView().findViewById(R.id.tv_call).performClick();
            }
        }
        answerCallPermission(main, PackageManager.PERMISSION_GRANTED);
        Intent call = shadowOf(app).getNextStartedActivity();
        // After the grant, the number is dialled directly with ACTION_CALL.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getData().toString());
    }

    /** Answers the request for CALL_PHONE that the screen made, as the system's permission screen does. */
    private static void answerCallPermission(MainActivity main, int answer) {
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS. This consumes that request and asserts it asks for
        // CALL_PHONE only.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertNotNull("the call asks for the permission", request);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The permission is granted on the application only for a grant, so later permission
            // checks agree with the result sent back.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // The result carries the same names and result codes the system would send, which delivers
        // them to the screen's permission callback.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
    }

    @Test
    public void demoAndTestScreensOpen() {
        PayDemoActivity demo = Robolectric.buildActivity(PayDemoActivity.class).setup().get();
        // its one button (android:onClick="test") hands the fixed request to the WeChat SDK, which finds no WeChat here
        ((android.view.ViewGroup) ((android.view.ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(0).performClick();
        // TestActivity only needs to build and contain its base title view.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertNotNull(test.findViewById(R.id.tv_base_title));
    }
}
