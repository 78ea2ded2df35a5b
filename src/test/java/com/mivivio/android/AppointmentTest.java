/*
 * Drives the appointment screens in Robolectric against the backend that AppHarness starts. Each
 * test starts the app, usually logs user 1 in, and moves from a tab or a started intent through
 * the counselor sheet, pay, list, detail, cancel and rating screens. It checks both the texts
 * shown and the records in backend.store. Views are found by the text they show, and the helpers
 * climb from the matched TextView to the ancestor that has a click listener or the wanted id. The
 * booking helpers take the last element of the store's appointments array as the newest.
 * AssetsTest reuses follow, tap, click and decor.
 */
package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.model.MakeModel;
import com.mivivio.android.mvp.model.entity.GuardChildStartInfo;
import com.mivivio.android.mvp.model.entity.MakeSelectTimeInfo;
import com.mivivio.android.mvp.ui.activity.assets.GuardMakeActivity;
import com.mivivio.android.mvp.ui.activity.information.InforP2PMessageActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeAppraiseActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeDetailActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeListActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSuccessActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuideActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.main.MainFirstFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainOneToOneFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Appointments: booking a slot, a guard-plan stage appointment, my list, chat, detail, cancel, rating, success page. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest extends AppHarness {

    /** Logs user 1 in through the app's own service and session, as the login screen does. */
    static void login(MainActivity main) {
        // Calls UserApi.login with the app key and user 1's number and password, blocks on the
        // first answer and requires status 1, the success status these tests expect from every
        // call. Only after that is refreshMyPage run, so the refresh sees the new login.
        assertEquals(1, com.jess.arms.c.a_2.b(main).repositoryManager().a(UserApi.class)
                .login(ApiKeys.APP_KEY, "13800000001", "123456").blockingFirst().getStatus());
        UserSession.refreshMyPage(main);
    }

    /** The first shown view whose text starts with the text. */
    static TextView find(View root, String text) {
        // Hidden subtrees are skipped whole, so a row that exists but is not shown never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Unlike AppHarness.textView this matches a prefix. So "2027-01-1" hits the first shown
        // day label that begins with it, in depth-first child order.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap, and the main loop's turn after it. */
    static void click(View view) {
        // performClick returns true only when a click listener ran, so tapping a view with no
        // listener fails the test here rather than doing nothing.
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the row (or button) that shows the text, as a finger on it would. */
    static void tap(View root, String text) {
        // The lambda cannot hand the view back, so the search runs once more after the wait
        // succeeds.
        waitUntil("'" + text + "' shown", () -> find(root, text) != null);
        View view = find(root, text);
        // The matched label itself often has no listener. The climb stops at the first ancestor
        // that has one, which is the row or button a finger would hit. If nothing up to the root
        // listens, the climb ends in an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls walk through the
     * started screens in order. The target class is checked before the activity is built with that
     * same intent and set up through to resumed.
     */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * The window's root view, used as the search root so texts anywhere on the activity's screen
     * are found.
     */
    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Books the first free slot of a counselor for a guard-plan stage through the app's own model (setup). */
    static JsonObject booked(MainActivity main, String teacherId) {
        // Books through the app's own MakeModel, as the sheet would. getInfo() goes through Gson
        // out to JSON and back in, so it can be read as MakeSelectTimeInfo.
        MakeModel model = new MakeModel(com.jess.arms.c.a_2.b(main).repositoryManager());
        MakeSelectTimeInfo sheet = new Gson().fromJson(new Gson().toJson(model.getAskTimeConfirm(teacherId).blockingFirst().getInfo()),
                MakeSelectTimeInfo.class);
        // useDate is in seconds, hence the factor of 1000 before it becomes a Date. For example,
        // 86400 becomes 86400000 ms, which is 1970-01-02 in UTC. It is formatted in the default
        // time zone.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(sheet.getDate().get(0).getUseDate() * 1000L));
        // Books the first time of the first free day. The backend must answer status 1.
        assertEquals(1, model.postOrderTeacher(teacherId, "s1", day, sheet.getDate().get(0).getUseTime().get(0), "1", "ES1")
                .blockingFirst().getStatus());
        // The returned object is the store's own element, not a copy. Tests that later set its
        // status change what the backend serves.
        JsonElement last = backend.store.getAsJsonArray("appointments").get(backend.store.getAsJsonArray("appointments").size() - 1);
        return last.getAsJsonObject();
    }

    /** The My tab's 我的预约 menu entry (jzwy://my/appointment) to the list of my appointments. */
    static MakeListActivity myAppointments(MainActivity main, String docno) {
        // Index 4 of the main pager is the My tab.
        Fragment my = tab(main, 4, MainMyFragment.class);
        // The login's refresh loads the user asynchronously, so the menu entry is only used once
        // currentUser is set and the entry is shown.
        waitUntil("logged-in My tab", () -> UserSession.currentUser != null && find(my.getView(), "我的预约") != null);
        tap(my.getView(), "我的预约");
        MakeListActivity list = follow(main, MakeListActivity.class);
        waitUntil("my appointments", () -> shows(list, docno));
        return list;
    }

    /** The row's button (查看, 评价, 联系老师) of the appointment with that number. */
    static View rowButton(MakeListActivity list, String docno, int id) {
        // Every row has the same button ids. The climb therefore stops at the first ancestor that
        // contains the id, which is this appointment's row. Going any higher would reach the list
        // and return the first row's button instead.
        View row = find(decor(list), "预约编号：#" + docno);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    @Test
    public void pickADateAndSlotWithACounselorFromTheCounselorTab() {
        MainActivity main = startApp();
        login(main);
        // Index 3 is the counselor tab.
        tap(tab(main, 3, MainOneToOneFragment.class).getView(), "王老师");
        MakeSelectTimeActivity sheet = follow(main, MakeSelectTimeActivity.class);
        waitUntil("the counselor's sheet", () -> shows(sheet, "亲子沟通"));
        assertTrue(shows(sheet, "1小时"));

        // Confirming with nothing picked is refused with a toast, first for the date and then,
        // once a date is picked, for the time.
        click(sheet.findViewById(R.id.tv_confirm));
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        // The day label carries more text after the date, so the prefix up to the opening
        // parenthesis selects 2027-01-11 alone.
        tap(decor(sheet), "2027-01-11(");
        click(sheet.findViewById(R.id.tv_confirm));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        tap(decor(sheet), "10:00-11:00");
        click(sheet.findViewById(R.id.tv_confirm));

        // A confirmed paid slot finishes the sheet and starts the pay screen with the slot.
        assertTrue(sheet.isFinishing());
        // the slot's pay screen: the counselor, the day and the price of a consultation
        PayGuideActivity pay = follow(sheet, PayGuideActivity.class);
        waitUntil("the price sheet", () -> shows(pay, "王老师（国家二级心理咨询师）"));
        assertTrue(shows(pay, "预约日期：2027-01-11") && shows(pay, "￥200") && shows(pay, "前往购买"));
        // The order record written by the purchase carries the counselor, the day, the slot and
        // the consultation price.
        JsonObject order = PaymentsTest.buy(pay, PaymentsTest.NO_WECHAT);
        assertEquals("11", order.get("teacherID").getAsString());
        assertEquals("2027-01-11", order.get("OrderDate").getAsString());
        assertEquals("10:00-11:00", order.get("OrderTime").getAsString());
        assertEquals("200.00", order.get("amount").getAsString());
        // paid, the slot is held at once: another family's new sheet no longer offers it, nor does a late order get it
        PaymentsTest.paidAndWechatSucceeds(pay, order);
        // A different family now uses the app, so the refusal below cannot come from the payer's
        // own order.
        FamilyTest.newUser(main);
        tap(tab(main, 3, MainOneToOneFragment.class).getView(), "王老师");
        MakeSelectTimeActivity other = follow(main, MakeSelectTimeActivity.class);
        tap(decor(other), "2027-01-11(");
        // The held slot is missing from the day's time list.
        assertEquals(null, find(other.findViewById(R.id.recyclerview_time), "10:00-11:00"));
        // Going straight to the pay screen for the taken slot gets past the sheet. The buy itself
        // must still be refused by the backend.
        PayGuideActivity.start(main, "11", "2027-01-11", "10:00-11:00");
        PayGuideActivity late = follow(main, PayGuideActivity.class);
        waitUntil("the late price sheet", () -> shows(late, "前往购买"));
        click(late.findViewById(R.id.tv_buy));
        waitUntil("refused", () -> "该时段已被预约，请选择其他时间".equals(ShadowToast.getTextOfLatestToast()));
        // the payer's success page opens, and my appointments hold the slot
        login(main);
        MakeSuccessActivity success = follow(pay, MakeSuccessActivity.class);
        click(success.findViewById(R.id.tv_go_make));
        MakeListActivity list = follow(success, MakeListActivity.class);
        waitUntil("the booked slot", () -> shows(list, "10:00-11:00"));
    }

    @Test
    public void theHomeTabsCounselorOpensTheSameSheetAndConfirmNeedsALogin() {
        // No login here, so confirming the sheet sends the user to the login screen instead of
        // booking.
        MainActivity main = startApp();
        tap(tab(main, 0, MainFirstFragment.class).getView(), "王老师");
        MakeSelectTimeActivity sheet = follow(main, MakeSelectTimeActivity.class);
        waitUntil("the counselor's sheet", () -> shows(sheet, "亲子沟通"));
        click(sheet.findViewById(R.id.tv_confirm));
        assertEquals("com.mivivio.android.mvp.ui.activity.account.LoginActivity",
                shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
    }

    /** The guard-plan step screen opens the stage's booking list as GuardChildStartFragment does. */
    static GuardMakeActivity stageCounselors(MainActivity main, String stageId) {
        // Two counselors on duty, shaped as the stage data the guard-plan fragment passes on.
        GuardChildStartInfo.StageInOrderBean stage = new Gson().fromJson(
                "{\"TeacherOnDuty\":{\"total\":2,\"list\":[{\"teacherID\":\"11\",\"name\":\"王老师\",\"ordertime\":8},"
                        + "{\"teacherID\":\"12\",\"name\":\"李老师\",\"ordertime\":3}]}}",
                GuardChildStartInfo.StageInOrderBean.class);
        // The booking number is "ES" plus the stage id, which the stage test below reads back as
        // esDocNo "ESs7".
        GuardMakeActivity.start(main, stageId, "ES" + stageId, stage, main.getString(R.string.str_make_1), "1");
        return follow(main, GuardMakeActivity.class);
    }

    @Test
    public void bookAGuardPlanStageAppointmentWithoutPaying() {
        MainActivity main = startApp();
        login(main);
        GuardMakeActivity counselors = stageCounselors(main, "s7");
        tap(decor(counselors), "王老师");
        MakeSelectTimeActivity sheet = follow(counselors, MakeSelectTimeActivity.class);
        waitUntil("the stage's sheet", () -> shows(sheet, "亲子沟通"));
        tap(decor(sheet), "2027-01-12(");
        tap(decor(sheet), "14:00-15:00");
        click(sheet.findViewById(R.id.tv_confirm));

        // A stage booking needs no payment: the sheet books and finishes by itself, with no pay
        // screen.
        waitUntil("booked", sheet::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The newest record must carry the stage, its booking number, the counselor, the picked
        // day and time, and order type 1.
        JsonObject booked = backend.store.getAsJsonArray("appointments").get(
                backend.store.getAsJsonArray("appointments").size() - 1).getAsJsonObject();
        assertEquals("s7", booked.get("stageID").getAsString());
        assertEquals("ESs7", booked.get("esDocNo").getAsString());
        assertEquals("11", booked.get("teacherID").getAsString());
        assertEquals("2027-01-12", booked.get("orderDate").getAsString());
        assertEquals("14:00-15:00", booked.get("orderTime").getAsString());
        assertEquals("1", booked.get("orderType").getAsString());
    }

    @Test
    public void aTakenSlotIsNeitherOfferedNorBookedTwice() {
        MainActivity main = startApp();
        login(main);
        // tap2 hands back the activity it tapped, so follow can take the screen the tap started.
        MakeSelectTimeActivity sheet = follow(tap2(stageCounselors(main, "s8"), "李老师"), MakeSelectTimeActivity.class);
        waitUntil("the sheet", () -> shows(sheet, "学习习惯"));
        // The first day label starting with 2027-01-1. Its first ten characters are the yyyy-MM-dd
        // date, for example 2027-01-12.
        String day = find(decor(sheet), "2027-01-1").getText().toString();
        // The first offered time of that day, read from its row in the time list.
        String time = ((TextView) ((ViewGroup) sheet.findViewById(R.id.recyclerview_time)).getChildAt(0)
                .findViewById(R.id.tv_time)).getText().toString();
        // another family books the slot while this sheet is open
        JsonObject taken = new JsonObject();
        // Written straight into the store as another user's active booking of that slot, so the
        // sheet still on screen offers it.
        taken.addProperty("uid", "2");
        taken.addProperty("teacherID", "12");
        taken.addProperty("orderDate", day.substring(0, 10));
        taken.addProperty("orderTime", time);
        taken.addProperty("status", "1");
        backend.store.getAsJsonArray("appointments").add(taken);
        tap(decor(sheet), day);
        tap(sheet.findViewById(R.id.recyclerview_time), time);
        click(sheet.findViewById(R.id.tv_confirm));
        // The backend refuses the confirm, and the sheet stays open so another slot can be picked.
        waitUntil("refused", () -> "该时段已被预约，请选择其他时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isFinishing());

        // a new sheet no longer offers it
        MakeSelectTimeActivity.start(main, "12");
        MakeSelectTimeActivity again = follow(main, MakeSelectTimeActivity.class);
        waitUntil("a new sheet", () -> shows(again, "学习习惯"));
        if (find(decor(again), day) != null) { // the day stays while it has other free slots
            tap(decor(again), day);
            assertEquals(null, find(again.findViewById(R.id.recyclerview_time), time));
        }
    }

    /**
     * Lets a tap be chained into follow.
     */
    private static Activity tap2(Activity activity, String text) {
        tap(decor(activity), text);
        return activity;
    }

    @Test
    public void listMyAppointmentsFromTheMyTab() {
        MainActivity main = startApp();
        login(main);
        // Counselor 12, booked with order type 1 by booked(), which the list must show as 解读报告 and
        // as pending.
        JsonObject booked = booked(main, "12");
        MakeListActivity list = myAppointments(main, booked.get("docno").getAsString());
        assertTrue(shows(list, "老师：李老师"));
        assertTrue(shows(list, "老师编号：T012"));
        assertTrue(shows(list, "预约时间：" + booked.get("orderDate").getAsString() + " " + booked.get("orderTime").getAsString()));
        assertTrue(shows(list, "预约方式：解读报告"));
        assertTrue(shows(list, "状态：预约中"));
    }

    @Test
    public void chatWithTheCounselorOfABookedAppointment() {
        MainActivity main = startApp();
        login(main);
        String docno = booked(main, "12").get("docno").getAsString();
        MakeListActivity list = myAppointments(main, docno);
        // the IM stand-in's session and the permissions the chat asks for
        NimUIKitImpl.setAccount("u1");
        // Gives the app the permissions the chat screen asks for, so it can open without a prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The account is reset in finally so a failed assertion cannot leave it set for later
        // tests.
        try {
            TextView chat = (TextView) rowButton(list, docno, R.id.tv_teacher_chat);
            assertEquals("联系老师", chat.getText().toString());
            click(chat);
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(InforP2PMessageActivity.class.getName(), next.getComponent().getClassName());
            // The chat is opened for the counselor's IM account, which is "t" plus the teacher id.
            assertEquals("t12", next.getStringExtra("account"));
        } finally {
            NimUIKitImpl.setAccount(null);
        }
    }

    @Test
    public void anAppointmentsDetail() {
        MainActivity main = startApp();
        login(main);
        JsonObject booked = booked(main, "12");
        String docno = booked.get("docno").getAsString();
        MakeListActivity list = myAppointments(main, docno);
        click(rowButton(list, docno, R.id.tv_see));
        MakeDetailActivity detail = follow(list, MakeDetailActivity.class);
        waitUntil("detail", () -> shows(detail, docno));
        assertTrue(shows(detail, "老师：李老师"));
        assertTrue(shows(detail, "工作单位：家庭教育中心"));
        assertTrue(shows(detail, "预约状态：预约中"));
        assertTrue(shows(detail, "预约方式：解读报告"));
        // While the booking is pending, the detail offers both rating and cancelling.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_go_appraise).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void cancelAnAppointmentFromItsDetail() {
        MainActivity main = startApp();
        login(main);
        JsonObject booked = booked(main, "12");
        String docno = booked.get("docno").getAsString();
        MakeListActivity list = myAppointments(main, docno);
        click(rowButton(list, docno, R.id.tv_see));
        MakeDetailActivity detail = follow(list, MakeDetailActivity.class);
        waitUntil("detail", () -> shows(detail, "预约状态：预约中"));

        // Cancelling first shows a ConfirmDialog. The idle lets its fragment attach before confirm
        // looks for it.
        click(detail.findViewById(R.id.tv_cancel));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        confirm(detail);
        waitUntil("cancelled", () -> shows(detail, "预约状态：已取消"));
        assertEquals("预约已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());
        // booked is the store's own element, so its status shows the backend's change to -1.
        assertEquals("-1", booked.get("status").getAsString());
        // Cancelling also makes the list screen behind the detail reload.
        waitUntil("the list reloads", () -> shows(list, "状态：已取消"));
    }

    /**
     * Taps confirm on the first ConfirmDialog among the activity's fragments, and fails if no such
     * dialog is attached.
     */
    static void confirm(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog) {
                click(f.getView().findViewById(R.id.tv_confirm));
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    @Test
    public void rateAFinishedAppointmentFromTheList() {
        MainActivity main = startApp();
        login(main);
        JsonObject booked = booked(main, "12");
        booked.addProperty("status", "2"); // the session took place
        String docno = booked.get("docno").getAsString();
        MakeListActivity list = myAppointments(main, docno);
        click(rowButton(list, docno, R.id.tv_evaluate));
        MakeAppraiseActivity rate = follow(list, MakeAppraiseActivity.class);
        // The rating bars are only usable once their maximum of 5 has been set by the loaded
        // scores.
        waitUntil("scores loaded", () -> ((RatingBar) rate.findViewById(R.id.rtbaogao)).getMax() == 5);
        ((RatingBar) rate.findViewById(R.id.rtbaogao)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.rtjiedu)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.rtgoutong)).setRating(3);
        // Only three of the four bars were set before this submit.
        click(rate.findViewById(R.id.tv_subimt));

        waitUntil("rated", rate::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("评价成功"));
        JsonObject assess = booked.getAsJsonObject("assess");
        assertEquals("5", assess.get("baogao").getAsString());
        assertEquals("4", assess.get("jiedu").getAsString());
        assertEquals("3", assess.get("goutong").getAsString());
        // The untouched fourth score is stored as 0.
        assertEquals("0", assess.get("fuwu").getAsString());
        // Rating moves the booking from status 2 to status 3, which the list shows as rated.
        assertEquals("3", booked.get("status").getAsString());
        waitUntil("the list shows it rated", () -> shows(list, "状态：已评价"));
    }

    @Test
    public void theBookingSuccessPageLeadsHomeOrToMyAppointments() {
        MainActivity main = startApp();
        // Each button finishes its page, so each check uses a new page instance.
        MakeSuccessActivity.start(main); // as the pay screen does once a consultation is booked
        MakeSuccessActivity page = follow(main, MakeSuccessActivity.class);
        click(page.findViewById(R.id.tv_go_home));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        MakeSuccessActivity.start(main);
        MakeSuccessActivity other = follow(main, MakeSuccessActivity.class);
        click(other.findViewById(R.id.tv_go_make));
        assertEquals(MakeListActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void aRatingNeedsAFinishedAppointmentAndTheScoresShowOnTheDetail() {
        MainActivity main = startApp();
        login(main);
        JsonObject booked = booked(main, "12");
        // Opened directly with the booking's order id while it is still pending.
        MakeDetailActivity.start(main, booked.get("orderID").getAsString());
        MakeDetailActivity detail = follow(main, MakeDetailActivity.class);
        waitUntil("detail", () -> shows(detail, "预约状态：预约中"));
        click(detail.findViewById(R.id.tv_go_appraise));
        MakeAppraiseActivity early = follow(detail, MakeAppraiseActivity.class);
        click(early.findViewById(R.id.tv_subimt));
        // Rating a pending booking is refused, and the rating screen stays open.
        waitUntil("refused", () -> "预约完成后才能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(early.isFinishing());

        // Marked as taken place, after which the same rating goes through.
        booked.addProperty("status", "2");
        MakeAppraiseActivity.start(main, booked.get("orderID").getAsString());
        MakeAppraiseActivity rate = follow(main, MakeAppraiseActivity.class);
        ((RatingBar) rate.findViewById(R.id.rtfuwu)).setRating(2);
        click(rate.findViewById(R.id.tv_subimt));
        waitUntil("rated", rate::isFinishing);
        // The detail opened earlier reloads once the rating is in, and hides its rating button.
        waitUntil("the detail shows the scores", () -> shows(detail, "服务评分：2分"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_go_appraise).getVisibility());
        // the time of the rating is a date, with no score unit
        TextView created = detail.findViewById(R.id.tv_detail_created);
        // The rating time is a full date and time with seconds, for example 评价时间：2027-01-11
        // 10:00:00.
        assertTrue(created.getText().toString().matches("评价时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());
    }
}
