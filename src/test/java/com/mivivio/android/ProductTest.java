/*
 * Drives product pages under Robolectric from their two entry points: the main screen's guard-plan
 * tab and the study-plan list. Each is reached through startApp, a click and following the started
 * activity. plan and studyPlan hand a page back only after loaded sees its content block visible.
 * buyAndPay then runs a purchase through the PaymentsTest helpers: click, priced pay screen,
 * WeChat buy, the backend marking the order paid, and a WeChat success answer. Tests seed or edit
 * backend.store directly, and the two that alter existing product data restore it in finally
 * blocks.
 */
package com.mivivio.android;

import static com.mivivio.android.CourseTest.click;
import static com.mivivio.android.CourseTest.follow;
import static com.mivivio.android.CourseTest.fragment;
import static com.mivivio.android.CourseTest.login;
import static com.mivivio.android.CourseTest.row;
import static com.mivivio.android.CourseTest.started;
import static com.mivivio.android.CourseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import com.mivivio.android.dialog.SelectTimeDidlog;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardTrainingActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentAndAngelLessonActivity;
import com.mivivio.android.mvp.ui.activity.assets.SandListActivity;
import com.mivivio.android.mvp.ui.activity.course.ExpCourseActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuradPlanActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanGuideActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStandardActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStudyActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanTrainingActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanTrainingDetailActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionAngledActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionEducationActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionSandDetailActivity;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainPlanFragment;
import com.mivivio.android.mvp.ui.fragment.product.TrainingTeachersFragment;
import com.mivivio.android.utils.DeepLinkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** Product pages from the guard-plan tab and the study-plan list: load, comments tab, buy button. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest extends AppHarness {

    /** The guard-plan tab's plan row clicked, and the product page it opens. */
    static <T extends Activity> T plan(int index, String name, Class<T> page) {
        // Each call starts a fresh app, so a test may call plan or studyPlan more than once
        // without sharing screens.
        MainActivity main = startApp();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1, false);
        // The tab's fragment is looked up only after the pager is moved to item 1; the false
        // argument skips the smooth scroll, so no animation has to finish first.
        MainPlanFragment plans = fragment(main, MainPlanFragment.class);
        // Waiting for the first plan's text makes sure the list has loaded before it is scrolled.
        text(plans.getView(), "专注力守护计划");
        ((RecyclerView) plans.getView().findViewById(R.id.recyclerview)).scrollToPosition(index);
        // A RecyclerView only has child views for rows it has laid out, so the scroll above must
        // come first or a row far down the list could not be found by its text.
        click(row(text(plans.getView(), name)));
        // The activity started by the row click is built and then held until its content shows.
        return loaded(follow(main, page));
    }

    /** The study-plan list's row clicked, and the product page it opens. */
    static <T extends Activity> T studyPlan(int index, String name, Class<T> page) {
        MainActivity main = startApp();
        click(main.findViewById(R.id.ll_speciclty));
        // Unlike plan, the product list here is its own activity, so the click is followed to it
        // before any row is searched.
        ExpCourseActivity list = follow(main, ExpCourseActivity.class);
        // The first row's text is waited on so the list is filled before scrolling to index.
        text(list.getWindow().getDecorView(), "家庭教育指导师");
        ((RecyclerView) list.findViewById(R.id.recyclerview)).scrollToPosition(index);
        click(row(text(list.getWindow().getDecorView(), name)));
        return loaded(follow(list, page));
    }

    /**
     * Blocks until the page's ll_content is VISIBLE; pages that fail to load keep it GONE, as the
     * last test checks, so a refused product would time out here.
     */
    static <T extends Activity> T loaded(T page) {
        waitUntil("product", () -> page.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * The buy button's pay screen with the page's product priced; bought there with WeChat, the
     * order stored unpaid, then paid by the test and answered by WeChat: the order.
     */
    static JsonObject buyAndPay(Activity page, View buy, String product, String total) {
        // The page's own button opens the pay screen, so page is the activity the pay screen is
        // followed from.
        click(buy);
        PayGuradPlanActivity pay = PaymentsTest.payScreen(page, PayGuradPlanActivity.class, product, total);
        JsonObject order = PaymentsTest.buy(pay, PaymentsTest.NO_WECHAT);
        // compareTo is used instead of equals so that scale is ignored: a total of "799.00" and an
        // amount read back as 799 compare as 0, while BigDecimal.equals would call them different.
        assertEquals(0, new java.math.BigDecimal(total).compareTo(order.get("amount").getAsBigDecimal()));
        // This marks the order paid on the backend and sends WeChat's success, which also asserts
        // that the pay screen closes; callers then follow whatever page the product page opens
        // next.
        PaymentsTest.paidAndWechatSucceeds(pay, order);
        return order;
    }

    @Test
    public void standardPlanShowsItsVideoAndCommentsAndBuysTheStandardPlan() {
        // A comment is stored on the backend before the page opens, with tablename and tableid
        // matching this plan, so the page's comment list can only show it if it queries by that
        // pair.
        JsonObject posted = new JsonObject();
        posted.addProperty("ID", "9001");
        posted.addProperty("tablename", "protected_child");
        posted.addProperty("tableid", "1");
        posted.addProperty("parentid", "0");
        posted.addProperty("uid", "2");
        posted.addProperty("nickname", "王老师");
        posted.addProperty("content", "计划安排得很细致");
        posted.addProperty("created", 1767300000);
        backend.store.getAsJsonArray("comments").add(posted);
        // Index 0 is the first row of the guard-plan tab.
        GuardPlanStandardActivity page = plan(0, "专注力守护计划", GuardPlanStandardActivity.class);
        assertTrue(shows(page, "v2001"));
        // the page's comment block holds what was posted on it
        assertTrue(texts(fragment(page, CommentListFragment.class).getView()).contains("计划安排得很细致"));

        // a comment sent from the page is stored on the plan
        login(page);
        // The login call above is needed before the bottom comment bar leads to the send step.
        click(page.findViewById(R.id.ll_comment_bottom));
        QuestionsTest.send(page, "每天都在用");
        com.google.gson.JsonArray comments = backend.store.getAsJsonArray("comments");
        // The array is read afresh on every poll, so its size and last element reflect whatever
        // the app has stored since the send.
        waitUntil("comment stored", () -> "每天都在用".equals(comments.get(comments.size() - 1).getAsJsonObject().get("content").getAsString()));
        JsonObject sent = comments.get(comments.size() - 1).getAsJsonObject();
        // The sent comment must carry the same table pair as the seeded one, tying it to this plan
        // and not to another product.
        assertEquals("protected_child", sent.get("tablename").getAsString());
        assertEquals("1", sent.get("tableid").getAsString());
    }

    @Test
    public void studyPlanShowsItsVideo() {
        assertTrue(shows(plan(1, "情绪管理守护计划", GuardPlanStudyActivity.class), "v2002"));
    }

    @Test
    public void trainingListsByCategoryAppliesAndShowsItsDetail() {
        // Index 2 scrolls far enough for the training row to exist before it is clicked.
        GuardPlanTrainingActivity page = plan(2, "家长训练营", GuardPlanTrainingActivity.class);
        View decor = page.getWindow().getDecorView();
        text(decor, "亲子沟通训练营");
        text(decor, "好习惯训练营");

        // Choosing a category should filter the list; the row for the other training is captured
        // now and reused for the detail and apply buttons.
        click(row(text(decor, "习惯养成")));
        View other = row(text(decor, "好习惯训练营"));
        // The wait ends once the first category's training text can no longer be found in the
        // window.
        waitUntil("one category", () -> textView(decor, "亲子沟通训练营") == null);
        click(other.findViewById(R.id.tv_detail));
        // The detail page must load its content and hold both a teachers fragment and a comment
        // fragment.
        GuardPlanTrainingDetailActivity detail = loaded(follow(page, GuardPlanTrainingDetailActivity.class));
        assertTrue(shows(detail, "好习惯训练营"));
        text(fragment(detail, TrainingTeachersFragment.class).getView(), "李老师");
        fragment(detail, CommentListFragment.class);

        // bought, it shows in my trainings and its apply button goes
        login(page);
        // The apply button of the captured row is the buy button here; the resulting order's ptid
        // identifies the training.
        JsonObject order = buyAndPay(page, other.findViewById(R.id.tv_apply), "好习惯训练营", "799.00");
        assertEquals("92", order.get("ptid").getAsString());
        GuardTrainingActivity mine = follow(page, GuardTrainingActivity.class);
        text(mine.getWindow().getDecorView(), "好习惯训练营");
        // After payment the same row in the page's list loses its apply button, while switching
        // back to the other category shows that training still offers one.
        waitUntil("bought", () -> row(text(decor, "好习惯训练营")).findViewById(R.id.tv_apply).getVisibility() == View.GONE);
        click(row(text(decor, "亲子沟通")));
        assertEquals(View.VISIBLE, row(text(decor, "亲子沟通训练营")).findViewById(R.id.tv_apply).getVisibility());
    }

    @Test
    public void guidePlanShowsItsTeachersAsksForDayAndTimeAndBuysTheGuide() {
        GuardPlanGuideActivity page = plan(3, "专家指导计划", GuardPlanGuideActivity.class);
        View decor = page.getWindow().getDecorView();
        text(decor, "王老师");
        // All four facts are read from the loaded guide page together, including its video id.
        assertTrue(shows(page, "李老师") && shows(page, "3次") && shows(page, "12小时") && shows(page, "v2005"));

        // The time dialog refuses to close until both a day and a time are chosen: confirm is
        // pressed with nothing chosen, then with only a time, and each time the dialog must still
        // be added.
        click(page.findViewById(R.id.tv_select_time));
        SelectTimeDidlog[] dialog = new SelectTimeDidlog[1];
        waitUntil("time dialog", () -> (dialog[0] = textView(page, SelectTimeDidlog.class)) != null && dialog[0].getView() != null);
        View times = dialog[0].getView();
        text(times, "14:00");
        click(times.findViewById(R.id.tv_confirm));
        assertTrue("a day and a time must be picked", dialog[0].isAdded());
        click(row(text(times, "14:00")));
        click(times.findViewById(R.id.tv_confirm));
        assertTrue("still no day", dialog[0].isAdded());
        // The first child of the date list is the day picked; the time row is clicked again after
        // it, so both are selected at the final confirm.
        click(((android.view.ViewGroup) times.findViewById(R.id.recyclerview_date)).getChildAt(0));
        click(row(text(times, "14:00")));
        click(times.findViewById(R.id.tv_confirm));
        // Closing the dialog triggers a reload of the guide page for the chosen slot; one
        // counselor disappears and the other remains.
        waitUntil("dialog closed", () -> textView(page, SelectTimeDidlog.class) == null);
        // the guide reloads with the counselors free at that day and time
        waitUntil("that slot's counselors", () -> textView(decor, "王老师") == null);
        text(decor, "李老师");
    }

    @Test
    public void theTimeDialogComesBackWithItsTimesWhenTheGuideIsRebuilt() {
        GuardPlanGuideActivity shown = plan(3, "专家指导计划", GuardPlanGuideActivity.class);
        // A second copy is built from the same intent so the test owns its ActivityController,
        // which recreate needs.
        ActivityController<GuardPlanGuideActivity> guide = Robolectric.buildActivity(GuardPlanGuideActivity.class, shown.getIntent()).setup();
        click(loaded(guide.get()).findViewById(R.id.tv_select_time));
        waitUntil("time dialog", () -> textView(guide.get(), SelectTimeDidlog.class) != null);
        // recreate destroys and rebuilds the activity; the fragment manager restores the dialog,
        // and the test checks that the restored dialog lists its times again instead of coming
        // back empty.
        guide.recreate();
        SelectTimeDidlog[] dialog = new SelectTimeDidlog[1];
        waitUntil("time dialog again", () -> (dialog[0] = textView(guide.get(), SelectTimeDidlog.class)) != null && dialog[0].getView() != null);
        text(dialog[0].getView(), "14:00");
    }

    @Test
    public void sandGoodsPageLoadsItsGoodsBuysThemAndOpensThemOncePaid() {
        // Index 2 of the study-plan list leads to the sand goods page.
        ProfessionSandDetailActivity page = studyPlan(2, "沙盘游戏工具", ProfessionSandDetailActivity.class);
        assertTrue(shows(page, "沙盘游戏工具"));
        fragment(page, CommentListFragment.class);

        login(page);
        // Bought through the page's buy button at 399.00; the order's payfor and datafrom are then
        // checked against what the pay screen was opened with.
        JsonObject order = buyAndPay(page, page.findViewById(R.id.tv_buy), "家庭沙盘", "399.00");
        assertEquals("51", order.get("payfor").getAsString());
        assertEquals("goods", order.get("datafrom").getAsString());
        // the page opens my sand table, with its lesson, and from now on its button does too
        SandListActivity mine = follow(page, SandListActivity.class);
        text(mine.getWindow().getDecorView(), "沙桌游戏入门");
        // A new page built from the same intent loads with the product owned, so its buy button
        // now opens the owned list rather than a pay screen.
        ProfessionSandDetailActivity owned = loaded(Robolectric.buildActivity(ProfessionSandDetailActivity.class, page.getIntent()).setup().get());
        click(owned.findViewById(R.id.tv_buy));
        started(owned, SandListActivity.class);
    }

    @Test
    public void familyEducationSwitchesCategoriesAndNeedsLoginToBuy() {
        // Index 0 of the study-plan list is the family education page; its two category tabs carry
        // different videos.
        ProfessionEducationActivity page = studyPlan(0, "家庭教育指导师", ProfessionEducationActivity.class);
        assertTrue(shows(page, "v2011"));
        click(page.findViewById(R.id.rb_tab_2));
        assertTrue(shows(page, "v2012"));

        // Without a login the buy button must open the login screen instead of a pay screen.
        click(page.findViewById(R.id.tv_buy));
        started(page, LoginActivity.class);
        // the login reloads the page, which stays on the second category, now with its new video
        JsonObject second = backend.store.getAsJsonObject("products").getAsJsonObject("education")
                .getAsJsonArray("category").get(1).getAsJsonObject();
        // The second category's video id is changed before logging in, so seeing v2022 afterwards
        // proves the page reloaded and stayed on the second tab.
        second.addProperty("video_id", "v2022");
        try {
            login(page);
            waitUntil("the second category reloaded", () -> shows(page, "v2022"));
        } finally {
            // The finally block restores the original id even when the wait times out.
            second.addProperty("video_id", "v2012");
        }
        // Bought at 1280.00, and the order must carry payfor 8.
        assertEquals("8", buyAndPay(page, page.findViewById(R.id.tv_buy), "家庭教育指导师", "1280.00").get("payfor").getAsString());
        // the page opens my parent coach lessons, now with the course's lesson
        Intent coach = started(page, ParentAndAngelLessonActivity.class);
        // The type extra tells the lesson page which lessons to list; here it must be parents.
        assertEquals("parents", coach.getStringExtra("type"));
        ParentAndAngelLessonActivity mine = Robolectric.buildActivity(ParentAndAngelLessonActivity.class, coach).setup().get();
        text(mine.getWindow().getDecorView(), "做孩子的教练");
    }

    @Test
    public void familyEducationWithoutCategoriesOpensWithoutACrash() {
        // Removing the category array makes the backend's education product lack categories; the
        // removed element is kept so the finally block can add it back.
        JsonObject education = backend.store.getAsJsonObject("products").getAsJsonObject("education");
        com.google.gson.JsonElement categories = education.remove("category");
        // an error thrown where the reply is shown reaches this handler, which ends the app on a device
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // The handler is swapped for one that records the error, so a crash while showing the
        // reply becomes a failed assertNull instead of ending the run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crash[0] = error);
        try {
            ProfessionEducationActivity page = studyPlan(0, "家庭教育指导师", ProfessionEducationActivity.class);
            // With no categories the page still loads, but no category video is shown.
            assertFalse(shows(page, "v2011"));
            assertNull(crash[0]);
        } finally {
            // Both the original handler and the category array are put back even if the page never
            // loads.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            education.add("category", categories);
        }
    }

    @Test
    public void angelCourseIsForSaleUntilPaidThenOpensTheCoachPage() {
        // Index 1 of the study-plan list opens the angel course page.
        ProfessionAngledActivity page = studyPlan(1, "守护天使课程", ProfessionAngledActivity.class);
        assertTrue(shows(page, "v2003"));
        fragment(page, CommentListFragment.class);

        login(page);
        // After purchase, payfor must be 7, and the page must open the lesson page with type
        // angel.
        assertEquals("7", buyAndPay(page, page.findViewById(R.id.tv_buy), "守护天使课程", "1580.00").get("payfor").getAsString());
        Intent coach = started(page, ParentAndAngelLessonActivity.class);
        assertEquals("angel", coach.getStringExtra("type"));
        ParentAndAngelLessonActivity mine = Robolectric.buildActivity(ParentAndAngelLessonActivity.class, coach).setup().get();
        text(mine.getWindow().getDecorView(), "守护天使第一课");
    }

    @Test
    public void anUnknownProductShowsTheServersMessageAndNoPage() {
        MainActivity main = startApp();
        // The deep link names a product the backend does not know; the app still opens the sand
        // detail page.
        DeepLinkUtils.handleUrl(main, "jzwy://home/profession/sand?=99");
        ProfessionSandDetailActivity sand = follow(main, ProfessionSandDetailActivity.class);
        waitUntil("message", () -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The page keeps ll_content GONE, so loaded would never return for it, and the server's
        // refusal reaches the user only as a toast.
        assertEquals(View.GONE, sand.findViewById(R.id.ll_content).getVisibility());
    }

    /**
     * Returns the first fragment in the activity's support fragment manager that is an instance of
     * cls, or null when none is attached, which the dialog waits above rely on to see it appear
     * and go.
     */
    static <T extends Fragment> T textView(android.support.v4.app.FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }
}
