package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerAskActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerReplyActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardGuideActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardLearningActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardStandardActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardTrainingActivity;
import com.mivivio.android.mvp.ui.activity.assets.NiceCourseListActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentAndAngelLessonActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCourseActivity;
import com.mivivio.android.mvp.ui.activity.assets.SandListActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamReportActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainPlanFragment;
import com.mivivio.android.mvp.ui.activity.make.MakeListActivity;
import com.mivivio.android.mvp.ui.activity.other.WebViewActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanGuideActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStandardActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStudyActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanTrainingActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionAngledActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionEducationActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionSandDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's jzwy:// routes, followed from a link in a web page, the guard-plan tab and the My tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends AppHarness {

    /** The About page from the My tab. */
    private static WebViewActivity webPage(MainActivity main) {
        // tab comes from the harness; the click starts WebViewActivity, whose Intent the next line
        // consumes.
        tab(main, 4, MainMyFragment.class).getView().findViewById(R.id.ll_about_spc).performClick();
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps a link in the page and returns the screen it opens. */
    private static Intent follow(WebViewActivity page, String url) {
        WebView web = page.findViewById(R.id.web_base);
        // true means the client took the URL itself instead of letting the WebView load it; the
        // URL is the failure message.
        assertTrue(url, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        // Consumes the Intent, so each follow call sees only what its own URL started.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertTrue("a screen opens for " + url, next != null);
        return next;
    }

    private static Intent opens(WebViewActivity page, String url, Class<?> screen) {
        Intent next = follow(page, url);
        assertEquals(url, screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeGuardAndExamRoutesOpenTheirScreensWithTheirParameters() {
        WebViewActivity page = webPage(startApp());
        // A query with an empty parameter name puts its value under the empty extra key.
        assertEquals("31", opens(page, "jzwy://home/profession/sand?=31", ProfessionSandDetailActivity.class).getStringExtra(""));
        opens(page, "jzwy://home/profession/fmy", ProfessionEducationActivity.class);
        opens(page, "jzwy://home/profession/angle", ProfessionAngledActivity.class);
        // The ID parameter keeps its name as the extra key.
        assertEquals("21", opens(page, "jzwy://guard/standard?ID=21", GuardPlanStandardActivity.class).getStringExtra("ID"));
        opens(page, "jzwy://guard/learning", GuardPlanStudyActivity.class);
        opens(page, "jzwy://guard/training", GuardPlanTrainingActivity.class);
        opens(page, "jzwy://guard/guide", GuardPlanGuideActivity.class);
        // Exam routes rename their parameters: ID becomes viewID and apiName becomes api, as the
        // next two lines check.
        Intent exam = opens(page, "jzwy://cpdetl?ID=201&apiName=peqs", ExamDetailActivity.class);
        assertEquals("201", exam.getStringExtra("viewID"));
        assertEquals("peqs", exam.getStringExtra("api"));
        // an ordinary link stays in the page
        WebView web = page.findViewById(R.id.web_base);
        // A non-jzwy link returns false and starts no screen.
        assertEquals(false, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.company.example/a.html"));
    }

    @Test
    public void myRoutesAskForLoginFirstThenOpenTheirScreens() {
        // Order matters: screens below pairs with these routes index by index, so both arrays must
        // change together.
        String[] routes = {"standard", "learning", "training", "guide", "courses?type=quality", "courses?type=sand",
                "coach?type=angel", "famy", "appointment", "discuss?type=ask", "discuss?type=answer", "cp"};
        WebViewActivity page = webPage(startApp());
        for (String route : routes) {
            // Logged out, every my/ route opens login, whatever screen it would lead to.
            opens(page, "jzwy://my/" + route, LoginActivity.class);
        }

        // A fresh app already logged in, so the same routes now reach their own screens.
        page = webPage(MessagesTest.loggedIn("13800000001", "小雨妈妈"));
        Class<?>[] screens = {GuardStandardActivity.class, GuardLearningActivity.class, GuardTrainingActivity.class,
                GuardGuideActivity.class, NiceCourseListActivity.class, SandListActivity.class,
                ParentAndAngelLessonActivity.class, ParentYoCourseActivity.class, MakeListActivity.class,
                AnswerAskActivity.class, AnswerReplyActivity.class, ExamReportActivity.class};
        for (int i = 0; i < routes.length; i++) {
            Intent next = opens(page, "jzwy://my/" + routes[i], screens[i]);
            // Only the coach route is checked for an extra: its type query becomes the type extra.
            if (screens[i] == ParentAndAngelLessonActivity.class) {
                assertEquals("angel", next.getStringExtra("type"));
            }
        }
    }

    @Test
    public void aGuardPlanAndAMyMenuEntryOpenTheirRoutes() {
        // Changes the seeded store before startApp, so the first guard plan loads with this
        // appUrl.
        backend.store.getAsJsonArray("guardPlans").get(0).getAsJsonObject().addProperty("appUrl", "jzwy://guard/standard?ID=21");
        MainActivity main = startApp();
        tab(main, 1, MainPlanFragment.class).getView();
        // tapRow returns the Intent that the row's tap started; the plan's appUrl is routed like a
        // link in the page.
        Intent plan = SearchTest.tapRow(main, "专注力守护计划");
        assertEquals(GuardPlanStandardActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("21", plan.getStringExtra("ID"));

        main = MessagesTest.loggedIn("13800000001", "小雨妈妈");
        // The My-tab menu row reaches the cp route's screen, ExamReportActivity, for a logged-in
        // account.
        Intent exams = SearchTest.tapRow(main, "我的测评");
        assertEquals(ExamReportActivity.class.getName(), exams.getComponent().getClassName());
    }
}
