/*
 * Checkout for booking a session with a teacher at a date and time passed in by start. initData
 * hides the content and asks the presenter for the booking price. renderGuide then takes one of
 * two paths by left_times. With package uses left, the buy button books directly after a confirm
 * dialog; otherwise a pay-method list is shown and the button sends a WeChat or Alipay request.
 * Replies return through showEntity under the tag strings the requests used, and a successful
 * payment or booking opens the success screen and closes this one.
 */
package com.mivivio.android.mvp.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerPayComponent;
import com.mivivio.android.di.module.PayModule;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.contract2.ProfileView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.PayAliPayBean;
import com.mivivio.android.mvp.model.entity.PayGuideInfo;
import com.mivivio.android.mvp.model.entity.PayTypeBean;
import com.mivivio.android.mvp.model.entity.PayWechatBean;
import com.mivivio.android.mvp.presenter.PayPresenter;
import com.mivivio.android.mvp.ui.activity.make.MakeListActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSuccessActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.PayUtils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;

/**
 * 类描述：支付确认
 */
public class PayGuideActivity extends MvpBaseActivity<PayPresenter> implements ProfileView {

    /**
     * Extra keys shared by start and initData; the same names are reused as request parameter
     * names in onClickBindView.
     */
    private static final String TEACHER_ID = "teacherID";
    private static final String ORDERDATE = "OrderDate";
    private static final String ORDERTIME = "OrderTime";
    @BindView(R.id.recyclerview) protected RecyclerView mRecyclerView;
    @BindView(R.id.tv_desc) protected TextView mTvDesc;
    @BindView(R.id.tv_name) protected TextView mTvName;
    @BindView(R.id.tv_date) protected TextView mTvDate;
    @BindView(R.id.tv_price) protected TextView mTvPricec;
    @BindView(R.id.tv_count_desc) protected TextView mTvCount;
    @BindView(R.id.tv_time) protected TextView mTvTime;
    @BindView(R.id.tv_buy) protected TextView mTvBuy;

    public static void start(Context context, String teacherId, String orderDate, String orderTime) {
        Intent intent = new Intent(context, PayGuideActivity.class);
        intent.putExtra(TEACHER_ID, teacherId);
        intent.putExtra(ORDERDATE, orderDate);
        intent.putExtra(ORDERTIME, orderTime);
        context.startActivity(intent);
    }

    /**
     * Set by the "Home_Angel_McroAskPay" reply; the buy handler and the payment bus handlers read
     * it.
     */
    PayGuideInfo guideInfo;
    private String teacherId;
    /**
     * Selected pay method key, preset to "1". It matters only when no package uses remain.
     */
    private String payType = "1";
    private String orderDate;
    private String orderTime;

    /**
     * Fills the teacher, date, time and price texts. The count line is formatted with up_count and
     * left_times and then parsed as HTML.
     */
    private void renderGuide() {
        mTvDesc.setText(getResources().getString(R.string.str_pay_guide_desc, guideInfo.getIntro()));
        mTvName.setText(getResources().getString(R.string.str_pay_guide_teacher, guideInfo.getName(), guideInfo.getJobforte()));
        mTvDate.setText(getResources().getString(R.string.str_pay_guide_date, guideInfo.getOrderDate()));
        mTvTime.setText(getResources().getString(R.string.str_pay_guide_time, guideInfo.getOrderTime()));
        mTvPricec.setText(getResources().getString(R.string.str_pay_price, "" + guideInfo.getPrice()));
        mTvCount.setText(Html.fromHtml(getResources().getString(R.string.str_pay_guide_group, "" + guideInfo.getUp_count(), "" + guideInfo.getLeft_times())));
        // The count line and the pay section start hidden, so each call shows only the parts for
        // the path it takes.
        mTvCount.setVisibility(View.GONE);
        findViewById(R.id.ll_other).setVisibility(View.GONE);
        // For example, left_times 2 shows the count line and the package button text and builds no
        // list. left_times 0 shows the pay section and its list instead.
        if (guideInfo.getLeft_times() > 0) {
            mTvCount.setVisibility(View.VISIBLE);
            mTvBuy.setText("立即使用套餐预约");
        } else {
            mTvBuy.setText("前往购买");
            findViewById(R.id.ll_other).setVisibility(View.VISIBLE);
            c adapter = new c<PayTypeBean>(R.layout.layout_pay_item, guideInfo.getPaytype()) {
                @Override public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final PayTypeBean bean, int position) {
                    holder.a(R.id.tv_title, bean.getCategoryName());
                    // Only the row whose key equals payType gets the selected drawable.
                    if (bean.getCategoryKey().equals(payType)) {
                        holder.a(R.id.iv_select, R.drawable.icon_radio_select);
                    } else {
                        holder.a(R.id.iv_select, R.drawable.icon_radio_nomal);
                    }
                    switch (bean.getCategoryKey()) {
                        case "1":
                            holder.a(R.id.iv_pay, R.drawable.icon_pay_wechat);
                            break;
                        case "3":
                            holder.a(R.id.iv_pay, R.drawable.icon_pay_alipay);
                            break;
                    }
                    // Tapping a row selects it, and notifyDataSetChanged redraws all rows so only
                    // one stays marked.
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            payType = bean.getCategoryKey();
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_guide;
    }

    @Override public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerPayComponent.builder().initialize(appComponent).payModule(new PayModule(this)).build().inject(this);
    }

    @Override public void showMessage(@NonNull String message) {
        showToast(message);
    }

    /**
     * Any reply makes the content visible. The info is turned into JSON and parsed so it becomes a
     * PayGuideInfo, while the payment cases cast the whole entity to the bean PayUtils expects.
     */
    @Override public void showEntity(String type, BaseEntity entity) {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String json = new Gson().toJson(entity.getInfo());
        switch (type) {
            case "Home_Angel_McroAskPay":
                guideInfo = new Gson().fromJson(json, PayGuideInfo.class);
                renderGuide();
                break;
            case "paybyweixincoding":
                PayUtils.wechatPay(this, (PayWechatBean) entity);
                break;
            case "HomeAlipayStartPlay":
                PayUtils.aliPay(this, (PayAliPayBean) entity);
                break;
            // A package booking succeeded. This case opens the booking list, passes RefreshEvent2
            // with payfor and a RefreshEvent with status "success" to a_2.a().a, and shows the
            // info text as a toast. It then starts the success screen after the list, so that
            // screen ends up on top, and finishes.
            case "HomeAngelMcroAskTimePay":
                MakeListActivity.start(this);
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(guideInfo.getPayfor()));
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent("success"));
                showToast(entity.getInfo().toString());
                MakeSuccessActivity.start(this);
                finish();
                break;
        }
    }

    @Override public void hideLoading() {
        dismissLoading();
    }

    @Override public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        teacherId = getIntent().getStringExtra(TEACHER_ID);
        orderDate = getIntent().getStringExtra(ORDERDATE);
        orderTime = getIntent().getStringExtra(ORDERTIME);
        // The three extras are sent exactly as received; a missing one stays null.
        presenter.loadAskPay("Home_Angel_McroAskPay", teacherId, orderDate, orderTime);
    }

    @Override public String getPageTitle() {
        return "支付";
    }

    @Override public void showLoading() {
        showLoadingDialog();
    }

    @OnClick({ R.id.tv_buy }) protected void onClickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // remaining package uses are booked directly after confirmation
                if (guideInfo.getLeft_times() > 0) {
                    // bookAskTime runs only when the dialog is confirmed. The early return keeps
                    // the paid path below from running whenever package uses remain.
                    ConfirmDialog.newInstance("是否使用套餐进行预约？")
                            .setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                @Override public void onConfirm() {
                                    presenter.bookAskTime("HomeAngelMcroAskTimePay", teacherId, orderDate, orderTime);
                                }
                            })
                            .show(getSupportFragmentManager());
                    return;
                }
                // payType only takes keys from the list rows and starts as "1", so this fails only
                // for a row with an empty key.
                if (TextUtils.isEmpty(payType)) {
                    showToast("请选择支付方式");
                    return;
                }
                // payfor comes from the loaded info, and the teacher, date and time come from the
                // intent. payType "1" goes to WeChat and "3" to Alipay, while any other key sends
                // nothing.
                HashMap<String, String> params = new HashMap<>();
                params.put("payfor", "" + guideInfo.getPayfor());
                params.put("teacherID", teacherId);
                params.put("OrderDate", orderDate);
                params.put("OrderTime", orderTime);
                switch (payType) {
                    case "1":
                        presenter.submitWechatPay("paybyweixincoding", params);
                        break;
                    case "3":
                        presenter.submitAliPay("HomeAlipayStartPlay", params);
                        break;
                }
                break;
        }
    }

    /**
     * Alipay result: opens the success screen, passes RefreshEvent2 with payfor to a_2.a().a, and
     * closes the checkout.
     */
    @Subscribe public void refreshByBus(PayAliPayBean payBean) {
        MakeSuccessActivity.start(this);
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(guideInfo.getPayfor()));
        finish();
    }

    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent refreshEvent) {
        // Closes this screen for any RefreshEvent whose status is "success", such as the one
        // showEntity sends after a package booking.
        if ("success".equals(refreshEvent.getStatus()))
            finish();
    }

    @Subscribe public void refreshByBus(BaseResp baseResp) {
        // errCode 0 is the WeChat SDK's success code; any other code leaves the screen open.
        if (baseResp.errCode == 0) {
            MakeSuccessActivity.start(this);
            com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(guideInfo.getPayfor()));
            finish();
        }
    }
}
