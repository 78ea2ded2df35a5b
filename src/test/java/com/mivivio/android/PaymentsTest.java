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
import com.mivivio.android.api.UserApi;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.ui.activity.assets.GuardGuideActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeListActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSuccessActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayCourseActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuideActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuradPlanActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayPeqsExamActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanGuideActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.main.MainOneToOneFragment;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.wxapi.WXPayEntryActivity;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.StoredOrders;

/**
 * Payments: the pay helpers the buy journeys use (each journey runs from the page a user buys on,
 * in the test class of that page), spending a consultation package, and the rules the pay screens
 * rest on: price totals, the pay-method choice, closing only on success, refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest extends AppHarness {
    /** The WeChat SDK finds no WeChat app on this device (isWXAppInstalled is false), so the app says so. */
    static final String NO_WECHAT = "微信未安装或版本过低!";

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

    /** Follows the screen change the activity just made. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The pay screen the page opened, once its price sheet from the stand-in shows the product and its total. */
    static <T extends Activity> T payScreen(Activity page, Class<T> cls, String product, String total) {
        T pay = follow(page, cls);
        waitUntil(product, () -> shows(pay, product));
        assertTrue(texts(pay.getWindow().getDecorView()).toString(), shows(pay, "合计：￥" + total));
        return pay;
    }

    /** The list row (pay method or product) showing the text. */
    static View row(Activity activity, int list, String text) {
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

    /** Buys with the chosen method (WeChat unless changed); the order reaches the stand-in, unpaid, and goes to the SDK. */
    static JsonObject buy(Activity pay, String handOff) {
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
    static void wechatAnswers(Activity from, int errCode) {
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

    /** The order is paid only by the test's own call; then WeChat reports success and the pay screen closes. */
    static void paidAndWechatSucceeds(Activity pay, JsonObject order) {
        backend.markPaid(order.get("orderNo").getAsString());
        wechatAnswers(pay, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
    }

    /** The counselor tab's counselor, a day and a time picked on the slot sheet, and the pay screen it opens. */
    private PayGuideActivity slot(String counselor, String day, String time) {
        AppointmentTest.tap(tab(main, 3, MainOneToOneFragment.class).getView(), counselor);
        MakeSelectTimeActivity sheet = follow(main, MakeSelectTimeActivity.class);
        AppointmentTest.tap(sheet.getWindow().getDecorView(), day + "(");
        AppointmentTest.tap(sheet.getWindow().getDecorView(), time);
        AppointmentTest.click(sheet.findViewById(R.id.tv_confirm));
        PayGuideActivity pay = follow(sheet, PayGuideActivity.class);
        waitUntil("the slot's sheet", () -> shows(pay, counselor));
        return pay;
    }

    @Test
    public void buyTheGuidePackageOnTheGuidePageAndSpendItOnACounselorSlot() {
        GuardPlanGuideActivity page = ProductTest.plan(3, "专家指导计划", GuardPlanGuideActivity.class);
        CourseTest.click(page.findViewById(R.id.tv_buy));
        // at the price the guide page offers (its time dialog strikes 300.00 through)
        PayGuradPlanActivity pay = payScreen(page, PayGuradPlanActivity.class, "专家指导计划", "199.00");
        JsonObject order = buy(pay, NO_WECHAT);
        assertEquals("46", order.get("payfor").getAsString());
        assertEquals("guide", order.get("datafrom").getAsString());
        assertEquals("199.00", order.get("amount").getAsString());
        paidAndWechatSucceeds(pay, order);
        // the guide page opens my guide plan, which now holds the package
        GuardGuideActivity mine = follow(page, GuardGuideActivity.class);
        waitUntil("my package", () -> shows(mine, order.get("orderNo").getAsString()));

        PayGuideActivity spend = slot("李老师", "2027-01-13", "09:00-10:00");
        assertTrue(shows(spend, "已预约0次，剩余3次"));
        assertTrue(shows(spend, "立即使用套餐预约"));
        spend.findViewById(R.id.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) spend.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog).findFirst().get();
        assertTrue(texts(dialog.getView()).contains("是否使用套餐进行预约？"));
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitUntil("booked", () -> spend.isFinishing());
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // the success page opens over my appointments (and the guide page, still open, shows my guide plan again)
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(spend).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertEquals(0, opened.indexOf(MakeSuccessActivity.class.getName()));
        assertTrue(opened.contains(MakeListActivity.class.getName()));
        assertEquals("success", events.refresh.get(0));

        assertTrue(shows(slot("李老师", "2027-01-14", "09:00-10:00"), "已预约1次，剩余2次"));
        // my guide plan lists the booking made with the package
        waitUntil("the package's booking", () -> shows(mine, "一对一咨询"));
    }

    @Test
    public void totalsFollowTheCheckedGroupsAndSubItems() {
        Map<String, String> extras = new HashMap<>();
        extras.put("ID", "51");
        extras.put("datafrom", "goods");
        PayGuradPlanActivity.start(main, "goodspay", extras);
        PayGuradPlanActivity goods = payScreen(main, PayGuradPlanActivity.class, "家庭沙盘", "399.00");
        row(goods, R.id.recyclerview_sublist, "沙具套装").findViewById(R.id.cb_product).performClick();
        row(goods, R.id.recyclerview_sublist, "指导手册").findViewById(R.id.cb_product).performClick();
        assertTrue(shows(goods, "合计：￥19.50"));
        JsonObject subs = buy(goods, NO_WECHAT);
        assertEquals("51", subs.get("payfor").getAsString());
        assertEquals("1", subs.get("isSubPay").getAsString());
        assertEquals("19.50", subs.get("amount").getAsString());

        paidAndWechatSucceeds(goods, subs);
        assertEquals(51, (int) events.refresh2.get(0));
        // once paid, the sub-items show as bought and can't be ticked again
        PayGuradPlanActivity.start(main, "goodspay", extras);
        PayGuradPlanActivity again = payScreen(main, PayGuradPlanActivity.class, "家庭沙盘", "399.00");
        CheckBox bought = row(again, R.id.recyclerview_sublist, "沙具套装").findViewById(R.id.cb_product);
        assertEquals("沙具套装(已购买)", bought.getText().toString());
        assertFalse(bought.isEnabled());

        PayParentActivity.start(main, "", "");
        PayParentActivity groups = payScreen(main, PayParentActivity.class, "3-4岁亲子课程包", "0.00");
        groups.findViewById(R.id.tv_buy).performClick();
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        row(groups, R.id.recyclerview_group, "5-6岁亲子课程包").findViewById(R.id.cb_product).performClick();
        row(groups, R.id.recyclerview_group, "3-4岁亲子课程包").findViewById(R.id.cb_product).performClick();
        assertTrue(shows(groups, "合计：￥498.00"));
        JsonObject both = buy(groups, NO_WECHAT);
        assertEquals("2,1", both.get("GoodsID").getAsString());
        assertEquals("498.00", both.get("amount").getAsString());
    }

    @Test
    public void payMethodChoiceAndUnpaidAnswersLeaveTheScreenOpen() {
        PayPeqsExamActivity.start(main, "e204");
        PayPeqsExamActivity pay = payScreen(main, PayPeqsExamActivity.class, "亲子关系专业测评", "30");
        // WeChat is preselected; a tap moves the choice
        assertTrue(selected(row(pay, R.id.recyclerview, "微信支付")));
        assertFalse(selected(row(pay, R.id.recyclerview, "支付宝")));
        row(pay, R.id.recyclerview, "支付宝").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selected(row(pay, R.id.recyclerview, "支付宝")));
        assertFalse(selected(row(pay, R.id.recyclerview, "微信支付")));

        // Alipay never pays here: the order stays unpaid and the screen open
        JsonObject order = buy(pay, "支付宝不可用，未支付");
        assertEquals("30.00", order.get("amount").getAsString());
        assertFalse(pay.isFinishing());
        // a WeChat answer other than success (user cancelled) changes nothing
        wechatAnswers(pay, -2);
        assertFalse(pay.isFinishing());
        assertTrue(events.refresh2.isEmpty());
    }

    @Test
    public void aBookingClosesOnlyOnASuccessRefresh() {
        PayGuideActivity.start(main, "11", "2027-01-11", "09:00-10:00");
        PayGuideActivity pay = follow(main, PayGuideActivity.class);
        waitUntil("the slot's sheet", () -> shows(pay, "王老师"));
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent());
        assertFalse(pay.isFinishing());
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent("success"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void refusedSheetsAndOrdersReachTheUserAsMessages() {
        Map<String, String> extras = new HashMap<>();
        extras.put("ID", "999");
        PayGuradPlanActivity.start(main, "training", extras);
        PayGuradPlanActivity unknown = follow(main, PayGuradPlanActivity.class);
        waitUntil("refusal", () -> "训练营不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_content).getVisibility());

        PayCourseActivity.start(main, "701");
        PayCourseActivity pay = payScreen(main, PayCourseActivity.class, "专注力训练精品课", "99.00");
        com.jess.arms.c.a_2.b(main).repositoryManager().a(UserApi.class).logout(ApiKeys.APP_KEY).blockingFirst();
        int before = StoredOrders.count(backend);
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.tv_buy).performClick();
        waitUntil("refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, StoredOrders.count(backend));
    }
}
