/*
 * Shows a paid exam's title, description and price, lets the user pick a payment method, and
 * starts a WeChat or Alipay payment for it. initData hides the content, reads the exam id from the
 * launching intent and asks the presenter for the pay details. The presenter answers through
 * showEntity, keyed by a request tag, which either fills the views or hands a payment response to
 * PayUtils. The chosen method lives in payType, which the list rows and the buy button share. Two
 * Otto subscribers close the screen when a payment result arrives, first posting a refresh event
 * that carries the exam's payfor value.
 */
package com.mivivio.android.mvp.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.b.c;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerPayComponent;
import com.mivivio.android.di.module.PayModule;
import com.mivivio.android.mvp.contract2.ProfileView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.PayAliPayBean;
import com.mivivio.android.mvp.model.entity.PayPeqsExamBean;
import com.mivivio.android.mvp.model.entity.PayTypeBean;
import com.mivivio.android.mvp.model.entity.PayWechatBean;
import com.mivivio.android.mvp.presenter.PayPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.PayUtils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;

public class PayPeqsExamActivity extends MvpBaseActivity<PayPresenter> implements ProfileView {


    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.tv_desc)
    protected TextView mTvDesc;
    @BindView(R.id.tv_title)
    protected TextView mTvTitel;
    @BindView(R.id.tv_price)
    protected TextView mTvPricec;
    /**
     * Pay details decoded in showEntity. Null until the HomePeqsExamPay response arrives; the buy
     * button and both subscribers read it.
     */
    PayPeqsExamBean exam;
    /**
     * Kept from the intent so the buy request can send it back as examID.
     */
    private String examId;
    // "1" = WeChat, "3" = Alipay
    private String payType = "1";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_peqs_exam;
    }

    /**
     * Puts the exam id under the "examID" extra, the same key initData reads back, so the two must
     * stay in step.
     */
    public static void start(Context context,String examId) {
        Intent intent = new Intent(context, PayPeqsExamActivity.class);
        intent.putExtra("examID", examId);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerPayComponent.builder()
                .initialize(appComponent)
                .payModule(new PayModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }


    /**
     * Every response first reveals the content layout. For the exam tag, the payload's info is
     * round-tripped through Gson, object to JSON to PayPeqsExamBean, to turn whatever getInfo
     * holds into the bean. The two payment tags instead cast the whole entity, so the presenter
     * must deliver a PayWechatBean or PayAliPayBean for those. Unknown tags fall through with
     * nothing done.
     */
    @Override
    public void showEntity(String requestTag,BaseEntity baseEntity) {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String data = new Gson().toJson(baseEntity.getInfo());
        switch (requestTag) {
            case "HomePeqsExamPay":
                exam = new Gson().fromJson(data, PayPeqsExamBean.class);
                setupViews();
                break;
            case "paybyweixincoding":
                PayUtils.wechatPay(this, (PayWechatBean) baseEntity);
                break;
            case "HomeAlipayStartPlay":
                PayUtils.aliPay(this, (PayAliPayBean) baseEntity);
                break;
        }

    }

    /**
     * Fills the header from exam and builds the payment-method list from exam.getPaytype(), so it
     * must run only after exam has been decoded.
     */
    private void setupViews() {
        mTvTitel.setText(exam.getTitle());
        mTvDesc.setText(exam.getDescr());
        // The price is joined with an empty string so it is passed as a String argument to the
        // str_pay_price_total format.
        mTvPricec.setText(getResources().getString(R.string.str_pay_price_total,exam.getPrice()+""));


        com.telrera.recyclerview.a.c adapter = new com.telrera.recyclerview.a.c<PayTypeBean>(R.layout.layout_pay_item, exam.getPaytype()) {
            @Override
            public void a(@NonNull c holder, @NonNull PayTypeBean item, int position) {
                holder.a(R.id.tv_title, item.getCategoryName());
                // A row counts as selected when its category key equals payType; with the default
                // "1", the WeChat row starts selected.
                if(item.getCategoryKey().equals(payType)){

                    holder.a(R.id.iv_select,R.drawable.icon_radio_select);
                }else{
                    holder.a(R.id.iv_select,R.drawable.icon_radio_nomal);

                }
                // Keys other than "1" and "3" get no payment icon here.
                switch (item.getCategoryKey()) {
                    case "1":
                        holder.a(R.id.iv_pay, R.drawable.icon_pay_wechat);
                        break;
                    case "3":
                        holder.a(R.id.iv_pay, R.drawable.icon_pay_alipay);

                        break;
                }

                // Tapping a row stores its key as payType and rebinds every row, so the radio
                // icons follow the new choice.
                holder.a().setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        payType = item.getCategoryKey();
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

    @Override
    public void hideLoading() {
        this.dismissLoading();
    }

    /**
     * Content stays hidden until the first showEntity call. The tag passed here is the one
     * showEntity matches to decode the exam.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        examId = getIntent().getStringExtra("examID");
        presenter.loadExamPay("HomePeqsExamPay",examId);
    }

    @OnClick({R.id.tv_buy})
    protected void onClickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                if(TextUtils.isEmpty(payType)){
                    showToast("请选择支付方式");
                    break;
                }
                // The request carries payfor from the loaded exam, a fixed datafrom of "exam", and
                // the exam id. The tag chosen for each method below is the one showEntity uses to
                // route the response to PayUtils.
                HashMap<String,String> params = new HashMap<>();
                params.put("payfor",exam.getPayfor()+"");
                params.put("datafrom","exam");
                params.put("examID",examId);
                // A payType other than "1" or "3" sends no request.
                switch (payType){
                    case  "1":
                        presenter.submitWechatPay("paybyweixincoding",params);
                        break;
                    case "3":
                        presenter.submitAliPay("HomeAlipayStartPlay",params);

                        break;
                }
                break;
        }

    }


    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void showLoading() {
        this.showLoadingDialog();
    }

    /**
     * Otto subscriber for a PayAliPayBean event. It posts RefreshEvent2 with the exam's payfor and
     * finishes without checking any result.
     */
    @Subscribe
    public void refreshByBus(com.mivivio.android.mvp.model.entity.PayAliPayBean event) {
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(exam.getPayfor()));
        finish();
    }
    /**
     * Otto subscriber for the WeChat SDK response. Only errCode 0, the SDK's success code, posts
     * the refresh event and finishes; any other code leaves the screen open.
     */
    @Subscribe
    public void refreshByBus(BaseResp event) {
        if(event.errCode == 0){
            com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(exam.getPayfor()));
            finish();
        }

    }
}
