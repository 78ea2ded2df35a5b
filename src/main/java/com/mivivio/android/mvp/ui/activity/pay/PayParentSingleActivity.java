/*
 * Shows the payment page for a single package. It loads goods data for the ID and mum extras,
 * fills fixed text views and the price from the returned single bean, and lists payment methods
 * the user picks between. The buy button posts the bean's payfor, goods IDs and package fields
 * through the presenter's WeChat or Alipay call, whose answers reach showEntity and start the
 * matching PayUtils flow. An Alipay bean or a successful WeChat BaseResp on the Otto subscribers
 * opens ParentYoCourseActivity on tab 1 and closes this page.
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
import com.mivivio.android.mvp.model.entity.PayParentSingleBean;
import com.mivivio.android.mvp.model.entity.PayTypeBean;
import com.mivivio.android.mvp.model.entity.PayWechatBean;
import com.mivivio.android.mvp.presenter.PayPresenter;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCourseActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.PayUtils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.text.DecimalFormat;
import java.util.HashMap;

public class PayParentSingleActivity extends MvpBaseActivity<PayPresenter> implements ProfileView {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.tv_tc_name)
    protected TextView mTvTcName;
    @BindView(R.id.tv_sv_name)
    protected TextView mTvSvName;
    @BindView(R.id.tv_article_title)
    protected TextView mTvArticleTitle;
    @BindView(R.id.tv_book_title)
    protected TextView mTvBookTitle;
    @BindView(R.id.tv_price)
    protected TextView mTvPrice;

    /**
     * Launch extras read in initData and passed to loadGoodsPay unchanged.
     */
    private String goodsId, mum;

    /**
     * The "ID" and "mum" extra keys must match what initData reads.
     */
    public static void start(Context context, String goodsId, String mum) {
        Intent intent = new Intent(context, PayParentSingleActivity.class);
        intent.putExtra("ID", goodsId);
        intent.putExtra("mum", mum);
        context.startActivity(intent);
    }

    /**
     * Set by the HomeJzwyGoodsPay response. The views, the buy handler and both subscribers read
     * it and assume it is already loaded.
     */
    PayParentSingleBean singleBean;

    private void setupViews() {
        setupInfoViews();
        setupPayTypeList();
    }

    /**
     * Each line wraps one bean field in its own format string resource.
     */
    private void setupInfoViews() {
        mTvTcName.setText(singleBean.getTc_name());
        mTvSvName.setText(getResources().getString(R.string.str_spc_wei, singleBean.getSv_name()));
        mTvArticleTitle.setText(getResources().getString(R.string.str_spc_suport, singleBean.getArticle_title()));
        mTvBookTitle.setText(getResources().getString(R.string.str_spc_book, singleBean.getBook_title()));
        // The price comes straight from the bean and is not summed from any selection. Example:
        // 99.5 is shown as 99.50.
        mTvPrice.setText(getResources().getString(R.string.str_pay_price_total, new DecimalFormat("0.00").format(singleBean.getPrice())));
    }

    /**
     * Chosen pay category key. It starts at "1", the WeChat branch of the buy handler.
     */
    private String selectedPayType = "1";

    private void setupPayTypeList() {
        // Rows work as a single-choice list keyed by category key, and each key must be non-null
        // for the equals check.
        c recyclerAdapter = new c<PayTypeBean>(R.layout.layout_pay_item, singleBean.getPaytype()) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c viewHolder, @NonNull PayTypeBean item, int position) {
                viewHolder.a(R.id.tv_title, item.getCategoryName());
                if (item.getCategoryKey().equals(selectedPayType)) {
                    viewHolder.a(R.id.iv_select, R.drawable.icon_radio_select);
                } else {
                    viewHolder.a(R.id.iv_select, R.drawable.icon_radio_nomal);
                }

                // Only keys "1" and "3" get an icon here.
                switch (item.getCategoryKey()) {
                    case "1":
                        viewHolder.a(R.id.iv_pay, R.drawable.icon_pay_wechat);
                        break;
                    case "3":
                        viewHolder.a(R.id.iv_pay, R.drawable.icon_pay_alipay);
                        break;
                }

                viewHolder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Store the key, then rebind every row so only the tapped one shows the
                        // selected radio.
                        selectedPayType = item.getCategoryKey();
                        notifyDataSetChanged();
                    }
                });
            }
        };

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(recyclerAdapter);
    }

    ///////////////////////////////////////////////////////////////////////////
    // base
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_parent_single;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and a PayModule for this view, then
        // injects this activity, which supplies the presenter.
        DaggerPayComponent
                .builder()
                .initialize(appComponent)
                .payModule(new PayModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    ///////////////////////////////////////////////////////////////////////////
    // request
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showEntity(String type, BaseEntity entity) {
        // Any response reveals the content hidden in initData.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        // getInfo() goes back through JSON so Gson can rebuild it as PayParentSingleBean.
        String json = gson.toJson(entity.getInfo());
        switch (type) {
            case "HomeJzwyGoodsPay":
                singleBean = gson.fromJson(json, PayParentSingleBean.class);
                setupViews();
                break;
            // Pay responses must be the matching bean subclass, or the cast throws
            // ClassCastException.
            case "paybyweixincoding":
                PayUtils.wechatPay(this, (PayWechatBean) entity);
                break;
            case "HomeAlipayStartPlay":
                PayUtils.aliPay(this, (PayAliPayBean) entity);
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        goodsId = getIntent().getStringExtra("ID");
        mum = getIntent().getStringExtra("mum");
        // The type key here is the one showEntity matches to build singleBean.
        presenter.loadGoodsPay("HomeJzwyGoodsPay", goodsId, mum);
    }

    @Override
    public String getPageTitle() {
        return "支付";
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @OnClick({R.id.tv_buy})
    protected void onClickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_buy: {
                // No product check exists because the page sells one package. This check trips
                // only if a pay type's key is empty.
                if (TextUtils.isEmpty(selectedPayType)) {
                    showToast("请选择支付方式");
                    return;
                }
                HashMap params = new HashMap<>();
                // Sends goods identifiers, tc_mum and tc_name from the bean. The + "" makes payfor
                // a string, with null becoming "null".
                params.put("payfor", singleBean.getPayfor() + "");
                params.put("true_goodsid", singleBean.getTrue_goodsid());
                params.put("goodsid", singleBean.getGoodsid());
                params.put("tc_mum", singleBean.getTc_mum());
                params.put("tc_name", singleBean.getTc_name());
                // Keys other than "1" and "3" submit nothing.
                switch (selectedPayType) {
                    case "1":
                        ((PayPresenter) presenter).submitWechatPay("paybyweixincoding", params);
                        break;
                    case "3":
                        ((PayPresenter) presenter).submitAliPay("HomeAlipayStartPlay", params);
                        break;
                }
                break;
            }
        }
    }

    /**
     * Any PayAliPayBean counts as completion: open ParentYoCourseActivity on tab 1, hand a
     * RefreshEvent2 with singleBean's payfor to a_2.a().a, then finish.
     */
    @Subscribe
    public void refreshByBus(PayAliPayBean payAliPayBean) {
        ParentYoCourseActivity.startTab(this, 1);
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(singleBean.getPayfor()));
        finish();
    }

    @Subscribe
    public void refreshByBus(BaseResp payErrCode) {
        // Only errCode 0, the WeChat SDK success code, leaves this page.
        if (payErrCode.errCode == 0) {
            ParentYoCourseActivity.startTab(this, 1);
            com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(singleBean.getPayfor()));
            finish();
        }
    }
}
