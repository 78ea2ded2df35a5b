/*
 * Robolectric tests of the exam flows: the paged catalogue with a failed and retried page, exam
 * detail, login and payment gates, answering papers, results, reports with their chart, My-tab
 * reports and guard-child stage exams. Screens are followed through the Intents they start: tests
 * wait with peekNextStartedActivity, which leaves the Intent queued, and then consume it with
 * next. answerAll steps through a paper by the "i/n" counter, idling the main looper so that the
 * delayed move to the next question runs. Several tests check what reached the backend by reading
 * the last entry of the store's examResults, and some skip the UI to fetch a paper or post a
 * result through ExamService.
 */
package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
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
import com.mivivio.android.mvp.ui.activity.exam.ExamDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamIndexActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultByStandActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardChildStartActivity;
import com.mivivio.android.mvp.ui.fragment.assets.GuardChildStartFragment;
import com.mivivio.android.mvp.model.entity.GuardChildStartInfo;
import com.mivivio.android.mvp.ui.activity.exam.ExamReportActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultDetailByFunActivity;
import com.mivivio.android.mvp.ui.fragment.exam.ExamRepordListFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import com.mivivio.android.api.ExamService;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.ui.activity.exam.ExamBirthdayActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamPeqsByDimensionActivity;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayPeqsExamActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamPeqsActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultDetailActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.exam.ExamIndexFragment;
import com.mivivio.android.mvp.ui.fragment.exam.ExamListFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainFirstFragment;
import com.mivivio.android.mvp.ui.widget.LoadMoreFooterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.view.ColumnChartView;

import java.util.ArrayList;
import java.util.List;

/** Exams: catalogue, detail, taking an exam, results, reports and stage comparison. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends AppHarness {

    /** The home tab's view once its content has loaded. */
    private static View home(MainActivity main) {
        // The fragment is accepted only once its view shows the home exam row, so callers get a
        // loaded list, not just a created view.
        View[] view = new View[1];
        waitUntil("home tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainFirstFragment && f.getView() != null && texts(f.getView()).contains("儿童注意力测评")) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** Follows the screen change that the activity asked for. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes the queued Intent; it fails if nothing was started or the class differs.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs the create, start and resume steps with the recorded Intent, so its extras
        // reach the new screen.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        return activity;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls, String shows) {
        // The list is cleared on each poll so matches from an earlier try do not linger; the first
        // match is returned.
        List<T> found = new ArrayList<>();
        waitUntil(cls.getSimpleName() + " showing " + shows, () -> {
            found.clear();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Texts are joined with "|" so a match anywhere in the fragment is found,
                // including part of a longer label.
                if (cls.isInstance(f) && f.getView() != null && String.join("|", texts(f.getView())).contains(shows)) {
                    found.add(cls.cast(f));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** The view showing exactly this text, to click it. */
    private static View viewWithText(View root, String text) {
        // Only an exact full-text match counts; the search is depth-first in child order and
        // returns the first hit, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row (the recycler's item view) that shows this text. */
    private static void clickRow(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("a row shows " + text, view);
        // Climbs to the direct child of the RecyclerView, the item view that has the click
        // listener.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        // No looper idle here, so callers idle afterwards when the tap posts work.
        view.performClick();
    }

    /** A tap, then the main thread runs (ButterKnife takes one tap per main-thread turn). */
    private static void click(View view) {
        // performClick returns true only when a listener handled the tap, so tapping a view
        // without one fails here.
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void login(Activity activity) {
        // Logs in through the user API directly; status 1 is required before UserSession is
        // refreshed.
        assertEquals(1, com.jess.arms.c.a_2.b(activity).repositoryManager().a(UserApi.class)
                .login(ApiKeys.APP_KEY, "13800000001", "123456").blockingFirst().getStatus());
        UserSession.refreshMyPage(activity);
    }

    @Test
    public void catalogueShowsTheHotRowTypeRowsAndPagedTypeLists() {
        // eleven more exams of type 1, so its list has a second page
        for (int i = 1; i <= 11; i++) {
            // deepCopy leaves the seeded first exam unchanged; each copy gets viewID 901 to 911
            // and its own examID and subject.
            JsonObject extra = backend.store.getAsJsonArray("exams").get(0).getAsJsonObject().deepCopy();
            extra.addProperty("viewID", String.valueOf(900 + i));
            extra.addProperty("examID", "x" + i);
            extra.addProperty("Subject", "补充测评" + i);
            backend.store.getAsJsonArray("exams").add(extra);
        }
        MainActivity main = startApp();
        // ll_exam on the home tab opens the catalogue.
        home(main).findViewById(R.id.ll_exam).performClick();
        ExamIndexActivity index = next(main, ExamIndexActivity.class);

        ExamIndexFragment first = fragment(index, ExamIndexFragment.class, "趣味测评");
        assertTrue(texts(first.getView()).contains("专业测评"));
        // The paid professional exam's price shows in the catalogue's first page.
        assertTrue(texts(first.getView()).contains("¥30"));

        // a type row's "more" opens its tab: 1, 7, 6 are tabs 1, 2, 3
        ViewPager pager = index.findViewById(R.id.viewpager);
        View professional = viewWithText(first.getView(), "专业测评");
        // The "more" button is looked up within the row that holds the 专业测评 label.
        click(((View) professional.getParent()).findViewById(R.id.ll_more));
        assertEquals(3, pager.getCurrentItem());
        // Tab 1 is the type 1 list, where the extra exams were added.
        pager.setCurrentItem(1, false);
        ExamListFragment type1 = fragment(index, ExamListFragment.class, "综合测评");
        RecyclerView list = type1.getView().findViewById(R.id.recyclerview_list);
        assertEquals("ten rows and the footer", 11, list.getAdapter().getItemCount());
        // the second page fails to load (the stand-in breaks off), then its retry loads that page
        com.google.gson.JsonElement types = backend.store.remove("examTypes");
        LoadMoreFooterView failed = clickFooter(list);
        waitUntil("load failed", () -> texts(failed).contains("加载失败"));
        backend.store.add("examTypes", types);
        View retry = viewWithText(failed, "加载失败");
        // The failed footer's text is not the clickable part; the climb stops at the first
        // ancestor with a listener.
        while (!retry.hasOnClickListeners()) {
            retry = (View) retry.getParent();
        }
        click(retry);
        // 14 items is the 10 first-page rows plus 3 from the second page plus the footer, up from
        // 11.
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 14);
        // the page after the last is empty: the footer says so
        LoadMoreFooterView footer = clickFooter(list);
        waitUntil("end of list", () -> texts(footer).contains("没有更多数据了"));
    }

    /** Answers the shown questions one by one with the option of this text (or the first). */
    static void answerAll(Activity exam, String option) {
        // The counter reads "i/n"; the part after the slash is the question count, e.g. "1/3"
        // gives 3 taps.
        TextView total = exam.findViewById(R.id.tv_total);
        int count = Integer.parseInt(total.getText().toString().split("/")[1]);
        for (int i = 1; i <= count; i++) {
            // Checked before each tap, so a skipped or repeated question fails at once.
            assertEquals(i + "/" + count, total.getText().toString());
            // The option list is rebuilt for each question, so it is looked up again after idling.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView options = exam.findViewById(R.id.recyclerview_answer);
            clickRow(options, option);
            // The move to the next question is delayed; 200 ms of main-looper time lets it run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    @Test
    public void freeQuestionnaireFromTheHomeRowToTheReportAfterLogin() {
        MainActivity main = startApp();
        clickRow(home(main), "儿童注意力测评");
        ExamDetailActivity detail = next(main, ExamDetailActivity.class);
        waitUntil("detail", () -> shows(detail, "了解孩子在学习和生活中的专注程度"));
        // the seeded 20 takers and one more for each result so far
        int taken = 20;
        for (com.google.gson.JsonElement r : backend.store.getAsJsonArray("examResults")) {
            taken += "e201".equals(r.getAsJsonObject().get("examID").getAsString()) ? 1 : 0;
        }
        assertTrue(shows(detail, taken + "人已测"));
        // No comments yet for this exam.
        assertTrue(shows(detail, "评论（0）"));

        click(detail.findViewById(R.id.tv_go_exam));
        // Peeks so that the Intent stays queued for next to consume.
        waitUntil("paper", () -> shadowOf(detail).peekNextStartedActivity() != null);
        ExamPeqsActivity paper = next(detail, ExamPeqsActivity.class);
        assertTrue(shows(paper, "孩子能安静地完成一件事吗？"));
        // submit shows only on the last question
        assertEquals(View.GONE, paper.findViewById(R.id.tv_submit).getVisibility());
        // a second quick tap on an option moves on by one question only
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickRow(paper.findViewById(R.id.recyclerview_answer), "总是");
        clickRow(paper.findViewById(R.id.recyclerview_answer), "总是");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals("2/3", ((TextView) paper.findViewById(R.id.tv_total)).getText().toString());
        // tv_up goes back to the first question, which is why answerAll can start again from
        // "1/3".
        click(paper.findViewById(R.id.tv_up));
        answerAll(paper, "总是");
        assertEquals(View.VISIBLE, paper.findViewById(R.id.tv_submit).getVisibility());
        // Submit starts the result screen, which is logged out at this point.
        click(paper.findViewById(R.id.tv_submit));
        waitUntil("result", () -> shadowOf(paper).peekNextStartedActivity() != null);
        ExamResultActivity result = next(paper, ExamResultActivity.class);

        // logged out: log in first; after logging in the report opens by itself
        assertEquals(View.GONE, result.findViewById(R.id.tv_see).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_action).getVisibility());
        login(result);
        waitUntil("report", () -> shadowOf(result).peekNextStartedActivity() != null);
        ExamResultDetailActivity report = next(result, ExamResultDetailActivity.class);
        // 总是 3 + 很少 1 + 总是 3 of 9: 78% is 良好
        assertEquals("7分", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("满分(9)分", ((TextView) report.findViewById(R.id.tv_maxScore)).getText().toString());
        assertTrue(shows(report, "整体良好，继续保持"));
        // the stored result is the user's report
        assertEquals("1", lastResult().get("uid").getAsString());
    }

    private static ExamDetailActivity detailFromCatalogue(MainActivity main, String subject) {
        // ll_more_exam is a different home entry from ll_exam but opens the same catalogue.
        home(main).findViewById(R.id.ll_more_exam).performClick();
        ExamIndexActivity index = next(main, ExamIndexActivity.class);
        ExamIndexFragment first = fragment(index, ExamIndexFragment.class, subject);
        // The row is searched in the first fragment's recyclerview_list only.
        clickRow(first.getView().findViewById(R.id.recyclerview_list), subject);
        ExamDetailActivity detail = next(index, ExamDetailActivity.class);
        waitUntil("detail of " + subject, () -> shows(detail, subject));
        return detail;
    }

    @Test
    public void paidExamIsBoughtOnItsPayScreenAndThenTaken() {
        MainActivity main = startApp();
        ExamDetailActivity detail = detailFromCatalogue(main, "亲子关系专业测评");
        // The start button shows the price while logged out.
        assertTrue(shows(detail, "￥30 立即测评"));
        // logged out: to login first
        click(detail.findViewById(R.id.tv_go_exam));
        // Consumes the login Intent so it does not stay in the detail's queue.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login(detail);
        // The detail reloads after login; once the looper is idle the start button reflects the
        // new state.
        waitUntil("detail reloaded", () -> shadowOf(android.os.Looper.getMainLooper()).isIdle());
        click(detail.findViewById(R.id.tv_go_exam));
        PayPeqsExamActivity pay = PaymentsTest.payScreen(detail, PayPeqsExamActivity.class, "亲子关系专业测评", "30");
        JsonObject order = PaymentsTest.buy(pay, PaymentsTest.NO_WECHAT);
        // The order names the exam by examID and marks its source as exam; amount is two decimals
        // though the screen shows 30.
        assertEquals("e204", order.get("examID").getAsString());
        assertEquals("exam", order.get("datafrom").getAsString());
        assertEquals("30.00", order.get("amount").getAsString());
        // paid, the detail page goes on to the exam itself
        PaymentsTest.paidAndWechatSucceeds(pay, order);
        // Waits for the exam screen in particular, not any screen, since payment is what triggers
        // it.
        waitUntil("the exam", () -> {
            Intent next = shadowOf(detail).peekNextStartedActivity();
            return next != null && ExamPeqsActivity.class.getName().equals(next.getComponent().getClassName());
        });
        ExamPeqsActivity exam = next(detail, ExamPeqsActivity.class);
        waitUntil("its questions", () -> shows(exam, "孩子愿意和你聊心事吗？"));
    }

    @Test
    public void birthdayAndSexAreCheckedThenTheAgeMatchedExamIsTakenToItsReport() {
        MainActivity main = startApp();
        ExamDetailActivity detail = detailFromCatalogue(main, "幼儿发展测评");
        login(detail);
        click(detail.findViewById(R.id.tv_go_exam));
        // This exam needs the child's birthday and sex before the paper opens.
        ExamBirthdayActivity birthday = next(detail, ExamBirthdayActivity.class);
        assertTrue(shows(birthday, "请填写孩子的出生日期"));
        assertEquals("幼儿发展测评", ((TextView) birthday.findViewById(R.id.tv_title)).getText().toString());

        click(birthday.findViewById(R.id.tv_start_exam));
        // Starting with no date is refused with this toast and no screen.
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        click(birthday.findViewById(R.id.tv_birth));
        DatePickerDialog picker = null;
        // The last DatePickerDialog shown is the one the tap opened.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof DatePickerDialog) {
                picker = (DatePickerDialog) shown;
            }
        }
        java.util.Calendar fourYearsAgo = java.util.Calendar.getInstance();
        fourYearsAgo.add(java.util.Calendar.YEAR, -4);
        // A birthday four years back, on 15 January, so the age is under six and the matching
        // paper is chosen.
        picker.updateDate(fourYearsAgo.get(java.util.Calendar.YEAR), 0, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(birthday.findViewById(R.id.tv_start_exam));
        // With a date but no sex, start is refused with a second toast.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        ((RadioButton) birthday.findViewById(R.id.rb_woman)).setChecked(true);
        click(birthday.findViewById(R.id.tv_start_exam));

        ExamPeqsByDimensionActivity exam = next(birthday, ExamPeqsByDimensionActivity.class);
        // the paper for under-sixes: language, then movement
        waitUntil("paper", () -> shows(exam, "能说出完整的句子吗？"));
        answerAll(exam, "总是");
        click(exam.findViewById(R.id.tv_submit));
        waitUntil("result", () -> shadowOf(exam).peekNextStartedActivity() != null);
        ExamResultActivity result = next(exam, ExamResultActivity.class);
        // Logged in, the action area is hidden and tv_see leads to the report.
        assertEquals(View.GONE, result.findViewById(R.id.ll_action).getVisibility());
        click(result.findViewById(R.id.tv_see));
        waitUntil("report", () -> shadowOf(result).peekNextStartedActivity() != null);
        ExamResultDetailActivity report = next(result, ExamResultDetailActivity.class);
        assertEquals("6分", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(shows(report, "语言"));
        assertTrue(shows(report, "优秀"));
        // One chart column for each dimension in the report, here two.
        assertEquals(2, ((ColumnChartView) report.findViewById(R.id.chart)).getColumnChartData().getColumns().size());
    }

    /** A result of this exam taken through the app's own exam service, as the paper screens send it. */
    private static String takeExam(Activity activity, String examID, String agesId, String answers) {
        // The same form fields the paper screens send; stageID is empty because this result is not
        // tied to a guard-child stage.
        java.util.HashMap<String, String> form = new java.util.HashMap<>();
        form.put("examID", examID);
        // answers is JSON mapping question ids to chosen option ids.
        form.put("Answer", answers);
        form.put("stageID", "");
        form.put("agesId", agesId);
        ExamBaseEntity sent = com.jess.arms.c.a_2.b(activity).repositoryManager().a(ExamService.class)
                .postSendExam(ApiKeys.APP_KEY, form).blockingFirst();
        assertEquals(1, sent.getStatus());
        // The returned DocNo identifies the stored result, so the report list can be searched for
        // it.
        return sent.getDocNo();
    }

    @Test
    public void myReportsFromTheMyTabOpenEachReport() {
        MainActivity main = startApp();
        login(main);
        // Only the e202 result's DocNo is kept; it picks out the general report list.
        String docNo = takeExam(main, "e202", "a2022", "{\"s2023\":\"s2023o3\",\"s2024\":\"s2024o1\"}");
        takeExam(main, "e203", "a2031", "{\"s2031\":\"s2031o1\",\"s2032\":\"s2032o2\"}");

        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(4, false);
        View[] my = new View[1];
        waitUntil("My tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainMyFragment && f.getView() != null && texts(f.getView()).contains("我的测评")) {
                    my[0] = f.getView();
                }
            }
            return my[0] != null;
        });
        clickRow(my[0], "我的测评");
        ExamReportActivity reports = next(main, ExamReportActivity.class);
        // The first report list is found by the DocNo it shows.
        ExamRepordListFragment general = fragment(reports, ExamRepordListFragment.class, docNo);
        assertTrue(String.join("|", texts(general.getView())).contains("测评名称：幼儿发展测评"));
        click(general.getView().findViewById(R.id.tv_report));
        waitUntil("report", () -> shadowOf(reports).peekNextStartedActivity() != null);
        ExamResultDetailActivity report = next(reports, ExamResultDetailActivity.class);
        // 很少 1 + 总是 3 of 6: 67% is 良好
        assertEquals("4分", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(shows(report, "学习"));

        ((ViewPager) reports.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        ExamRepordListFragment fun = fragment(reports, ExamRepordListFragment.class, "学习能力趣味测评");
        click(fun.getView().findViewById(R.id.tv_report));
        waitUntil("fun report", () -> shadowOf(reports).peekNextStartedActivity() != null);
        ExamResultDetailByFunActivity funReport = next(reports, ExamResultDetailByFunActivity.class);
        // The e203 answers give 2 points of 4 on the fun report.
        assertTrue(shows(funReport, "得分：2/4"));
        assertTrue(shows(funReport, "建议多陪伴，及时寻求专业指导"));
    }

    /** A guard-child stage as the my-assets screen hands it to its step list. */
    private static GuardChildStartInfo stage(String stageID, String name, String status, String docNo) {
        // A birthday five years back, formatted yyyy-MM-dd, as the stage JSON carries it.
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.add(java.util.Calendar.YEAR, -5);
        String birthday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(born.getTime());
        // Gson fills GuardChildStartInfo from these keys, so they must keep the entity's
        // serialized names; DocNo sits nested under StageInExam and SubmitExamInfo.
        return new com.google.gson.Gson().fromJson("{\"childID\":\"c1\",\"childName\":\"小雨\",\"childBirthday\":\"" + birthday
                + "\",\"menuOn\":1,\"stageID\":\"" + stageID + "\",\"TimesName\":\"" + name + "\",\"status\":\"" + status
                + "\",\"StageInExam\":{\"SubmitExamInfo\":{\"DocNo\":\"" + docNo + "\"}}}", GuardChildStartInfo.class);
    }

    /** The guard-child start screen (as my-assets opens it) showing this stage's steps. */
    private static GuardChildStartActivity guardChild(MainActivity main, GuardChildStartInfo info) {
        // Starts the screen as my-assets would, then follows the recorded Intent.
        GuardChildStartActivity.start(main, "c1", null);
        GuardChildStartActivity host = next(main, GuardChildStartActivity.class);
        // what the screen does with a stage once my-assets' stages have loaded
        host.findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, GuardChildStartFragment.newInstance(info)).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return host;
    }

    /** Takes the stage exam from a guard-child steps screen, answering every question with this option. */
    static void takeStageExam(Activity steps, String option) {
        // The step label must match exactly, spaces included.
        clickRow(steps.findViewById(R.id.fl_container), "2、  测评");
        ExamPeqsByDimensionActivity exam = next(steps, ExamPeqsByDimensionActivity.class);
        waitUntil("stage paper", () -> shows(exam, "孩子能表达自己的情绪吗？"));
        answerAll(exam, option);
        click(exam.findViewById(R.id.tv_submit));
        waitUntil("stage result", () -> shadowOf(exam).peekNextStartedActivity() != null);
        // Consumes the Intent, leaving the exam screen's queue empty.
        assertEquals(ExamResultActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondQuickTapOnAnOptionLeavesTheNextQuestionUnansweredAndSubmitHidden() {
        MainActivity main = startApp();
        login(main);
        // Status "1" and an empty DocNo make step 2 open the paper rather than a result.
        GuardChildStartActivity steps = guardChild(main, stage("st1", "", "1", ""));
        clickRow(steps.findViewById(R.id.fl_container), "2、  测评");
        ExamPeqsByDimensionActivity exam = next(steps, ExamPeqsByDimensionActivity.class);
        waitUntil("stage paper", () -> shows(exam, "孩子能表达自己的情绪吗？"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView options = exam.findViewById(R.id.recyclerview_answer);
        clickRow(options, "有时");
        // A second tap before the delayed move runs still moves on only once.
        clickRow(options, "有时");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The stage paper has two questions, so one move reaches the last.
        assertEquals("2/2", ((TextView) exam.findViewById(R.id.tv_total)).getText().toString());
        // On this paper submit is INVISIBLE, not GONE, until the last question is answered.
        assertEquals(View.INVISIBLE, exam.findViewById(R.id.tv_submit).getVisibility());
    }

    private static JsonObject lastResult() {
        com.google.gson.JsonArray results = backend.store.getAsJsonArray("examResults");
        // Needs at least one stored result; the newest is last in the array.
        return results.get(results.size() - 1).getAsJsonObject();
    }

    @Test
    public void guardChildStageExamShowsItsResultAndReport() {
        MainActivity main = startApp();
        login(main);
        takeStageExam(guardChild(main, stage("st1", "", "1", "")), "有时");
        // The paper's submit stored a result whose docNo and stageID are read back here.
        String docNo = lastResult().get("docNo").getAsString();
        assertEquals("st1", lastResult().get("stageID").getAsString());

        // the stage now has its DocNo: step 2 opens the stage result
        GuardChildStartActivity host = guardChild(main, stage("st1", "第一阶段", "2", docNo));
        clickRow(host.findViewById(R.id.fl_container), "2、  测评");
        ExamResultByStandActivity result = next(host, ExamResultByStandActivity.class);
        waitUntil("stage result title", () -> shows(result, "家庭教育指标安全测评"));
        assertTrue(shows(result, "孩子姓名：小雨"));
        click(result.findViewById(R.id.tv_report));
        waitUntil("report", () -> shadowOf(result).peekNextStartedActivity() != null);
        ExamResultDetailActivity report = next(result, ExamResultDetailActivity.class);
        assertEquals("4分", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(shows(report, "情绪"));
    }

    @Test
    public void submitAppearsOnlyOnceTheLastQuestionIsAnsweredAndGoingBackDropsAnAnswer() {
        MainActivity main = startApp();
        // Fetches paper e201 through ExamService and serializes its info to JSON, the form that
        // start takes.
        String paper = new com.google.gson.Gson().toJson(com.jess.arms.c.a_2.b(main).repositoryManager().a(ExamService.class)
                .getExam(ApiKeys.APP_KEY, "e201").blockingFirst().getInfo());
        ExamPeqsActivity.start(main, paper);
        ExamPeqsActivity exam = next(main, ExamPeqsActivity.class);
        // The back button is hidden on the first question.
        assertEquals(View.GONE, exam.findViewById(R.id.tv_up).getVisibility());
        answerAll(exam, "有时");
        assertEquals(View.VISIBLE, exam.findViewById(R.id.tv_submit).getVisibility());

        // back from the last question: its answer is dropped and submit goes until it is answered again
        click(exam.findViewById(R.id.tv_up));
        assertEquals("2/3", ((TextView) exam.findViewById(R.id.tv_total)).getText().toString());
        assertTrue(exam.findViewById(R.id.tv_submit).getVisibility() != View.VISIBLE);
        clickRow(exam.findViewById(R.id.recyclerview_answer), "很少");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals("3/3", ((TextView) exam.findViewById(R.id.tv_total)).getText().toString());
        assertTrue(exam.findViewById(R.id.tv_submit).getVisibility() != View.VISIBLE);
        clickRow(exam.findViewById(R.id.recyclerview_answer), "总是");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.tv_submit).getVisibility());
        click(exam.findViewById(R.id.tv_submit));
        waitUntil("submitted", () -> shadowOf(exam).peekNextStartedActivity() != null);
        // 有时 2 + 很少 3 + 总是 3
        JsonObject answers = lastResult().getAsJsonObject("answers");
        // The answers map in the store is keyed by question id, with the chosen option id as
        // value.
        assertEquals("s2012o1", answers.get("s2012").getAsString());
        assertEquals("8", lastResult().get("score").getAsString());
    }

    /** The result detail screen given a result with these dimension scores (name, score, colour). */
    private static ExamResultDetailActivity detailOf(String... dims) {
        // dims is read as name, score, colour triples, so its length must be a multiple of three.
        StringBuilder scores = new StringBuilder();
        for (int i = 0; i < dims.length; i += 3) {
            scores.append(i == 0 ? "" : ",").append("{\"name\":\"").append(dims[i]).append("\",\"score\":\"").append(dims[i + 1])
                    .append("\",\"color\":\"").append(dims[i + 2]).append("\"}");
        }
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ExamResultDetailActivity.class);
        // Total score 9 of 12 is fixed; only the scoreList varies between calls.
        intent.putExtra("exam_result_detail", "{\"score\":\"9\",\"maxScore\":\"12\",\"scoreList\":[" + scores + "]}");
        ExamResultDetailActivity detail = Robolectric.buildActivity(ExamResultDetailActivity.class, intent).setup().get();
        return detail;
    }

    @Test
    public void resultChartHasAColumnPerScoreWithItsValueAndColourAndNarrowsUpToSix() {
        ColumnChartData two = ((ColumnChartView) detailOf("语言", "2.5", "#FF0000", "动作", "6", "#00FF00")
                .findViewById(R.id.chart)).getColumnChartData();
        assertEquals(2, two.getColumns().size());
        assertEquals(2.5f, two.getColumns().get(0).getValues().get(0).getValue(), 0.001f);
        // The colour string #00FF00 ends up as Color.GREEN on the second column's value.
        assertEquals(android.graphics.Color.GREEN, two.getColumns().get(1).getValues().get(0).getColor());
        // Axis labels follow the dimension names in order.
        assertEquals("动作", new String(two.getAxisXBottom().getValues().get(1).getLabelAsChars()));
        // With two columns each fills 0.2 of its slot.
        assertEquals(0.2f, two.getFillRatio(), 0.001f);

        String[] seven = new String[21];
        for (int i = 0; i < 7; i++) {
            seven[i * 3] = "维度" + i;
            seven[i * 3 + 1] = String.valueOf(i);
            seven[i * 3 + 2] = "#0000FF";
        }
        ColumnChartData many = ((ColumnChartView) detailOf(seven).findViewById(R.id.chart)).getColumnChartData();
        assertEquals(7, many.getColumns().size());
        // Seven columns get a fill ratio of 0.6.
        assertEquals(0.6f, many.getFillRatio(), 0.001f);
    }

    /** Taps the load-more footer, the list's last row. */
    @SuppressWarnings("unchecked")
    private static LoadMoreFooterView clickFooter(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates a new holder for the last position's view type instead of looking up the bound
        // row, and clicks its view.
        View footer = adapter.onCreateViewHolder(list, adapter.getItemViewType(adapter.getItemCount() - 1)).itemView;
        assertTrue(footer instanceof LoadMoreFooterView);
        footer.performClick();
        return (LoadMoreFooterView) footer;
    }
}
