/*
 * Exercises the screens reached from the My tab's menu against the test backend. Most tests start
 * the app and register a new user whose number comes from a counter, so no two registrations
 * collide. They then open a menu row and follow the started intents screen by screen, building
 * each one as Android would. Longer flows lean on ProductTest, PaymentsTest, ExamTest and
 * AppointmentTest for buying, paying, taking exams and booking counselors. The main field must be
 * set by login before services, open, addChild or the tab switches are used.
 */
package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jess.arms.b.j;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.ChildStudyService;
import com.mivivio.android.dialog.CompareDialog;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.dialog.SexSelectDialog;
import com.mivivio.android.dialog.SexSelectDialog3;
import com.mivivio.android.mvp.model.UserModel;
import com.mivivio.android.mvp.ui.activity.assets.GuardChildDetailActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardChildEditActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardMakeActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardStandardActivity;
import com.mivivio.android.mvp.ui.activity.course.CourseIndexActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamCompareActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamPeqsByDimensionActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyInfoActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanGuideActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStandardActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStudyActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanTrainingActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionEducationActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuideActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentActivity;
import com.mivivio.android.mvp.ui.base.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** My assets, reached from the My tab's menu: children, guard plans, parent lessons and courses. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest extends AppHarness {
    /**
     * Raised before each registration, so the first number is 13910000000 + 1 = 13910000001, the
     * next ends in 2, and so on.
     */
    private static int users;
    /**
     * The current test's main screen, set by login. Menu rows are searched in its window.
     */
    private MainActivity main;

    /**
     * The repository manager of the current main screen. It needs main to be set first.
     */
    private j services() {
        return com.jess.arms.c.a_2.b(main).repositoryManager();
    }

    /** Starts the app, registers and logs in a new user, and opens a row of the My tab's menu. */
    private Activity openFromMy(String menuName) {
        // Leaves main on the My tab with a new logged-in user, then opens the menu row.
        login();
        return open(menuName);
    }

    private void login() {
        main = startApp();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(4, false);
        String mobile = String.valueOf(13910000000L + ++users);
        UserModel accounts = new UserModel(services());
        assertEquals(1, accounts.sendRegisterCode(mobile).blockingFirst().getStatus());
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        // Reads back the code the backend issued for that number, so registration passes its code
        // check.
        form.put("code", backend.smsCode(mobile));
        form.put("password", "secret1");
        assertEquals(1, accounts.register(form).blockingFirst().getStatus());
        // Refreshes the session the way a login does, so the My tab picks up the new user.
        UserSession.refreshMyPage(main);
    }

    private Activity open(String menuName) {
        // The row is searched by contained text, because the menu loads after the login refresh.
        waitUntil("menu row " + menuName, () -> view(main.getWindow().getDecorView(), menuName) != null);
        View row = view(main.getWindow().getDecorView(), menuName);
        // Climbs to the direct child of the menu's RecyclerView, the item that takes the click.
        // This holds even when the label itself has no listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return follow(main);
    }

    /** The screen an activity opened, started as Android would. */
    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was opened", next);
        try {
            // Builds whatever class the intent names, so callers need not know the next screen in
            // advance. asSubclass fails unless that class is an Activity.
            return (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes the intent off the queue and checks only its target, without building the screen.
     */
    private static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was opened", next);
        return next.getComponent().getClassName();
    }

    /** The shown text view whose text contains the text, or null. */
    private static View view(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Contains, not startsWith as in AppointmentTest.find, so part of a longer label is
        // enough.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows the text. */
    private static void tap(View root, String text) {
        // Unlike AppointmentTest.tap this does not wait, so the text must already be shown.
        // Otherwise the climb starts from null and throws.
        View row = view(root, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /** The view of the shown dialog of that class. */
    private static View dialogView(FragmentActivity activity, Class<?> dialog) {
        // The lambda writes its result into this array. If more than one matching dialog has a
        // view, the last one listed is kept.
        View[] shown = new View[1];
        waitUntil("a dialog", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (dialog.isInstance(f) && f.getView() != null) {
                    shown[0] = f.getView();
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a child for the logged-in user the way the edit screen sends it. */
    private void addChild(String name) {
        HashMap<String, String> child = new HashMap<>();
        child.put("name", name);
        child.put("birthday", "2018-05-06");
        child.put("sex", "2");
        child.put("grade", "558");
        child.put("gradeother", "");
        // Posts the child exactly as the edit screen's form would, and requires status 1.
        assertEquals(1, services().a(ChildStudyService.class).postChildrenOpt(ApiKeys.APP_KEY, child).blockingFirst().getStatus());
    }

    @Test
    public void addAChildWithThePickersAndItShowsInMyChildren() {
        // A new user has no children, so the standard plan's list shows its empty text.
        Activity list = openFromMy("守护标准版");
        waitUntil("empty list", () -> shows(list, "暂无守护记录"));
        list.findViewById(R.id.tv_detail).performClick();
        GuardChildEditActivity edit = (GuardChildEditActivity) follow(list);

        ((EditText) edit.findViewById(R.id.et_name)).setText(" 小明 ");
        edit.findViewById(R.id.ll_sex).performClick();
        View sex = dialogView(edit, SexSelectDialog3.class);
        tap(sex, "男");
        sex.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("男", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());

        edit.findViewById(R.id.ll_cls).performClick();
        View grades = dialogView(edit, SexSelectDialog.class);
        // The grade options load after the dialog opens, so the wait is needed before one can be
        // tapped.
        waitUntil("grades", () -> view(grades, "一年级") != null);
        tap(grades, "一年级");
        grades.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("一年级", ((TextView) edit.findViewById(R.id.tv_cls)).getText().toString());

        edit.findViewById(R.id.ll_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePicker months start at 0, so month 0 is January, giving 2018-01-15.
        date.updateDate(2018, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2018-01-15", ((TextView) edit.findViewById(R.id.tv_birthday)).getText().toString());
        // the picker reopens on the picked January date
        edit.findViewById(R.id.ll_birthday).performClick();
        DatePickerDialog again = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // The reopened picker starts from the stored date, with month 0 and day 15.
        assertEquals(0, again.getDatePicker().getMonth());
        assertEquals(15, again.getDatePicker().getDayOfMonth());
        again.dismiss();
        idle();

        edit.findViewById(R.id.tv_confirm).performClick();
        waitUntil("saved", edit::isFinishing);
        // Saving finishes the edit screen, and the list behind it reloads with the new child.
        waitUntil("the child in the list", () -> shows(list, "小明"));

        // tv_see is found on the first row, the only child.
        list.findViewById(R.id.tv_see).performClick();
        Activity detail = follow(list);
        waitUntil("detail", () -> shows(detail, "一年级"));
        assertTrue(shows(detail, "2018-01-15"));
        assertTrue(shows(detail, "男"));
        assertTrue(shows(detail, "开始守护"));
    }

    @Test
    public void theChildFormRefusesAnUnpickedSexAndAnEmptyName() {
        Activity list = openFromMy("守护标准版");
        waitUntil("empty list", () -> shows(list, "暂无守护记录"));
        list.findViewById(R.id.tv_detail).performClick();
        GuardChildEditActivity edit = (GuardChildEditActivity) follow(list);

        // the sex picker does not close without a pick
        edit.findViewById(R.id.ll_sex).performClick();
        View sex = dialogView(edit, SexSelectDialog3.class);
        // Confirming with no sex picked leaves the dialog attached.
        sex.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(sex.isAttachedToWindow());
        tap(sex, "女");
        sex.findViewById(R.id.tv_confirm).performClick();
        idle();
        edit.findViewById(R.id.ll_cls).performClick();
        View grades = dialogView(edit, SexSelectDialog.class);
        tap(grades, "二年级");
        grades.findViewById(R.id.tv_confirm).performClick();
        idle();

        ((TextView) edit.findViewById(R.id.tv_birthday)).setText("2019-02-03");
        edit.findViewById(R.id.tv_confirm).performClick();
        // With an empty name the form is refused by a toast and the screen stays open.
        waitUntil("refused", () -> "请输入孩子姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void editAChildFromItsDetail() {
        login();
        addChild("小红");
        Activity list = open("守护标准版");
        waitUntil("the child", () -> shows(list, "小红"));
        list.findViewById(R.id.tv_see).performClick();
        GuardChildDetailActivity detail = (GuardChildDetailActivity) follow(list);
        waitUntil("detail", () -> shows(detail, "二年级"));

        // The detail's top-right action opens the edit screen, filled with the stored child.
        detail.findViewById(R.id.tv_base_right).performClick();
        GuardChildEditActivity edit = (GuardChildEditActivity) follow(detail);
        assertEquals("小红", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("小红花");
        edit.findViewById(R.id.tv_confirm).performClick();
        waitUntil("saved", edit::isFinishing);
        // The detail behind the editor reloads with the new name, and the grade is kept.
        waitUntil("the detail reloads", () -> shows(detail, "小红花"));
        assertTrue(shows(detail, "二年级"));
    }

    @Test
    public void startingToGuardAChildNeedsTheStandardPlanBoughtFromItsPage() {
        Activity steps = guardedChild("小刚");
        // Step 2 stays disabled until step 1 is done.
        assertFalse(row(steps, "家庭教育指标安全测评").isEnabled());

        // step 1: the family information, confirmed for this stage, opens step 2, the stage exam
        confirmFamily(steps);
        // After step 1, step 2 is open but step 3 is not.
        assertFalse(row(steps, "测评师解读报告").isEnabled());
        tap(steps.getWindow().getDecorView(), "家庭教育指标安全测评");
        assertEquals(ExamPeqsByDimensionActivity.class.getName(), opened(steps));
    }

    /** A new user's child, guarded from its detail once the standard plan is bought from its page: its steps screen. */
    private Activity guardedChild(String name) {
        // Each call registers a new user, so the child starts with no plan bought.
        login();
        addChild(name);
        Activity list = open("守护标准版");
        waitUntil("the child", () -> shows(list, name));
        list.findViewById(R.id.tv_see).performClick();
        GuardChildDetailActivity detail = (GuardChildDetailActivity) follow(list);
        waitUntil("detail", () -> shows(detail, "二年级"));

        // With no plan bought, the first confirm leads to a second ConfirmDialog that offers the
        // purchase. Its text is awaited before its confirm is tapped.
        detail.findViewById(R.id.start_shouhu).performClick();
        dialogView(detail, ConfirmDialog.class).findViewById(R.id.tv_confirm).performClick();
        waitUntil("the buy prompt", () -> view(dialogView(detail, ConfirmDialog.class), "购买") != null);
        dialogView(detail, ConfirmDialog.class).findViewById(R.id.tv_confirm).performClick();

        // bought on the standard plan's page, which then opens my standard plan: now the child can be guarded
        GuardPlanStandardActivity page = ProductTest.loaded((GuardPlanStandardActivity) follow(detail));
        JsonObject order = ProductTest.buyAndPay(page, page.findViewById(R.id.tv_buy), "专注力守护计划", "1980");
        assertEquals("1", order.get("payfor").getAsString());
        // After payment the page opens my standard plan, where the same child can now be guarded.
        Activity mine = follow(page);
        assertEquals(GuardStandardActivity.class, mine.getClass());
        waitUntil("the child", () -> shows(mine, name));
        mine.findViewById(R.id.tv_see).performClick();
        GuardChildDetailActivity again = (GuardChildDetailActivity) follow(mine);
        waitUntil("detail", () -> shows(again, "二年级"));
        again.findViewById(R.id.start_shouhu).performClick();
        dialogView(again, ConfirmDialog.class).findViewById(R.id.tv_confirm).performClick();
        // Guarding now goes through: the detail finishes and starts the steps screen.
        waitUntil("started", again::isFinishing);
        Activity steps = follow(again);
        waitUntil("steps", () -> shows(steps, "家庭信息采集表"));
        return steps;
    }

    /** Step 1 of the shown stage: its family information confirmed, which opens step 2. */
    private static void confirmFamily(Activity steps) {
        // The list only lays out the rows in view, so it is scrolled to the row before it is
        // searched.
        scrollSteps(steps, 0);
        tap(steps.getWindow().getDecorView(), "家庭信息采集表");
        FamilyInfoActivity family = (FamilyInfoActivity) follow(steps);
        waitUntil("family information", () -> family.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        // The family screen's top-right action confirms the information for this stage.
        family.findViewById(R.id.tv_base_right).performClick();
        waitUntil("confirmed", family::isFinishing);
        waitUntil("step 2 open", () -> row(steps, "家庭教育指标安全测评").isEnabled());
    }

    /** A booking step of the shown stage: its counselor list, 王老师, his first free day and time. */
    private static void book(Activity steps, String step) {
        // The booking steps sit at the end of the list, so it is scrolled there first.
        scrollSteps(steps, 4);
        tap(steps.getWindow().getDecorView(), step);
        GuardMakeActivity counselors = AppointmentTest.follow(steps, GuardMakeActivity.class);
        AppointmentTest.tap(AppointmentTest.decor(counselors), "王老师");
        MakeSelectTimeActivity sheet = AppointmentTest.follow(counselors, MakeSelectTimeActivity.class);
        waitUntil("the sheet", () -> shows(sheet, "亲子沟通"));
        // AppointmentTest.tap matches a prefix, so this picks the first shown day from 2027-01-10
        // to 2027-01-19.
        AppointmentTest.tap(AppointmentTest.decor(sheet), "2027-01-1");
        String time = ((TextView) ((ViewGroup) sheet.findViewById(R.id.recyclerview_time)).getChildAt(0)
                .findViewById(R.id.tv_time)).getText().toString();
        AppointmentTest.tap(sheet.findViewById(R.id.recyclerview_time), time);
        AppointmentTest.click(sheet.findViewById(R.id.tv_confirm));
        // A stage booking finishes both the sheet and the counselor list once it succeeds.
        waitUntil("booked", () -> sheet.isFinishing() && counselors.isFinishing());
    }

    /** Scrolls the steps list of the steps screen to the step at this position (not all five fit). */
    private static void scrollSteps(Activity steps, int position) {
        ((RecyclerView) steps.findViewById(R.id.recyclerview)).scrollToPosition(position);
        // The idle lets the list lay out the rows that the scroll brought into view.
        idle();
    }

    @Test
    public void twoStagesDoneThroughTheirStepsAreComparedInTheOrderChosen() {
        Activity steps = guardedChild("小强");
        // stage 1: family, exam, then the three bookings; the last one done opens stage 2 and shows it
        confirmFamily(steps);
        // Stage 1's exam is answered with 很少 throughout, stage 2's below with 总是, so the two stage
        // scores differ.
        ExamTest.takeStageExam(steps, "很少");
        waitUntil("step 3 open", () -> row(steps, "测评师解读报告").isEnabled());
        book(steps, "测评师解读报告");
        waitUntil("step 4 open", () -> row(steps, "测评回访").isEnabled());
        book(steps, "测评回访");
        waitUntil("step 5 open", () -> row(steps, "测评师二次回访").isEnabled());
        book(steps, "测评师二次回访");
        scrollSteps(steps, 0);
        // Finishing the last booking moves the screen to stage 2, whose step 2 is disabled again
        // until its family step is done.
        waitUntil("stage 2 shown", () -> !row(steps, "家庭教育指标安全测评").isEnabled());
        // stage 2: family and exam
        confirmFamily(steps);
        ExamTest.takeStageExam(steps, "总是");
        waitUntil("stage 2's step 3 open", () -> row(steps, "测评师解读报告").isEnabled());

        // The steps screen's top-right action opens the stage picker for comparison.
        steps.findViewById(R.id.tv_base_right).performClick();
        View dialog = dialogView((FragmentActivity) steps, CompareDialog.class);
        // Only stages with a finished exam can be picked, so the third box is disabled.
        assertTrue(dialog.findViewById(R.id.checkbox_1).isEnabled());
        assertFalse(dialog.findViewById(R.id.checkbox_3).isEnabled());
        // one stage is not enough
        ((CheckBox) dialog.findViewById(R.id.checkbox_2)).setChecked(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        // A single picked stage opens nothing.
        assertNull(shadowOf(steps).peekNextStartedActivity());
        ((CheckBox) dialog.findViewById(R.id.checkbox_1)).setChecked(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        ExamCompareActivity compare = AppointmentTest.follow(steps, ExamCompareActivity.class);
        waitUntil("comparison", () -> compare.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        // the second stage was chosen first, so it fills column 1: 总是 twice is 6, 很少 twice 2
        assertEquals("第二阶段", ((TextView) compare.findViewById(R.id.tv_stage_1)).getText().toString());
        assertEquals("6分", ((TextView) compare.findViewById(R.id.tv_score_1)).getText().toString());
        assertEquals("第一阶段", ((TextView) compare.findViewById(R.id.tv_stage_2)).getText().toString());
        assertEquals("2分", ((TextView) compare.findViewById(R.id.tv_score_2)).getText().toString());
        // a group per dimension, a column per stage
        java.util.List<lecho.lib.hellocharts.model.Column> columns = ((lecho.lib.hellocharts.view.ColumnChartView)
                compare.findViewById(R.id.chart)).getColumnChartData().getColumns();
        // Two columns, each with two values, one for each of the two stages.
        assertEquals(2, columns.size());
        assertEquals(2, columns.get(0).getValues().size());

        // my reports' guard tab: the newest stage exam with its child and stage
        Activity reports = open("我的测评");
        waitUntil("the guard reports", () -> shows(reports, "阶段时间：第二阶段"));
        assertTrue(shows(reports, "孩子姓名：小强"));
    }

    /** The clickable row that shows the text. */
    private static View row(Activity activity, String text) {
        // Returns the clickable ancestor of the label, whose enabled state tells whether the step
        // is open.
        View row = view(activity.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * The first fragment of that class, whether or not its view exists yet. It fails only when
     * none is attached.
     */
    private static View fragmentView(FragmentActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls);
    }

    @Test
    public void myLearningPlanIsBoughtFromItsPageAndPlaysALessonWithNotesQuestionsAndHomework() {
        Activity mine = openFromMy("守护学习版");
        // The prompt's button is awaited together with the plan's title, since the title may show
        // before the prompt.
        waitUntil("the buy prompt", () -> mine.findViewById(R.id.tv_detail) != null && shows(mine, "守护计划·学习版"));
        mine.findViewById(R.id.tv_detail).performClick();
        GuardPlanStudyActivity page = ProductTest.loaded((GuardPlanStudyActivity) follow(mine));
        JsonObject order = ProductTest.buyAndPay(page, page.findViewById(R.id.tv_buy), "情绪管理守护计划", "199.00");
        // The learning plan's order is recorded with payfor 12.
        assertEquals("12", order.get("payfor").getAsString());
        // the page opens my learning plan; the one open before reloads as well
        Activity learning = follow(page);
        // The screen open before the purchase reloads as well, so both show the lesson.
        waitUntil("the lesson", () -> shows(learning, "读懂孩子的情绪") && shows(mine, "读懂孩子的情绪"));

        tap(learning.getWindow().getDecorView(), "读懂孩子的情绪");
        FragmentActivity play = (FragmentActivity) follow(learning);
        waitUntil("the lesson plays", () -> shows(play, "孩子哭闹时你会怎么做"));

        // The note and the question fragments both use the et_note id, so each is read from its
        // own fragment's view.
        View note = fragmentView(play, com.mivivio.android.mvp.ui.fragment.assets.UserStudyNoteFragment.class);
        ((EditText) note.findViewById(R.id.et_note)).setText("多倾听");
        note.findViewById(R.id.tv_submit).performClick();
        waitUntil("note saved", () -> "笔记已保存".equals(ShadowToast.getTextOfLatestToast()));

        View ask = fragmentView(play, com.mivivio.android.mvp.ui.fragment.assets.UserStudyAnswerFragment.class);
        ((EditText) ask.findViewById(R.id.et_note)).setText("怎么开始？");
        ask.findViewById(R.id.tv_submit).performClick();
        waitUntil("question saved", () -> "提问成功".equals(ShadowToast.getTextOfLatestToast()));

        View task = fragmentView(play, com.mivivio.android.mvp.ui.fragment.assets.UserStudyTaskFragment.class);
        ((EditText) task.findViewById(R.id.et_answer)).setText("先抱抱他");
        task.findViewById(R.id.tv_submit).performClick();
        waitUntil("homework saved", () -> "作业已提交".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening the lesson must load the submitted homework back into its answer field.
        tap(learning.getWindow().getDecorView(), "读懂孩子的情绪");
        FragmentActivity again = (FragmentActivity) follow(learning);
        waitUntil("the lesson plays again", () -> shows(again, "孩子哭闹时你会怎么做"));
        waitUntil("the answer", () -> "先抱抱他".equals(((EditText) fragmentView(again,
                com.mivivio.android.mvp.ui.fragment.assets.UserStudyTaskFragment.class).findViewById(R.id.et_answer)).getText().toString()));
    }

    private void noneOwnedOffersToBuy(String menuName, String shown, Class<?> product) {
        Activity mine = openFromMy(menuName);
        // the page title may say the same as the prompt: wait for the prompt's button
        waitUntil("the buy prompt", () -> mine.findViewById(R.id.tv_detail) != null && shows(mine, shown));
        mine.findViewById(R.id.tv_detail).performClick();
        // The prompt's button opens the plan's product page, which is only checked and not built.
        assertEquals(product.getName(), opened(mine));
    }

    @Test
    public void myTrainingPlanOffersToBuyItWhenNoneIsOwned() {
        noneOwnedOffersToBuy("守护训练版", "守护计划·训练版", GuardPlanTrainingActivity.class);
    }

    @Test
    public void myGuidePlanOffersToBuyItWhenNoneIsOwned() {
        noneOwnedOffersToBuy("守护指导版", "守护计划·指导版", GuardPlanGuideActivity.class);
        // a paid single consultation is no guide package
        PayGuideActivity.start(main, "12", "2027-01-15", "15:00-16:00");
        PayGuideActivity pay = AppointmentTest.follow(main, PayGuideActivity.class);
        waitUntil("the slot's price sheet", () -> shows(pay, "前往购买"));
        backend.markPaid(PaymentsTest.buy(pay, PaymentsTest.NO_WECHAT).get("orderNo").getAsString());
        // My guide plan still offers the purchase, so the paid consultation is not counted as a
        // guide plan.
        Activity mine = open("守护指导版");
        waitUntil("the buy prompt", () -> mine.findViewById(R.id.tv_detail) != null && shows(mine, "守护计划·指导版"));
    }

    @Test
    public void parentCoachLessonsTellThatTheCourseIsNotBoughtThenShowTheHomeworkQuestionAndExamHandedIn() {
        Activity lessons = openFromMy("父母教练");
        waitUntil("the stage tab", () -> shows(lessons, "第一阶段"));
        // Before purchase, the stage tab tells the user the course is not bought.
        assertTrue(shows(lessons, "您还未购买该课程"));

        // bought, its lesson takes a question and the homework
        ProfessionEducationActivity page = ProductTest.studyPlan(0, "家庭教育指导师", ProfessionEducationActivity.class);
        ProductTest.buyAndPay(page, page.findViewById(R.id.tv_buy), "家庭教育指导师", "1280.00");
        Activity mine = follow(page);
        waitUntil("the lesson", () -> shows(mine, "做孩子的教练"));
        tap(mine.getWindow().getDecorView(), "做孩子的教练");
        FragmentActivity play = (FragmentActivity) follow(mine);
        waitUntil("the lesson plays", () -> shows(play, "孩子不愿说话时你会怎么问"));
        View ask = fragmentView(play, com.mivivio.android.mvp.ui.fragment.assets.UserStudyAnswerFragment.class);
        ((EditText) ask.findViewById(R.id.et_note)).setText("要等他开口吗？");
        ask.findViewById(R.id.tv_submit).performClick();
        waitUntil("question saved", () -> "提问成功".equals(ShadowToast.getTextOfLatestToast()));
        View task = fragmentView(play, com.mivivio.android.mvp.ui.fragment.assets.UserStudyTaskFragment.class);
        ((EditText) task.findViewById(R.id.et_answer)).setText("先陪他玩一会儿");
        task.findViewById(R.id.tv_submit).performClick();
        waitUntil("homework saved", () -> "作业已提交".equals(ShadowToast.getTextOfLatestToast()));

        // the plan's exam, taken from the home tab
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(0, false);
        Activity exam = open("儿童注意力测评");
        waitUntil("the exam", () -> shows(exam, "了解孩子在学习和生活中的专注程度"));
        exam.findViewById(R.id.tv_go_exam).performClick();
        waitUntil("the paper", () -> shadowOf(exam).peekNextStartedActivity() != null);
        Activity paper = follow(exam);
        // Every question is answered 总是 before the paper is submitted.
        ExamTest.answerAll(paper, "总是");
        paper.findViewById(R.id.tv_submit).performClick();
        waitUntil("the result", () -> shadowOf(paper).peekNextStartedActivity() != null);
        assertEquals(ExamResultActivity.class.getName(), opened(paper));

        // the tasks show them, and the exam's score opens that exam
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(4, false);
        Activity tasks = open("父母教练");
        waitUntil("the lesson", () -> shows(tasks, "做孩子的教练"));
        // The task tab lists the homework, the question and the exam handed in, with its score.
        tasks.findViewById(R.id.rb_tab_task).performClick();
        idle();
        assertTrue(shows(tasks, "先陪他玩一会儿") && shows(tasks, "要等他开口吗？") && shows(tasks, "儿童注意力测评"));
        TextView score = tasks.findViewById(R.id.Score);
        assertEquals("7", score.getText().toString());
        // Tapping the score opens that exam's screen again, and its paper shows the exam's
        // question.
        score.performClick();
        Activity again = follow(tasks);
        waitUntil("the exam again", () -> shows(again, "了解孩子在学习和生活中的专注程度"));
        again.findViewById(R.id.tv_go_exam).performClick();
        waitUntil("its paper", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(shows(follow(again), "孩子能安静地完成一件事吗？"));
    }

    @Test
    public void guardianAngelLessonsTellThatTheCourseIsNotBought() {
        Activity lessons = openFromMy("守护天使");
        waitUntil("the stage tab", () -> shows(lessons, "第一阶段"));
        assertTrue(shows(lessons, "您还未购买该课程"));
    }

    @Test
    public void parentYoCourseGroupsOfferTheGroupToBuy() {
        Activity courses = openFromMy("爸妈悠学堂");
        waitUntil("the group tabs", () -> shows(courses, "3-4岁") && shows(courses, "5-6岁") && shows(courses, "暂无课程"));
        // With no group course, the empty placeholder offers the group purchase.
        tap(courses.getWindow().getDecorView(), "暂无课程");
        assertEquals(PayParentActivity.class.getName(), opened(courses));
    }
    @Test
    public void parentYoSingleCoursesOfferTheCourseIndex() {
        Activity courses = openFromMy("爸妈悠学堂");
        // Switches to single courses, whose empty placeholder leads to the course index.
        courses.findViewById(R.id.rb_single).performClick();
        waitUntil("no single course", () -> shows(courses, "暂无课程"));
        tap(courses.getWindow().getDecorView(), "暂无课程");
        assertEquals(CourseIndexActivity.class.getName(), opened(courses));
    }

    @Test
    public void myNiceCoursesAreEmptyWhenNoneIsBought() {
        Activity courses = openFromMy("我的精品课");
        waitUntil("no course", () -> shows(courses, "暂无课程"));
    }

    @Test
    public void mySandLessonsAreEmptyWhenNoneIsBought() {
        Activity sand = openFromMy("我的沙桌");
        // The empty view is checked by id, since it has no text to match.
        waitUntil("the empty list", () -> sand.findViewById(R.id.tv_empty) != null);
    }
}
