package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.PayService;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.ui.activity.assets.NiceCourseListActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCourseActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeListActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSuccessActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayCourseActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuideActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuradPlanActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentSingleActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayPeqsExamActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.wxapi.WXPayEntryActivity;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.StoredOrders;

/**
 * Payments: each pay screen opened with the intent its caller builds, its price sheet from the
 * stand-in, the pay method, the order (priced by the stand-in, left unpaid) handed to the pay SDK,
 * and, once a test marks the order paid and WeChat answers, the screen's success path.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest extends AppHarness {
    /** The WeChat SDK finds no WeChat app on this device (isWXAppInstalled is false), so the app says so. */
    private static final String NO_WECHAT = "微信未安装或版本过低!";

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Events events = new Events();
    private MainActivity main;

    /** What the pay screens post on the app's event bus. */
    public static class Events {
        final List<Integer> refresh2 = new ArrayList<>();
        final List<String> refresh = new ArrayList<>();

        @Subscribe
        public void on(AppEvents.RefreshEvent2 event) {
            refresh2.add(event.getType());
        }

        @Subscribe
        public void on(AppEvents.RefreshEvent event) {
            refresh.add(event.getStatus());
        }
    }

    @Before
    public void startLoggedIn() {
        main = startApp();
        assertEquals(1, com.jess.arms.c.a_2.b(main).repositoryManager().a(UserApi.class)
                .login(ApiKeys.APP_KEY, "13800000001", "123456").blockingFirst().getStatus());
        UserSession.refreshMyPage(main);
        com.elbbbird.android.socialsdk.a.a_2.a().b(events);
    }

    @After
    public void closeScreens() {
        // screens stay on the app's one event bus until destroyed
        com.elbbbird.android.socialsdk.a.a_2.a().c(events);
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    /** Follows the screen change the activity just made. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
        opened.add(c);
        return c.get();
    }

    /** The list row (pay method or product) showing the text. */
    private static View row(Activity activity, int list, String text) {
        RecyclerView rv = activity.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    private static boolean selected(View payRow) {
        ImageView radio = payRow.findViewById(R.id.iv_select);
        return shadowOf(radio.getDrawable()).getCreatedFromResId() == R.drawable.icon_radio_select;
    }

    /** Buys with the chosen method; the order reaches the stand-in and is handed to the SDK. */
    private JsonObject buy(Activity pay, String handOff) {
        int before = StoredOrders.count(backend);
        ShadowToast.reset();
        // ButterKnife takes the next click only once the main thread has run on
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.tv_buy).performClick();
        waitUntil("hand-off", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(handOff, ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, StoredOrders.count(backend));
        JsonObject order = StoredOrders.last(backend);
        assertFalse(order.get("paid").getAsBoolean());
        return order;
    }

    /** WeChat's answer as WeChat sends it: the SDK's Bundle form of a PayResp, to WXPayEntryActivity. */
    private void wechatAnswers(Activity from, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(from, args));
        assertTrue(follow(from, WXPayEntryActivity.class).isFinishing());
    }

    /** The order is paid only by the test's own call; then WeChat reports success. */
    private void paidAndWechatSucceeds(Activity pay, JsonObject order) {
        backend.markPaid(order.get("orderNo").getAsString());
        wechatAnswers(pay, 0);
        assertTrue(pay.isFinishing());
    }

    private <T extends Activity> T open(Class<T> cls, Runnable start, String loaded) {
        start.run();
        T pay = follow(main, cls);
        waitUntil(loaded, () -> shows(pay, loaded));
        return pay;
    }

    @Test
    public void buyAPaidCourse() {
        PayCourseActivity pay = open(PayCourseActivity.class, () -> PayCourseActivity.start(main, "101"), "如何培养孩子的专注力");
        assertTrue(shows(pay, "合计：￥9.90"));
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("101", order.get("article_id").getAsString());
        assertEquals("9.90", order.get("amount").getAsString());

        paidAndWechatSucceeds(pay, order);
        assertEquals(NiceCourseListActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-10, (int) events.refresh2.get(0));
    }

    @Test
    public void bookAPaidConsultationSlot() {
        PayGuideActivity pay = open(PayGuideActivity.class,
                () -> PayGuideActivity.start(main, "11", "2026-12-20", "09:00-10:00"), "王老师（国家二级心理咨询师）");
        assertTrue(shows(pay, "预约日期：2026-12-20"));
        assertTrue(shows(pay, "￥200"));
        assertTrue(shows(pay, "前往购买"));
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("09:00-10:00", order.get("OrderTime").getAsString());
        assertEquals("200.00", order.get("amount").getAsString());

        paidAndWechatSucceeds(pay, order);
        assertEquals(MakeSuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(10, (int) events.refresh2.get(0));
    }

    @Test
    public void spendAPackageOnAConsultationSlot() {
        // a guide-group package (3 uses) ordered through the app's service, paid by the test
        HashMap<String, String> params = new HashMap<>();
        params.put("payfor", "46");
        params.put("datafrom", "guide");
        com.jess.arms.c.a_2.b(main).repositoryManager().a(PayService.class).postWeixinCoding(ApiKeys.APP_KEY, params).blockingFirst();
        backend.markPaid(backend.lastOrderNo());

        PayGuideActivity pay = open(PayGuideActivity.class,
                () -> PayGuideActivity.start(main, "12", "2026-12-21", "14:00-15:00"), "李老师");
        assertTrue(shows(pay, "已预约0次，剩余3次"));
        assertTrue(shows(pay, "立即使用套餐预约"));
        pay.findViewById(R.id.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) pay.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog).findFirst().get();
        assertTrue(texts(dialog.getView()).contains("是否使用套餐进行预约？"));
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitUntil("booked", () -> pay.isFinishing());
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // the success page opens over my appointments
        assertEquals(MakeSuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MakeListActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("success", events.refresh.get(0));

        PayGuideActivity again = open(PayGuideActivity.class,
                () -> PayGuideActivity.start(main, "12", "2026-12-22", "14:00-15:00"), "李老师");
        assertTrue(shows(again, "已预约1次，剩余2次"));
    }

    @Test
    public void buyTheStandardGuardPlan() {
        PayGuradPlanActivity pay = open(PayGuradPlanActivity.class,
                () -> PayGuradPlanActivity.start(main, "stand", new HashMap()), "标准守护计划");
        assertTrue(shows(pay, "合计：￥1980"));
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("13800000001", order.get("mobile").getAsString());
        assertEquals("1980.00", order.get("amount").getAsString());

        paidAndWechatSucceeds(pay, order);
        assertEquals(1, (int) events.refresh2.get(0));
    }

    @Test
    public void buyTheGuideGroupPackage() {
        PayGuradPlanActivity pay = open(PayGuradPlanActivity.class,
                () -> PayGuradPlanActivity.start(main, "guide_group", new HashMap<>()), "一对一指导套餐");
        assertTrue(shows(pay, "合计：￥480.00"));
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("guide", order.get("datafrom").getAsString());
        assertEquals("480.00", order.get("amount").getAsString());

        paidAndWechatSucceeds(pay, order);
        assertEquals(46, (int) events.refresh2.get(0));
    }

    @Test
    public void buyATrainingPlan() {
        Map<String, String> extras = new HashMap<>();
        extras.put("ID", "31");
        PayGuradPlanActivity pay = open(PayGuradPlanActivity.class,
                () -> PayGuradPlanActivity.start(main, "training", extras), "父母成长训练营");
        assertTrue(shows(pay, "合计：￥299.00"));
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("31", order.get("ptid").getAsString());
        assertEquals("299.00", order.get("amount").getAsString());
    }

    @Test
    public void buyAStudyPlan() {
        Map<String, String> extras = new HashMap<>();
        extras.put("ID", "45");
        PayGuradPlanActivity pay = open(PayGuradPlanActivity.class,
                () -> PayGuradPlanActivity.start(main, "study", extras), "学习力提升计划");
        assertTrue(shows(pay, "合计：￥199.00"));
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("12", order.get("payfor").getAsString());
        assertEquals("199.00", order.get("amount").getAsString());
    }

    @Test
    public void buyGoodsWithSubItemsAtTheirTotal() {
        Map<String, String> extras = new HashMap<>();
        extras.put("ID", "71");
        extras.put("datafrom", "goods");
        PayGuradPlanActivity pay = open(PayGuradPlanActivity.class,
                () -> PayGuradPlanActivity.start(main, "goodspay", extras), "沙盘游戏课");
        assertTrue(shows(pay, "合计：￥399.00"));
        row(pay, R.id.recyclerview_sublist, "沙具套装").findViewById(R.id.cb_product).performClick();
        row(pay, R.id.recyclerview_sublist, "指导手册").findViewById(R.id.cb_product).performClick();
        assertTrue(shows(pay, "合计：￥19.50"));
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("71", order.get("payfor").getAsString());
        assertEquals("1", order.get("isSubPay").getAsString());
        assertEquals("19.50", order.get("amount").getAsString());

        paidAndWechatSucceeds(pay, order);
        assertEquals(71, (int) events.refresh2.get(0));
        // once paid, the sub-items show as bought and can't be ticked again
        PayGuradPlanActivity again = open(PayGuradPlanActivity.class,
                () -> PayGuradPlanActivity.start(main, "goodspay", extras), "沙盘游戏课");
        CheckBox bought = row(again, R.id.recyclerview_sublist, "沙具套装").findViewById(R.id.cb_product);
        assertEquals("沙具套装(已购买)", bought.getText().toString());
        assertFalse(bought.isEnabled());
    }

    @Test
    public void buyCoursePackages() {
        PayParentActivity pay = open(PayParentActivity.class, () -> PayParentActivity.start(main, "", ""), "0-3岁家长课");
        assertTrue(shows(pay, "合计：￥0.00"));
        pay.findViewById(R.id.tv_buy).performClick();
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());

        row(pay, R.id.recyclerview_group, "3-6岁家长课").findViewById(R.id.cb_product).performClick();
        row(pay, R.id.recyclerview_group, "0-3岁家长课").findViewById(R.id.cb_product).performClick();
        assertTrue(shows(pay, "合计：￥29.80"));
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("82,81", order.get("GoodsID").getAsString());
        assertEquals("29.80", order.get("amount").getAsString());

        paidAndWechatSucceeds(pay, order);
        assertEquals(ParentYoCourseActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, (int) events.refresh2.get(0));
        PayParentActivity again = open(PayParentActivity.class, () -> PayParentActivity.start(main, "", ""), "0-3岁家长课");
        assertFalse(row(again, R.id.recyclerview_group, "0-3岁家长课(已购买)").findViewById(R.id.cb_product).isEnabled());
    }

    @Test
    public void buyASingleCourse() {
        PayParentSingleActivity pay = open(PayParentSingleActivity.class,
                () -> PayParentSingleActivity.start(main, "811", "1"), "安全感从哪里来");
        assertTrue(shows(pay, "微课：依恋与安全感"));
        assertTrue(shows(pay, "合计：￥3.00"));
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("811", order.get("goodsid").getAsString());
        assertEquals("3.00", order.get("amount").getAsString());

        paidAndWechatSucceeds(pay, order);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(ParentYoCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, (int) events.refresh2.get(0));
    }

    @Test
    public void buyAnExam() {
        PayPeqsExamActivity pay = open(PayPeqsExamActivity.class, () -> PayPeqsExamActivity.start(main, "201"), "儿童注意力测评");
        assertTrue(shows(pay, "合计：￥19.90"));
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("exam", order.get("datafrom").getAsString());
        assertEquals("19.90", order.get("amount").getAsString());

        paidAndWechatSucceeds(pay, order);
        assertEquals(-1, (int) events.refresh2.get(0));
    }

    @Test
    public void payMethodChoiceAndUnpaidAnswersLeaveTheScreenOpen() {
        PayPeqsExamActivity pay = open(PayPeqsExamActivity.class, () -> PayPeqsExamActivity.start(main, "201"), "儿童注意力测评");
        // WeChat is preselected; a tap moves the choice
        assertTrue(selected(row(pay, R.id.recyclerview, "微信支付")));
        assertFalse(selected(row(pay, R.id.recyclerview, "支付宝")));
        row(pay, R.id.recyclerview, "支付宝").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selected(row(pay, R.id.recyclerview, "支付宝")));
        assertFalse(selected(row(pay, R.id.recyclerview, "微信支付")));

        // Alipay never pays here: the order stays unpaid and the screen open
        JsonObject order = buy(pay, "支付宝不可用，未支付");
        assertEquals("19.90", order.get("amount").getAsString());
        assertFalse(pay.isFinishing());
        // a WeChat answer other than success (user cancelled) changes nothing
        wechatAnswers(pay, -2);
        assertFalse(pay.isFinishing());
        assertTrue(events.refresh2.isEmpty());
    }

    @Test
    public void aBookingClosesOnlyOnASuccessRefresh() {
        PayGuideActivity pay = open(PayGuideActivity.class,
                () -> PayGuideActivity.start(main, "11", "2026-12-20", "09:00-10:00"), "王老师");
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent());
        assertFalse(pay.isFinishing());
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent("success"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void refusedSheetsAndOrdersReachTheUserAsMessages() {
        Map<String, String> extras = new HashMap<>();
        extras.put("ID", "999");
        PayGuradPlanActivity unknown = open(PayGuradPlanActivity.class,
                () -> PayGuradPlanActivity.start(main, "training", extras), "支付");
        waitUntil("refusal", () -> "训练营不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_content).getVisibility());

        PayCourseActivity pay = open(PayCourseActivity.class, () -> PayCourseActivity.start(main, "101"), "如何培养孩子的专注力");
        com.jess.arms.c.a_2.b(main).repositoryManager().a(UserApi.class).logout(ApiKeys.APP_KEY).blockingFirst();
        int before = StoredOrders.count(backend);
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.tv_buy).performClick();
        waitUntil("refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, StoredOrders.count(backend));
    }
}
