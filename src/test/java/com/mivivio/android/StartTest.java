/*
 * Boots the app with startApp and checks the launcher and each of the main screen's five pager
 * tabs. tab pages the ViewPager and polls the fragment manager until the fragment for that index
 * has a view. tabShows searches the texts under a fragment's view. backTo returns to a tab after
 * visiting others, so tests can check that it shows its content again. Row taps reuse CourseTest's
 * helpers. The version test raises the backend store's version code and restores it in finally.
 */
package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.dialog.UpdateDialog;
import com.mivivio.android.mvp.ui.activity.main.LaunchActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStandardActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.base.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launcher, guide, main screen and its five tabs, each loading from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {

    /**
     * Passing false to setCurrentItem switches pages without scrolling; the wait then matches the
     * exact fragment class, and a fragment without a view is not counted.
     */
    private static Fragment tab(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.vp_main);
        pager.setCurrentItem(index, false);
        // A one-slot array, because a lambda can only capture effectively final locals; if several
        // fragments of the class have views, the last one found wins.
        Fragment[] shown = new Fragment[1];
        waitUntil("tab " + index, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == pagerFragmentClass(index) && f.getView() != null) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * Indexes 0 to 4 follow the pager's page order; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Class<?> pagerFragmentClass(int index) {
        return new Class<?>[]{
                com.mivivio.android.mvp.ui.fragment.main.MainFirstFragment.class,
                com.mivivio.android.mvp.ui.fragment.main.MainPlanFragment.class,
                com.mivivio.android.mvp.ui.fragment.main.MainParentTrainingFragment.class,
                com.mivivio.android.mvp.ui.fragment.main.MainOneToOneFragment.class,
                com.mivivio.android.mvp.ui.fragment.main.MainMyFragment.class}[index];
    }

    /**
     * Matches by contains, so a text that is part of a longer label still counts.
     */
    private static boolean tabShows(Fragment tab, String text) {
        for (String shown : texts(tab.getView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startsThroughTheGuideToTheHomeTabAndSkipsTheGuideNextTime() {
        MainActivity main = startApp();
        Fragment home = tab(main, 0);
        waitUntil("home content", () -> tabShows(home, "家长课堂本周开讲"));
        assertTrue(tabShows(home, "如何培养孩子的专注力"));

        // A second launch after the first run starts MainActivity at once and finishes the
        // launcher, so the guide is not shown again.
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /** The tab again after a visit to 我的 and 首页, once it shows the text. */
    private static Fragment backTo(MainActivity main, int index, String text) {
        // Moving to tab 4 and then tab 0 takes the pager away from the target tab, so the wait
        // below checks that the tab shows its content after coming back.
        tab(main, 4);
        tab(main, 0);
        Fragment again = tab(main, index);
        waitUntil(text + " again", () -> tabShows(again, text));
        return again;
    }

    @Test
    public void guardPlanTabListsThePlans() {
        MainActivity main = startApp();
        Fragment plans = tab(main, 1);
        waitUntil("guard plans", () -> tabShows(plans, "专注力守护计划"));
        assertTrue(tabShows(plans, "情绪管理守护计划"));

        // The tap is made on the revisited tab, so it checks the click handling of the list shown
        // after coming back.
        Fragment again = backTo(main, 1, "情绪管理守护计划");
        CourseTest.click(CourseTest.row(CourseTest.text(again.getView(), "专注力守护计划")));
        CourseTest.started(main, GuardPlanStandardActivity.class);
    }

    @Test
    public void parentTrainingTabLoadsItsPage() {
        Fragment training = tab(startApp(), 2);
        WebView web = training.getView().findViewById(R.id.web_base);
        // The tab is a web page; the wait ends once any URL has been loaded.
        waitUntil("page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("ParentTraining"));
    }

    @Test
    public void counselorTabListsTheCounselors() {
        MainActivity main = startApp();
        Fragment counselors = tab(main, 3);
        waitUntil("counselors", () -> tabShows(counselors, "王老师"));
        assertTrue(tabShows(counselors, "家庭教育指导师"));

        Fragment again = backTo(main, 3, "王老师");
        CourseTest.click(CourseTest.row(CourseTest.text(again.getView(), "王老师")));
        CourseTest.started(main, MakeSelectTimeActivity.class);
    }

    @Test
    public void myTabShowsLoggedOutThenTheUserAfterLogin() {
        MainActivity main = startApp();
        Fragment my = loadedMyTab(main);
        assertTrue(tabShows(my, "\u672A\u767B\u5F55") && tabShows(my, "我的服务"));
        assertFalse(UserSession.isLoggedIn(main));

        // the login screen's request, through the app's own services and cookie jar
        assertEquals(1, com.jess.arms.c.a_2.b(main).repositoryManager().a(UserApi.class)
                .login(ApiKeys.APP_KEY, "13800000001", "123456").blockingFirst().getStatus());
        // Makes the already shown tab reload, so the user's name and phone appear on the same
        // fragment.
        UserSession.refreshMyPage(main);
        waitUntil("logged-in My tab", () -> tabShows(my, "小雨妈妈"));
        assertTrue(tabShows(my, "13800000001"));
    }

    @Test
    public void versionCheckOffersAnUpdateWhenTheServerHasANewerVersion() {
        // Raising the server's versionCode to 2 makes the app see a newer version at start;
        // finally puts 1 back even when the wait fails.
        backend.store.getAsJsonObject("version").addProperty("versionCode", "2");
        try {
            MainActivity main = startApp();
            // The update offer is detected by scanning the main screen's fragments for an
            // UpdateDialog.
            waitUntil("update dialog", () -> {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f instanceof UpdateDialog) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            backend.store.getAsJsonObject("version").addProperty("versionCode", "1");
        }
    }
}
