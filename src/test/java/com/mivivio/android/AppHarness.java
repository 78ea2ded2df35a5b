package com.mivivio.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivio.android.mvp.ui.activity.main.LaunchActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.backend.Backend;

/** Starts the backend stand-in, points the app at it, and boots the app as Android does. */
public abstract class AppHarness {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("mivivio.baseUrl", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * ButterKnife lets one click through per turn of the main loop; a turn that the last test left
     * unrun (the loop is reset between tests) would keep clicks shut.
     */
    @Before
    public void openClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The app's one event bus and its last loaded user are static and outlive a test's application:
     * the finished test's screens leave the bus (the application leaves it itself, in onTerminate)
     * and its user is forgotten, as in a new process.
     */
    @After
    public void leaveTheBus() throws Exception {
        Object app = org.robolectric.RuntimeEnvironment.getApplication();
        Field byType = com.squareup.otto.Bus.class.getDeclaredField("handlersByType");
        byType.setAccessible(true);
        Field target = Class.forName("com.squareup.otto.EventHandler").getDeclaredField("target");
        target.setAccessible(true);
        for (Object handlers : ((Map<?, ?>) byType.get(com.elbbbird.android.socialsdk.a.a_2.a())).values()) {
            for (Object handler : ((java.util.Set<?>) handlers).toArray()) {
                if (target.get(handler) != app) {
                    ((java.util.Set<?>) handlers).remove(handler);
                }
            }
        }
        com.mivivio.android.mvp.ui.base.UserSession.currentUser = null;
    }

    /** Lets the main thread run until the condition holds (network answers arrive on it). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher from the manifest, through the guide's last page, to the main screen. */
    public static MainActivity startApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        if (next == null) {
            ViewPager guide = launch.findViewById(R.id.vp_guide);
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            launch.findViewById(R.id.iv_enter).performClick();
            next = shadowOf(launch).getNextStartedActivity();
        }
        assertNotNull("the launcher opens the main screen", next);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** A tab of the main screen, once its page is shown. */
    public static <T extends Fragment> T tab(MainActivity main, int index, Class<T> cls) {
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(index, false);
        Object[] shown = new Object[1];
        waitUntil("tab " + index, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == cls && f.getView() != null) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return cls.cast(shown[0]);
    }

    /**
     * The My tab once its first load has ended: it loads as the app starts, and a refresh asked for
     * while one runs (as the login's is) is dropped.
     */
    public static MainMyFragment loadedMyTab(MainActivity main) {
        MainMyFragment my = tab(main, 4, MainMyFragment.class);
        View layout = my.getView().findViewById(R.id.refreshLayout);
        waitUntil("My tab loaded", () -> {
            try {
                Field refreshing = SmartRefreshLayout.class.getDeclaredField("refreshing");
                refreshing.setAccessible(true);
                return !refreshing.getBoolean(layout);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return my;
    }

    /** The first shown text view whose text contains the text, or null. */
    public static TextView textView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown in a view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static boolean shows(Activity activity, String text) {
        for (String shown : texts(activity.getWindow().getDecorView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
