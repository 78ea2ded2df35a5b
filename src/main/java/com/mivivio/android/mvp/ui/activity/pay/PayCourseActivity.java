/*
 * Checkout screen for buying one article. initData hides the content and asks the presenter for
 * the article's payment details, and showEntity renders them when they arrive. Picking a pay
 * method from the returned list stores its key in payType. The buy button then sends payfor and
 * article_id to the WeChat or Alipay request chosen by that key. Replies come back through
 * showEntity under the same tag strings the requests used, and the Otto handlers open the course
 * list and close this screen once a payment completes.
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

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerPayComponent;
import com.mivivio.android.di.module.PayModule;
import com.mivivio.android.mvp.contract2.ProfileView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.PayAliPayBean;
import com.mivivio.android.mvp.model.entity.PayArticleBean;
import com.mivivio.android.mvp.model.entity.PayTypeBean;
import com.mivivio.android.mvp.model.entity.PayWechatBean;
import com.mivivio.android.mvp.presenter.PayPresenter;
import com.mivivio.android.mvp.ui.activity.assets.NiceCourseListActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.PayUtils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;

/**
 * 类描述：支付确认
 */
public class PayCourseActivity extends MvpBaseActivity<PayPresenter> implements ProfileView {

    /**
     * Intent extra key, written by start and read by initData.
     */
    private static final String ARTICLE_ID = "article_id";
    @BindView(R.id.recyclerview) protected RecyclerView mRecyclerView;
    @BindView(R.id.tv_desc) protected TextView mTvDesc;
    @BindView(R.id.tv_title) protected TextView mTvTitel;
    @BindView(R.id.tv_price) protected TextView mTvPricec;

    public static void start(Context context, String articleId) {
        Intent intent = new Intent(context, PayCourseActivity.class);
        intent.putExtra(ARTICLE_ID, articleId);
        context.startActivity(intent);
    }

    /**
     * Filled only by the "HomeArticlePay" reply; the buy handler and both bus handlers read it.
     */
    PayArticleBean payArticle;
    private String articleId;
    /**
     * Key of the selected pay method. It starts as "1", so the WeChat row is preselected when the
     * list holds that key, and only "1" and "3" lead to a request.
     */
    private String payType = "1";

    /**
     * Fills the title, description and total price, then builds the pay-method list from
     * payArticle.getPaytype().
     */
    private void renderArticle() {
        mTvTitel.setText(payArticle.getTitle());
        mTvDesc.setText(getResources().getString(R.string.str_pay_guide_desc, payArticle.getScontent()));
        mTvPricec.setText(getResources().getString(R.string.str_pay_price_total, "" + payArticle.getPrice()));
        c adapter = new c<PayTypeBean>(R.layout.layout_pay_item, payArticle.getPaytype()) {
            @Override public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final PayTypeBean bean, int position) {
                holder.a(R.id.tv_title, bean.getCategoryName());
                // Only the row whose key equals payType gets the selected drawable. For example,
                // payType "3" marks the Alipay row and leaves the WeChat row normal.
                if (bean.getCategoryKey().equals(payType)) {
                    holder.a(R.id.iv_select, R.drawable.icon_radio_select);
                } else {
                    holder.a(R.id.iv_select, R.drawable.icon_radio_nomal);
                }
                // A key other than "1" or "3" gets no pay icon.
                switch (bean.getCategoryKey()) {
                    case "1":
                        holder.a(R.id.iv_pay, R.drawable.icon_pay_wechat);
                        break;
                    case "3":
                        holder.a(R.id.iv_pay, R.drawable.icon_pay_alipay);
                        break;
                }
                // Tapping a row makes it the selected method, and notifyDataSetChanged redraws
                // every row so the previous choice loses its mark.
                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        payType = bean.getCategoryKey();
                        notifyDataSetChanged();
                    }
                });
            }
        };
        // The list does not take part in nested scrolling, and setHasFixedSize tells RecyclerView
        // that its own size does not change with the adapter's contents.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_course;
    }

    @Override public void setupComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger pay component with this activity passed to PayModule, then fills this
        // activity's injected members.
        DaggerPayComponent.builder().initialize(appComponent).payModule(new PayModule(this)).build().inject(this);
    }

    @Override public void showMessage(@NonNull String message) {
        showToast(message);
    }

    /**
     * Any reply makes the content visible. getInfo is turned into JSON and parsed back so that
     * whatever type it holds becomes a PayArticleBean. The payment cases cast the whole entity,
     * not its info, to the bean PayUtils expects.
     */
    @Override public void showEntity(String type, BaseEntity entity) {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String json = new Gson().toJson(entity.getInfo());
        switch (type) {
            case "HomeArticlePay":
                payArticle = new Gson().fromJson(json, PayArticleBean.class);
                renderArticle();
                break;
            case "paybyweixincoding":
                PayUtils.wechatPay(this, (PayWechatBean) entity);
                break;
            case "HomeAlipayStartPlay":
                PayUtils.aliPay(this, (PayAliPayBean) entity);
                break;
        }
    }

    @Override public void hideLoading() {
        dismissLoading();
    }

    @Override public void initData(@Nullable Bundle savedInstanceState) {
        // Content stays hidden until the first reply arrives, and articleId is kept for the later
        // buy request.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        articleId = getIntent().getStringExtra(ARTICLE_ID);
        presenter.loadArticlePay("HomeArticlePay", articleId);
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
                // payType is only ever set from a row's key and starts as "1", so this stops the
                // request only when that key is empty.
                if (TextUtils.isEmpty(payType)) {
                    showToast("请选择支付方式");
                    return;
                }
                // payfor comes from the loaded article and article_id from the intent. payType
                // then picks the request, and any key other than "1" or "3" sends nothing.
                HashMap<String, String> params = new HashMap<>();
                params.put("payfor", "" + payArticle.getPayfor());
                params.put("article_id", articleId);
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
     * Otto calls this with an Alipay result bean. It opens the course list, passes a RefreshEvent2
     * carrying the article's payfor to a_2.a().a, and closes the checkout.
     */
    @Subscribe public void refreshByBus(PayAliPayBean payBean) {
        NiceCourseListActivity.start(this);
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(payArticle.getPayfor()));
        finish();
    }

    @Subscribe public void refreshByBus(BaseResp baseResp) {
        // errCode 0 is the WeChat SDK's success code; any other code leaves this screen open.
        if (baseResp.errCode == 0) {
            NiceCourseListActivity.start(this);
            com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(payArticle.getPayfor()));
            finish();
        }
    }
}
