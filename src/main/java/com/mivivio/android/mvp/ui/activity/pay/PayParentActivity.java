/*
 * Shows a package-purchase page. On start it asks the presenter for the goods named in the launch
 * Intent, then fills one list with checkable products and another with payment methods from the
 * returned group bean. Ticking products keeps selectedProducts and the shown total in step, and
 * tapping a pay-type row sets selectedPayType. The buy button joins the selected product IDs and
 * names and submits them through the presenter's WeChat or Alipay call; the answers come back
 * through showEntity and start the matching PayUtils flow. Otto subscribers then open
 * ParentYoCourseActivity and finish when an Alipay bean or a successful WeChat BaseResp arrives.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.mivivio.android.mvp.model.entity.PayParentGroupBean;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayParentActivity extends MvpBaseActivity<PayPresenter> implements ProfileView {

    @BindView(R.id.recyclerview_group)
    protected RecyclerView mRecyclerViewGroup;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    protected TextView mTvPrice;

    /**
     * Launch extras read back in initData and passed unchanged to loadGoodsPay.
     */
    private String goodsId, mum;

    /**
     * The "ID" and "mum" extra keys must match the keys initData reads.
     */
    public static void start(Context context, String goodsId, String mum) {
        Intent intent = new Intent(context, PayParentActivity.class);
        intent.putExtra("ID", goodsId);
        intent.putExtra("mum", mum);
        context.startActivity(intent);
    }

    /**
     * Set only by a HomeJzwyGoodsPay response. The list setup, the buy handler and both
     * subscribers dereference it, so they assume that response has already arrived.
     */
    PayParentGroupBean groupBean;

    /**
     * Runs on every HomeJzwyGoodsPay response, after groupBean has been replaced, so both lists
     * are rebuilt from the new bean.
     */
    private void setupViews() {
        setupProductList();
        setupPayTypeList();
    }

    /**
     * Products currently ticked, in tick order. That order decides the order of IDs and names sent
     * on purchase, and unticking removes the first equal entry.
     */
    List<PayParentGroupBean.ProductBean> selectedProducts = new ArrayList<>();

    private void setupProductList() {
        // Starts the total at 0.00 before anything is ticked. The "0.00" pattern always prints two
        // decimals.
        mTvPrice.setText(getResources().getString(R.string.str_pay_price_total, new DecimalFormat("0.00").format(0L)));
        // The override below sets up one product row's checkbox from item.
        c recyclerAdapter = new c<PayParentGroupBean.ProductBean>(R.layout.layout_pay_product_item, groupBean.getProduct()) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c viewHolder, @NonNull PayParentGroupBean.ProductBean item, int position) {
                CheckBox cbProduct = (CheckBox) viewHolder.a(R.id.cb_product);
                // Products that were already paid for cannot be selected again
                cbProduct.setEnabled(TextUtils.isEmpty(item.getHadpay()));
                // Unpaid items show their name and price. Paid ones show their name plus the
                // hadpay text in parentheses instead of a price. Html.fromHtml renders markup held
                // in the string resources.
                if (TextUtils.isEmpty(item.getHadpay())) {
                    cbProduct.setText(Html.fromHtml(getResources().getString(R.string.str_pay_product, item.getGm_name(), item.getGm_zprice())));
                } else {
                    cbProduct.setText(Html.fromHtml(getResources().getString(R.string.str_pay_product_pre, item.getGm_name(), "(" + item.getHadpay() + ")")));
                }
                // The listener is reassigned on every bind, so it refers to the item of the row
                // currently bound.
                cbProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectedProducts.add(item);
                        } else {
                            selectedProducts.remove(item);
                        }
                        // The total is recomputed from the whole list rather than adjusted by one
                        // item.
                        updateTotalPrice();
                    }

                    private void updateTotalPrice() {
                        // Sums gm_zprice of every selected product as a float. Each price must be
                        // a numeric string or parseFloat throws NumberFormatException. Example:
                        // ticking 19.9 and 30 gives 49.9, shown as 49.90.
                        float total = 0;
                        for (PayParentGroupBean.ProductBean productBean : selectedProducts) {
                            total += Float.parseFloat(productBean.getGm_zprice());
                        }
                        mTvPrice.setText(getResources().getString(R.string.str_pay_price_total, new DecimalFormat("0.00").format(total)));
                    }
                });
            }
        };

        // With nested scrolling off, the list moves with its scrolling parent. setHasFixedSize
        // tells the RecyclerView that item changes will not resize it.
        mRecyclerViewGroup.setNestedScrollingEnabled(false);
        mRecyclerViewGroup.setHasFixedSize(true);
        mRecyclerViewGroup.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewGroup.setAdapter(recyclerAdapter);
    }

    /**
     * Category key of the chosen payment method. "1" is selected at first, and the buy handler
     * acts only on "1" (WeChat call) and "3" (Alipay call).
     */
    private String selectedPayType = "1";

    private void setupPayTypeList() {
        // Pay-type rows work as a single-choice group keyed by category key.
        c recyclerAdapter = new c<PayTypeBean>(R.layout.layout_pay_item, groupBean.getPaytype()) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c viewHolder, @NonNull PayTypeBean item, int position) {
                viewHolder.a(R.id.tv_title, item.getCategoryName());
                // Each pay type needs a non-null category key, otherwise equals is called on null.
                if (item.getCategoryKey().equals(selectedPayType)) {
                    viewHolder.a(R.id.iv_select, R.drawable.icon_radio_select);
                } else {
                    viewHolder.a(R.id.iv_select, R.drawable.icon_radio_nomal);
                }

                // Only keys "1" and "3" get an icon here. Other keys set none.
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
                        // Store the tapped key, then rebind all rows so only that row shows the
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
        return R.layout.activity_pay_parent;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and a PayModule bound to this view,
        // then injects this activity, which supplies the presenter.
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
        // Any response reveals the content that initData hid.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        // getInfo() is serialised back to JSON so Gson can parse it as the typed
        // PayParentGroupBean.
        String json = gson.toJson(entity.getInfo());
        // The type string picks the handler. Pay responses use the entity itself, which must be a
        // PayWechatBean or a PayAliPayBean, or the cast throws ClassCastException.
        switch (type) {
            case "HomeJzwyGoodsPay":
                groupBean = gson.fromJson(json, PayParentGroupBean.class);
                setupViews();
                break;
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
        // Content stays hidden until showEntity receives a response.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        goodsId = getIntent().getStringExtra("ID");
        mum = getIntent().getStringExtra("mum");
        // Requests the goods data under the "HomeJzwyGoodsPay" key that showEntity matches on.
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
                // At least one ticked product is required.
                if (selectedProducts.size() == 0) {
                    showToast("请选择套餐");
                    return;
                }
                // selectedPayType starts at "1" and is only set from category keys, so this check
                // trips only if a pay type's key is empty.
                if (TextUtils.isEmpty(selectedPayType)) {
                    showToast("请选择支付方式");
                    return;
                }

                // IDs and names are joined with commas in selection order. Example: products 12
                // "A" then 15 "B" give "12,15" and "A,B".
                String ids = "", goodsName = "";
                for (PayParentGroupBean.ProductBean bean : selectedProducts) {
                    if (ids.length() == 0) {
                        ids += bean.getID();
                        goodsName += bean.getGm_name();
                    } else {
                        ids += "," + bean.getID();
                        goodsName += "," + bean.getGm_name();
                    }
                }
                HashMap params = new HashMap<>();
                // The + "" turns payfor into a string, and a null payfor becomes "null".
                params.put("payfor", groupBean.getPayfor() + "");
                params.put("GoodsID", ids);
                params.put("goodsname", goodsName);

                // Keys other than "1" and "3" send nothing, so the click has no effect for them.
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
     * Any PayAliPayBean delivered here counts as completion. It opens ParentYoCourseActivity,
     * hands a RefreshEvent2 carrying groupBean's payfor to a_2.a().a, and closes this page.
     */
    @Subscribe
    public void refreshByBus(PayAliPayBean payAliPayBean) {
        ParentYoCourseActivity.start(this);
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(groupBean.getPayfor()));
        finish();
    }

    @Subscribe
    public void refreshByBus(BaseResp payErrCode) {
        // errCode 0 is the WeChat SDK success code. Any other result leaves the user on this page.
        if (payErrCode.errCode == 0) {
            ParentYoCourseActivity.start(this);
            com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(groupBean.getPayfor()));
            finish();
        }
    }
}
