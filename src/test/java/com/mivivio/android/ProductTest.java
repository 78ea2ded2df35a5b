package com.mivivio.android;

import static com.mivivio.android.CourseTest.USER;
import static com.mivivio.android.CourseTest.click;
import static com.mivivio.android.CourseTest.follow;
import static com.mivivio.android.CourseTest.fragment;
import static com.mivivio.android.CourseTest.login;
import static com.mivivio.android.CourseTest.row;
import static com.mivivio.android.CourseTest.started;
import static com.mivivio.android.CourseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivivio.android.dialog.SelectTimeDidlog;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardLearningActivity;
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
import org.robolectric.shadows.ShadowToast;

import standin.backend.PaidOrders;

/** Product pages from the guard-plan tab and the study-plan list: load, comments tab, buy button. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest extends AppHarness {

    /** The guard-plan tab's plan row clicked, and the product page it opens. */
    static <T extends Activity> T plan(int index, String name, Class<T> page) {
        MainActivity main = startApp();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1, false);
        MainPlanFragment plans = fragment(main, MainPlanFragment.class);
        text(plans.getView(), "专注力守护计划");
        ((RecyclerView) plans.getView().findViewById(R.id.recyclerview)).scrollToPosition(index);
        click(row(text(plans.getView(), name)));
        return loaded(follow(main, page));
    }

    /** The study-plan list's row clicked, and the product page it opens. */
    static <T extends Activity> T studyPlan(int index, String name, Class<T> page) {
        MainActivity main = startApp();
        click(main.findViewById(R.id.ll_speciclty));
        ExpCourseActivity list = follow(main, ExpCourseActivity.class);
        text(list.getWindow().getDecorView(), "家庭教育指导师");
        ((RecyclerView) list.findViewById(R.id.recyclerview)).scrollToPosition(index);
        click(row(text(list.getWindow().getDecorView(), name)));
        return loaded(follow(list, page));
    }

    static <T extends Activity> T loaded(T page) {
        waitUntil("product", () -> page.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The pay screen opened by the buy button, checked for its flow. */
    static Intent buy(Activity page, String from) {
        click(page.findViewById(R.id.tv_buy));
        Intent pay = started(page, PayGuradPlanActivity.class);
        assertEquals(from, pay.getStringExtra("from"));
        return pay;
    }

    static <T extends Activity> T reopen(T page) {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) page.getClass();
        return loaded(Robolectric.buildActivity(cls, page.getIntent()).setup().get());
    }

    @Test
    public void standardPlanShowsItsVideoAndCommentsAndBuysTheStandardPlan() {
        GuardPlanStandardActivity page = plan(0, "专注力守护计划", GuardPlanStandardActivity.class);
        assertTrue(shows(page, "v2001"));
        fragment(page, CommentListFragment.class);
        buy(page, "stand");
    }

    @Test
    public void studyPlanIsForSaleUntilPaidThenOpensTheLearningPlan() {
        GuardPlanStudyActivity page = plan(1, "情绪管理守护计划", GuardPlanStudyActivity.class);
        assertTrue(shows(page, "v2002"));
        assertEquals("45", buy(page, "study").getStringExtra("ID"));

        login(page);
        PaidOrders.pay(backend, USER, "payfor", "12");
        page = reopen(page);
        click(page.findViewById(R.id.tv_buy));
        started(page, GuardLearningActivity.class);
    }

    @Test
    public void trainingListsByCategoryAppliesAndShowsItsDetail() {
        GuardPlanTrainingActivity page = plan(2, "家长训练营", GuardPlanTrainingActivity.class);
        View decor = page.getWindow().getDecorView();
        text(decor, "亲子沟通训练营");
        text(decor, "好习惯训练营");

        click(row(text(decor, "习惯养成")));
        View other = row(text(decor, "好习惯训练营"));
        waitUntil("one category", () -> CourseTest.find(decor, "亲子沟通训练营") == null);
        click(other.findViewById(R.id.tv_apply));
        assertEquals("92", started(page, PayGuradPlanActivity.class).getStringExtra("ID"));

        click(other.findViewById(R.id.tv_detail));
        GuardPlanTrainingDetailActivity detail = loaded(follow(page, GuardPlanTrainingDetailActivity.class));
        assertTrue(shows(detail, "好习惯训练营"));
        text(fragment(detail, TrainingTeachersFragment.class).getView(), "李老师");
        fragment(detail, CommentListFragment.class);

        // a bought training offers no apply button
        login(page);
        PaidOrders.pay(backend, USER, "payfor", "9", "ptid", "91");
        page = reopen(page);
        assertEquals(View.GONE, row(text(page.getWindow().getDecorView(), "亲子沟通训练营")).findViewById(R.id.tv_apply).getVisibility());
        assertEquals(View.VISIBLE, row(text(page.getWindow().getDecorView(), "好习惯训练营")).findViewById(R.id.tv_apply).getVisibility());
    }

    @Test
    public void guidePlanShowsItsTeachersAsksForDayAndTimeAndBuysTheGuide() {
        GuardPlanGuideActivity page = plan(3, "专家指导计划", GuardPlanGuideActivity.class);
        View decor = page.getWindow().getDecorView();
        text(decor, "王老师");
        assertTrue(shows(page, "李老师") && shows(page, "3次") && shows(page, "12小时") && shows(page, "v2005"));

        click(page.findViewById(R.id.tv_select_time));
        SelectTimeDidlog[] dialog = new SelectTimeDidlog[1];
        waitUntil("time dialog", () -> (dialog[0] = find(page, SelectTimeDidlog.class)) != null && dialog[0].getView() != null);
        View times = dialog[0].getView();
        text(times, "14:00");
        click(times.findViewById(R.id.tv_confirm));
        assertTrue("a day and a time must be picked", dialog[0].isAdded());
        click(row(text(times, "14:00")));
        click(times.findViewById(R.id.tv_confirm));
        assertTrue("still no day", dialog[0].isAdded());
        click(((android.view.ViewGroup) times.findViewById(R.id.recyclerview_date)).getChildAt(0));
        click(row(text(times, "14:00")));
        click(times.findViewById(R.id.tv_confirm));
        waitUntil("dialog closed", () -> find(page, SelectTimeDidlog.class) == null);

        buy(page, "guide_group");
    }

    @Test
    public void sandGoodsPageLoadsItsGoodsBuysThemAndOpensThemOncePaid() {
        ProfessionSandDetailActivity page = studyPlan(2, "沙盘游戏工具", ProfessionSandDetailActivity.class);
        assertTrue(shows(page, "沙盘游戏工具"));
        fragment(page, CommentListFragment.class);
        Intent pay = buy(page, "goodspay");
        assertEquals("52", pay.getStringExtra("ID"));
        assertEquals("goods", pay.getStringExtra("datafrom"));

        login(page);
        PaidOrders.pay(backend, USER, "payfor", "52", "datafrom", "goods");
        ProfessionSandDetailActivity owned = reopen(page);
        click(owned.findViewById(R.id.tv_buy));
        started(owned, SandListActivity.class);
    }

    @Test
    public void familyEducationSwitchesCategoriesAndNeedsLoginToBuy() {
        ProfessionEducationActivity page = studyPlan(0, "家庭教育指导师", ProfessionEducationActivity.class);
        assertTrue(shows(page, "v2011"));
        click(page.findViewById(R.id.rb_tab_2));
        assertTrue(shows(page, "v2012"));

        click(page.findViewById(R.id.tv_buy));
        started(page, LoginActivity.class);
        login(page);
        assertEquals("39", buy(page, "study").getStringExtra("ID"));

        PaidOrders.pay(backend, USER, "payfor", "8");
        ProfessionEducationActivity owned = reopen(page);
        click(owned.findViewById(R.id.tv_buy));
        assertEquals("parents", started(owned, ParentAndAngelLessonActivity.class).getStringExtra("type"));
    }

    @Test
    public void angelCourseIsForSaleUntilPaidThenOpensTheCoachPage() {
        ProfessionAngledActivity page = studyPlan(1, "守护天使课程", ProfessionAngledActivity.class);
        assertTrue(shows(page, "v2003"));
        fragment(page, CommentListFragment.class);
        assertEquals("40", buy(page, "study").getStringExtra("ID"));

        login(page);
        PaidOrders.pay(backend, USER, "payfor", "7");
        page = reopen(page);
        click(page.findViewById(R.id.tv_buy));
        Intent coach = started(page, ParentAndAngelLessonActivity.class);
        assertEquals("angel", coach.getStringExtra("type"));
    }

    @Test
    public void anUnknownProductShowsTheServersMessageAndNoPage() {
        MainActivity main = startApp();
        DeepLinkUtils.handleUrl(main, "jzwy://home/profession/sand?=99");
        ProfessionSandDetailActivity sand = follow(main, ProfessionSandDetailActivity.class);
        waitUntil("message", () -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, sand.findViewById(R.id.ll_content).getVisibility());
    }

    static <T extends Fragment> T find(android.support.v4.app.FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }
}
