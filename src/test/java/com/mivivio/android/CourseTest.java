/*
 * Robolectric tests that drive the course screens reached from the home tab: each starts the app
 * through startApp, taps an entry and rebuilds the screen that the tap asked for from the recorded
 * Intent. The helpers share one pattern: click runs the main looper after each tap, while fragment
 * and text poll with waitUntil until the view exists, so tests never assume a load has finished.
 * Logging in calls the user API directly and asks UserSession to refresh, so that the same row
 * tapped again goes past the login screen. Purchases go through the PaymentsTest helpers, and the
 * tests check the order JSON they return against the seeded ids and prices.
 */
package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.dialog.CourseSingleDialog;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.activity.assets.NiceCourseListActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCourseActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCoursePlayActivity;
import com.mivivio.android.mvp.ui.activity.course.CourseIndexActivity;
import com.mivivio.android.mvp.ui.activity.course.ExpCourseActivity;
import com.mivivio.android.mvp.ui.activity.course.SPCVCourseActivity;
import com.mivivio.android.mvp.ui.activity.course.YoYoCourseActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayCourseActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentSingleActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionEducationActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.course.CourseIndexFragment;
import com.mivivio.android.mvp.ui.fragment.course.CourseJzwyFragment;
import com.mivivio.android.mvp.ui.fragment.course.CourseNiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Courses from the home tab: premium, free by category, parent-child groups and singles, example clip, study plans, YoYo school. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest extends AppHarness {
    /**
     * Phone-style account name that login sends; the password is fixed inside login.
     */
    static final String USER = "13800000001";

    /** A home-tab entry clicked, and the screen it opens. */
    static <T extends Activity> T fromHome(MainActivity main, int entry, Class<T> screen) {
        // The entry id must belong to the main activity's own layout, since the tap goes through
        // findViewById on it.
        click(main.findViewById(entry));
        return follow(main, screen);
    }

    /** The screen the activity started, set up. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Fails here if the tap opened nothing or a different screen, before any activity is
        // built.
        Intent next = started(from, screen);
        // setup runs the create, start and resume steps, so the views exist and the Intent's
        // extras have been read when this returns.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the Intent off the shadow's queue, so a second call sees
        // the next started screen, not this one again.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A tap, then the main thread runs what it posted (ButterKnife's clicks stay off until it does). */
    static void click(View view) {
        view.performClick();
        // Without this idle, work that the click posted to the main thread would not have run by
        // the time the test checks for a started screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void login(Activity activity) {
        // A blocking call through the repository manager's UserApi; status 1 is the only accepted
        // answer, so a failed login stops the test here.
        assertEquals(1, com.jess.arms.c.a_2.b(activity).repositoryManager().a(UserApi.class)
                .login(ApiKeys.APP_KEY, USER, "123456").blockingFirst().getStatus());
        UserSession.refreshMyPage(activity);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // A one-element array holds the result, because the lambda may only capture effectively
        // final locals.
        Object[] found = new Object[1];
        waitUntil(cls.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Matches the exact class, not subclasses, and only fragments whose view is
                // created; if several match, the last one in the manager's list wins.
                if (f.getClass() == cls && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    /** The shown text view holding the text, once it shows. */
    static TextView text(View root, String text) {
        TextView[] found = new TextView[1];
        // The assignment inside the condition stores the match, so the polled value and the
        // returned view are the same object.
        waitUntil("\"" + text + "\"", () -> (found[0] = textView(root, text)) != null);
        return found[0];
    }

    /** The list row holding the view. */
    static View row(View view) {
        // The view must sit inside a RecyclerView, or the climb never reaches one and fails; the
        // result is the direct child, the row that carries the click listener.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static boolean shows(Fragment f, String text) {
        // Checks once with no waiting, unlike text, so it suits things that should already be
        // shown or should be absent.
        return textView(f.getView(), text) != null;
    }

    @Test
    public void premiumCoursesAskForLoginThenPaymentAndOpenOncePaid() {
        MainActivity main = startApp();
        CourseIndexActivity courses = fromHome(main, R.id.ll_course, CourseIndexActivity.class);
        ((ViewPager) courses.findViewById(R.id.viewpager)).setCurrentItem(0, false);
        CourseNiceFragment nice = fragment(courses, CourseNiceFragment.class);
        View course = row(text(nice.getView(), "专注力训练精品课"));
        // Price, the 购买 label and the learner count all have to be on the list before anything is
        // bought.
        assertTrue(shows(nice, "¥99.00") && shows(nice, "购买") && shows(nice, "12人学习过"));

        click(course);
        // Logged out, tapping a paid course goes to login instead of payment.
        started(courses, LoginActivity.class);

        login(courses);
        // The same row view is tapped again; after login it leads to the pay screen.
        click(course);
        PayCourseActivity pay = PaymentsTest.payScreen(courses, PayCourseActivity.class, "专注力训练精品课", "99.00");
        JsonObject order = PaymentsTest.buy(pay, PaymentsTest.NO_WECHAT);
        // The order carries the course's article id and the listed price as two-decimal strings.
        assertEquals("701", order.get("article_id").getAsString());
        assertEquals("99.00", order.get("amount").getAsString());

        PaymentsTest.paidAndWechatSucceeds(pay, order);
        // Once paid, the pay screen itself opens the list of bought courses, which must include
        // this one.
        NiceCourseListActivity mine = follow(pay, NiceCourseListActivity.class);
        text(mine.getWindow().getDecorView(), "专注力训练精品课");
        // The course list refreshes on its own after payment; the row label turns to 查看.
        waitUntil("bought course", () -> shows(nice, "查看"));
        // The row is looked up again, since the list may have rebuilt its rows after the refresh.
        click(row(text(nice.getView(), "专注力训练精品课")));
        assertEquals("701", started(courses, ArticleDetailActivity.class).getStringExtra("ID"));
        // Only the paid course changes state; any other course keeps its buy label.
        assertTrue("the other course is still for sale", shows(nice, "购买"));
    }

    @Test
    public void freeCoursesListByCategory() {
        // A different home entry opens the same course index screen, this time showing
        // CourseIndexFragment.
        CourseIndexActivity courses = fromHome(startApp(), R.id.ll_more_course, CourseIndexActivity.class);
        CourseIndexFragment index = fragment(courses, CourseIndexFragment.class);
        text(index.getView(), "学会倾听孩子");

        // rb_tab_1 switches category; the first category's course must then be gone, checked after
        // the row tap below.
        click(index.getView().findViewById(R.id.rb_tab_1));
        click(row(text(index.getView(), "睡前故事怎么讲")));
        assertFalse(shows(index, "学会倾听孩子"));
        // The article screen gets the course id as the ID extra.
        assertEquals("602", started(courses, ArticleDetailActivity.class).getStringExtra("ID"));
    }

    @Test
    public void parentChildGroupsAndSingleCoursesByAge() {
        MainActivity main = startApp();
        CourseIndexActivity courses = fromHome(main, R.id.ll_course, CourseIndexActivity.class);
        ((ViewPager) courses.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        CourseJzwyFragment jzwy = fragment(courses, CourseJzwyFragment.class);
        View group = row(text(jzwy.getView(), "3-4岁亲子课程包"));
        assertTrue(shows(jzwy, "¥ 199.00/年"));

        // tv_see shows the group's courses in a CourseSingleDialog fragment, found by scanning the
        // activity's fragments.
        click(group.findViewById(R.id.tv_see));
        waitUntil("course list", () -> {
            for (Fragment f : courses.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseSingleDialog) {
                    return true;
                }
            }
            return false;
        });
        // The buy button in the same group row goes to login while logged out.
        click(group.findViewById(R.id.tv_buy));
        started(courses, LoginActivity.class);
        login(courses);
        click(group.findViewById(R.id.tv_buy));
        // The group pay screen starts at 0.00 until a product is checked, which the next line
        // does.
        PayParentActivity groups = PaymentsTest.payScreen(courses, PayParentActivity.class, "3-4岁亲子课程包", "0.00");
        PaymentsTest.row(groups, R.id.recyclerview_group, "3-4岁亲子课程包").findViewById(R.id.cb_product).performClick();
        JsonObject order = PaymentsTest.buy(groups, PaymentsTest.NO_WECHAT);
        // Group orders use GoodsID as the key and "1" as the group's id; the single order below
        // uses goodsid.
        assertEquals("1", order.get("GoodsID").getAsString());
        assertEquals("199.00", order.get("amount").getAsString());
        PaymentsTest.paidAndWechatSucceeds(groups, order);
        // my parent YoYo courses now hold the group's courses
        ParentYoCourseActivity mine = follow(groups, ParentYoCourseActivity.class);
        text(mine.getWindow().getDecorView(), "学会等待");

        // singles by age: the first menu's courses, each for sale until paid
        click(jzwy.getView().findViewById(R.id.rb_tab_2));
        // Singles are listed under age menus; 3-4岁 is the first one shown.
        text(jzwy.getView(), "3-4岁");
        View single = row(text(jzwy.getView(), "认识情绪"));
        assertTrue(shows(jzwy, "学会等待") && !shows(jzwy, "整理书包"));
        assertTrue("the bought group's courses can be viewed", shows(jzwy, "查看"));
        click(single);
        // Because the group was bought, this single plays directly with ID 801 instead of going to
        // payment.
        assertEquals("801", started(courses, ParentYoCoursePlayActivity.class).getStringExtra("ID"));

        // the next page is empty: "more" goes away
        click(jzwy.getView().findViewById(R.id.fl_more));
        waitUntil("no more", () -> jzwy.getView().findViewById(R.id.fl_more).getVisibility() == View.GONE);
        assertTrue(shows(jzwy, "认识情绪"));

        // the other age's courses, for sale one by one
        click(row(text(jzwy.getView(), "5-6岁")));
        // Tapping the 5-6岁 age row replaces the list with that age's courses.
        text(jzwy.getView(), "整理书包");
        assertFalse(shows(jzwy, "认识情绪") || shows(jzwy, "查看"));
        click(row(text(jzwy.getView(), "整理书包")));
        // The single pay screen shows the course title and 29.90, plus the extra text checked
        // next.
        PayParentSingleActivity pay = PaymentsTest.payScreen(courses, PayParentSingleActivity.class, "整理书包", "29.90");
        assertTrue(shows(pay, "我的书包"));
        order = PaymentsTest.buy(pay, PaymentsTest.NO_WECHAT);
        assertEquals("803", order.get("goodsid").getAsString());
        assertEquals("29.90", order.get("amount").getAsString());
        PaymentsTest.paidAndWechatSucceeds(pay, order);
        // Like the other purchases, the paid single leads to the parent YoYo course list.
        follow(pay, ParentYoCourseActivity.class);

        waitUntil("bought course", () -> shows(jzwy, "查看"));
        click(row(text(jzwy.getView(), "整理书包")));
        // The bought single now opens the play screen, which shows its group name and a demo
        // lesson.
        ParentYoCoursePlayActivity play = follow(courses, ParentYoCoursePlayActivity.class);
        waitUntil("the course plays", () -> shows(play, "5-6岁亲子课程包") && shows(play, "示范课：亲子共读"));
    }

    @Test
    public void exampleClipPlaysOnTheVideoPlayer() {
        CourseIndexActivity courses = fromHome(startApp(), R.id.ll_course, CourseIndexActivity.class);
        ((ViewPager) courses.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        CourseJzwyFragment jzwy = fragment(courses, CourseJzwyFragment.class);
        text(jzwy.getView(), "3-4岁亲子课程包");

        // iv_spc_wei is the example-clip image; it needs no login.
        click(jzwy.getView().findViewById(R.id.iv_spc_wei));
        SPCVCourseActivity clip = follow(courses, SPCVCourseActivity.class);
        assertTrue(shows(clip, "示范课：亲子共读"));
        // The clip screen shows the clip's id as text as well as its title.
        assertTrue(shows(clip, "v1001"));
    }

    @Test
    public void studyPlanProductsOpenTheirPages() {
        // ll_speciclty opens the study plan products list, not the course index.
        ExpCourseActivity plans = fromHome(startApp(), R.id.ll_speciclty, ExpCourseActivity.class);
        text(plans.getWindow().getDecorView(), "守护天使课程");
        click(row(text(plans.getWindow().getDecorView(), "家庭教育指导师")));
        started(plans, ProfessionEducationActivity.class);
    }

    @Test
    public void yoyoSchoolRowsOpenTheirOwnArticle() {
        YoYoCourseActivity yoyo = fromHome(startApp(), R.id.ll_more_yoyo, YoYoCourseActivity.class);
        text(yoyo.getWindow().getDecorView(), "幼小衔接第一课");
        click(row(text(yoyo.getWindow().getDecorView(), "认识时间")));
        assertEquals("402", started(yoyo, ArticleDetailActivity.class).getStringExtra("ID"));
        // The YoYo list shows its own articles only, not the free course list's.
        assertFalse(shows(yoyo, "学会倾听孩子"));
    }
}
