/*
 * Shows a payment screen for one of five kinds of purchase, chosen by the "from" extra, and starts
 * a WeChat or Alipay payment for it. initData maps "from" to a presenter load call tagged with a
 * request type. The response arrives in showEntity, which copies title, description, price, pay
 * methods and ids into fields and builds the lists in setupViews. Tapping buy assembles parameters
 * from those fields, the chosen method and any ticked sub-products, and the payment response is
 * passed to PayUtils. A payment event on the Otto bus then finishes the screen.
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
import com.mivivio.android.mvp.model.entity.PayGoodsBean;
import com.mivivio.android.mvp.model.entity.PayGuideGroupBean;
import com.mivivio.android.mvp.model.entity.PayStandBean;
import com.mivivio.android.mvp.model.entity.PayStudyBean;
import com.mivivio.android.mvp.model.entity.PayTrainingBean;
import com.mivivio.android.mvp.model.entity.PayTypeBean;
import com.mivivio.android.mvp.model.entity.PayWechatBean;
import com.mivivio.android.mvp.presenter.PayPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.PayUtils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayGuradPlanActivity extends MvpBaseActivity<PayPresenter> implements ProfileView {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.tv_desc)
    protected TextView mTvDesc;
    @BindView(R.id.tv_title)
    protected TextView mTvTitel;
    @BindView(R.id.tv_price)
    protected TextView mTvPricec;
    @BindView(R.id.recyclerview_sublist)
    protected RecyclerView mRecyclerViewSublist;

    /**
     * Route key from the "from" extra, never null once initData has run. It selects both the load
     * request and which extra fields go into the payment parameters.
     */
    private String from;
    /**
     * Filled only from a training response and sent as "ptid".
     */
    String ptId;
    /**
     * Comes from the intent for "goodspay" and from the response for "guide_group"; both routes
     * send it as "datafrom".
     */
    String dataFrom;
    String id;

    String title;
    String desc;
    String price;
    private List<PayTypeBean> payTypes;
    /**
     * Payment target key, sent as "payfor" and carried in the refresh event after payment; it is 0
     * until a response sets it.
     */
    int payFor;
    /**
     * Set only by the "stand" response and sent as "mobile".
     */
    String mobile;
    /**
     * Sub-products from a goods response; it stays null on every other route, so the second list
     * never gets items there.
     */
    private List<PayGoodsBean.SublistBean> sublist;
    /**
     * Sub-products whose checkbox is ticked, in tick order; it feeds both the displayed total and
     * the "subpayfor" parameter.
     */
    private List<PayGoodsBean.SublistBean> selectedSublist = new ArrayList<>();

    /**
     * Category key of the chosen pay method. It starts at "1", the key that gets the WeChat icon
     * and submits a WeChat payment, so buy works without picking a row.
     */
    private String selectedPayType = "1";


    /**
     * Each map entry becomes a string extra next to "from", so callers must pass the keys their
     * route reads. For example, "goodspay" with {"ID": "42", "datafrom": "x"} leads initData to
     * load goods 42 and keep "x" for the purchase.
     */
    public static void start(Context context, String from, Map<String, String> params) {
        Intent intent = new Intent(context, PayGuradPlanActivity.class);
        intent.putExtra("from", from);
        for (String key : params.keySet()) {
            intent.putExtra(key, params.get(key));
        }
        context.startActivity(intent);

    }


    @Override
    public int getLayoutId(@Nullable Bundle onSaveInstanceState) {
        // All five routes share the activity_pay_stand layout.
        return R.layout.activity_pay_stand;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Builds a Dagger component from the app component and a PayModule wrapping this view,
        // then injects this activity.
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

    /**
     * Handles each presenter response by its request type. The five load types end in setupViews,
     * and the two payment types hand the entity to PayUtils; an unknown type only reveals the
     * content.
     */
    @Override
    public void showEntity(String requestType, BaseEntity entity) {
        // The content stays hidden from initData until the first response of any type arrives.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        switch (requestType) {
            case "HomeStudyPlanStudyPay": {
                // The info part is turned back into JSON and parsed into this route's bean, which
                // yields typed fields from the generic payload.
                String entityStinrg = new Gson().toJson(entity.getInfo());
                PayStudyBean payBean = new Gson().fromJson(entityStinrg, PayStudyBean.class);
                title = payBean.getPm_name();
                desc = payBean.getDescr();
                payFor = payBean.getPayfor();
                payTypes = payBean.getPaytype();
                price = payBean.getPrice();
                setupViews();
            }
            break;
            case "HomeWeixinOrderPay": {
                String entityStinrg = new Gson().toJson(entity.getInfo());
                PayGuideGroupBean payBean = new Gson().fromJson(entityStinrg, PayGuideGroupBean.class);
                title = payBean.getGm_name();
                desc = payBean.getGm_desc();
                // payfor arrives as text here, and a non-numeric value throws
                // NumberFormatException.
                payFor = Integer.parseInt(payBean.getPayfor());
                payTypes = payBean.getPaytype();
                price = payBean.getGm_price();
                dataFrom = payBean.getDatafrom();
                setupViews();
            }
            break;
            case "HomeParentTrainingParentPay": {
                String entityStinrg = new Gson().toJson(entity.getInfo());
                PayTrainingBean payBean = new Gson().fromJson(entityStinrg, PayTrainingBean.class);
                title = payBean.getPtname();
                desc = payBean.getDescr();
                payFor = payBean.getPayfor();
                payTypes = payBean.getPaytype();
                price = payBean.getPrice();
                ptId = payBean.getPtid();
                setupViews();
            }
            break;
            case "HomeProtectedChildOrderPay": {
                // This route's response already is a PayStandBean, so it is cast rather than
                // reparsed; an entity of any other class would throw ClassCastException.
                PayStandBean payBean = (PayStandBean) entity;
                PayStandBean.DataBean payEntity = payBean.getData();
                title = payEntity.getTitle();
                desc = payEntity.getDesrc();
                payFor = payEntity.getPay_for();
                mobile = payEntity.getMobile();
                payTypes = payEntity.getPaytype();
                // Concatenating with an empty string turns the numeric price into the string that
                // setupViews formats.
                price = payEntity.getPrice() + "";
                setupViews();

            }
            break;
            case "HomeGoodsGoodsPay": {
                String entityStinrg = new Gson().toJson(entity.getInfo());
                PayGoodsBean payBean = new Gson().fromJson(entityStinrg, PayGoodsBean.class);

                title = payBean.getGm_name();
                desc = payBean.getGm_desc();
                // For goods, the product ID doubles as payfor and is parsed from text.
                payFor = Integer.parseInt(payBean.getID());
                payTypes = payBean.getPaytype();
                price = payBean.getGm_zprice();
                // Only this route fills sublist, which enables the sub-product list.
                sublist = payBean.getSublist();
                setupViews();

            }
            break;
            case "paybyweixincoding": {
                // Response to submitWechatPay; a WeChat result posted on the bus as a BaseResp is
                // then handled by refreshByBus.
                PayUtils.wechatPay(this, (PayWechatBean) entity);
            }
            break;
            case "HomeAlipayStartPlay": {
                // Response to submitAliPay; the screen closes once a PayAliPayBean is posted on
                // the bus.
                PayUtils.aliPay(this, (PayAliPayBean) entity);
            }
            break;
            default:
                break;
        }
    }


    /**
     * Hides the content, then issues one load request chosen by "from". A missing or unknown
     * "from" loads nothing and leaves the screen blank.
     */
    @Override
    public void initData(@Nullable Bundle onSaveInstanceState) {
        findViewById(R.id.ll_content).setVisibility(View.GONE);

        from = getIntent().getStringExtra("from");
        // Defaulting to "" keeps the string switches here and in onClickBindView from throwing on
        // null.
        if (from == null) {
            from = "";
        }

        switch (from) {
            case "stand":
                presenter.requestStandardPay("HomeProtectedChildOrderPay");
                break;
            case "guide_group": {
                String goods_id = getIntent().getStringExtra("goods_id");
                presenter.loadWeixinOrderPay("HomeWeixinOrderPay", goods_id);
            }
            break;
            case "training": {
                // The training id arrives as "ID", while ptId itself is taken from the response.
                String ptid = getIntent().getStringExtra("ID");
                presenter.loadParentPay("HomeParentTrainingParentPay", ptid);
            }
            break;
            case "study": {
                id = getIntent().getStringExtra("ID");
                presenter.loadStudyPay("HomeStudyPlanStudyPay", id);
            }
            break;
            case "goodspay": {
                id = getIntent().getStringExtra("ID");
                // Read from the intent because the goods response branch in showEntity does not
                // set dataFrom.
                dataFrom = getIntent().getStringExtra("datafrom");
                presenter.loadGoodsOrderPay("HomeGoodsGoodsPay", id);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return "支付";
    }

    /**
     * Fills the header texts and builds the pay-method list, plus the sub-product list when
     * sublist has entries. It runs after each load response and installs fresh item bindings each
     * time.
     */
    private void setupViews() {

        mTvTitel.setText(title);
        // An empty or null desc hides the row instead of showing the format string with nothing in
        // it.
        if (TextUtils.isEmpty(desc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            // desc is inserted into str_pay_guide_desc and the result is rendered as HTML, so
            // markup in either one shows as styling.
            mTvDesc.setText(Html.fromHtml(this.getResources().getString(R.string.str_pay_guide_desc, desc)));
            mTvDesc.setVisibility(View.VISIBLE);
        }


        // The first total is the raw price string from the response; ticking sub-products later
        // replaces it with their formatted sum.
        mTvPricec.setText(this.getResources().getString(R.string.str_pay_price_total, price));


        // Each row's radio icon comes from comparing its key with selectedPayType. Key "1" gets
        // the WeChat icon and "3" the Alipay icon, and no pay icon is set here for other keys.
        c adapter = new c<PayTypeBean>(R.layout.layout_pay_item, payTypes) {

            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull PayTypeBean item, int position) {
                holder.a(R.id.tv_title, item.getCategoryName());
                if (item.getCategoryKey().equals(selectedPayType)) {
                    holder.a(R.id.iv_select, R.drawable.icon_radio_select);
                } else {
                    holder.a(R.id.iv_select, R.drawable.icon_radio_nomal);
                }
                switch (item.getCategoryKey()) {
                    case "1": {
                        holder.a(R.id.iv_pay, R.drawable.icon_pay_wechat);
                    }
                    break;
                    case "3": {
                        holder.a(R.id.iv_pay, R.drawable.icon_pay_alipay);
                    }
                    break;
                    default:
                        break;

                }
                // A tap stores the row's key and rebinds every row, so only rows sharing that key
                // show as selected.
                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedPayType = item.getCategoryKey();
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // A goods response with an empty or missing sub-product list leaves the second list
        // without an adapter.
        if (sublist != null && sublist.size() > 0) {
            c subAdapter = new c<PayGoodsBean.SublistBean>(R.layout.layout_pay_product_item, sublist) {

                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull PayGoodsBean.SublistBean item, int position) {
                    CheckBox cb_product = (CheckBox) holder.a(R.id.cb_product);
                    // Sub-products the user already owns cannot be ticked.
                    cb_product.setEnabled(!item.isUserRight());
                    cb_product.setText(Html.fromHtml(PayGuradPlanActivity.this.getResources().getString(R.string.str_pay_product, item.getGm_name(), item.getGm_zprice())));
                    // Owned items show the "(已购买)" marker through str_pay_product_pre in place of
                    // their price.
                    if (!item.isUserRight()) {
                        cb_product.setText(Html.fromHtml(PayGuradPlanActivity.this.getResources().getString(R.string.str_pay_product, item.getGm_name(), item.getGm_zprice())));
                    } else {
                        cb_product.setText(Html.fromHtml(PayGuradPlanActivity.this.getResources().getString(R.string.str_pay_product_pre, item.getGm_name(), "(已购买)")));
                    }


                    // Ticking adds the item and unticking removes it, then the total is recomputed
                    // from every ticked item.
                    cb_product.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                selectedSublist.add(item);
                            } else {
                                selectedSublist.remove(item);
                            }
                            updateTotalPrice();
                        }

                        // Sums the prices of the checked sub-products; unparsable prices count as 0
                        private void updateTotalPrice() {

                            // For example, ticked prices "12.5" and "abc" give 12.5 + 0, shown as
                            // "12.50". A null price also counts as 0 because any exception is
                            // caught. The sum covers ticked sub-products only, and price is not
                            // added.
                            float tempAllPrice = 0;
                            for (PayGoodsBean.SublistBean tempTes : selectedSublist) {
                                double price = 0;
                                try {
                                    price = Float.parseFloat(tempTes.getGm_zprice());
                                } catch (Exception ignore) {
                                }
                                tempAllPrice += price;
                            }
                            // The "0.00" pattern always shows two decimals and at least one
                            // integer digit, so an empty selection shows "0.00".
                            mTvPricec.setText(PayGuradPlanActivity.this.getResources().getString(R.string.str_pay_price_total, new DecimalFormat("0.00").format(tempAllPrice)));
                        }
                    });
                }
            };
            mRecyclerViewSublist.setNestedScrollingEnabled(false);
            mRecyclerViewSublist.setHasFixedSize(true);
            mRecyclerViewSublist.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerViewSublist.setAdapter(subAdapter);

        }


    }


    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Builds the payment parameters and submits them through the presenter for the chosen method;
     * the reply comes back through showEntity.
     */
    @OnClick(R.id.tv_buy)
    protected void onClickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_buy: {
                // selectedPayType starts as "1" and is only overwritten by row keys, so this toast
                // appears only after tapping a row whose key is empty or null.
                if (TextUtils.isEmpty(selectedPayType)) {
                    showToast("请选择支付方式");
                } else {
                    HashMap<String, String> params4Pay = new HashMap<>();
                    // payfor is sent on every route. The switch below adds route-specific fields,
                    // and "study" adds none.
                    params4Pay.put("payfor", payFor + "");
                    switch (from) {
                        case "stand":
                            params4Pay.put("mobile", mobile);
                            break;
                        case "guide_group":
                            params4Pay.put("datafrom", dataFrom);
                            break;
                        case "training":
                            params4Pay.put("ptid", ptId);
                            break;
                        case "study":
                            break;
                        case "goodspay":
                            params4Pay.put("datafrom", dataFrom);
                            // For example, ticked sub-products with IDs "7" and "9" send subpayfor
                            // {"7":"7","9":"9"}, with key order following the HashMap, and
                            // isSubPay "1". With none ticked, both are left out, and duplicate IDs
                            // collapse into one entry.
                            if (sublist != null && selectedSublist.size() > 0) {
                                Map<String, String> map4SubPayFor = new HashMap<>();
                                for (PayGoodsBean.SublistBean tempTes : selectedSublist) {
                                    map4SubPayFor.put(tempTes.getID(), tempTes.getID());
                                }
                                params4Pay.put("subpayfor", new Gson().toJson(map4SubPayFor));
                                params4Pay.put("isSubPay", "1");
                            }
                            break;
                        default:
                            break;
                    }
                    // Only keys "1" and "3" submit anything; any other selected key makes the tap
                    // do nothing.
                    switch (selectedPayType) {
                        case "1":
                            presenter.submitWechatPay("paybyweixincoding", params4Pay);
                            break;
                        case "3":
                            presenter.submitAliPay("HomeAlipayStartPlay", params4Pay);
                            break;
                        default:
                            break;
                    }

                }

            }
            break;
            default:
                break;
        }
    }

    /**
     * Any PayAliPayBean on the bus, whatever its contents, is answered with a RefreshEvent2 for
     * payFor and closes the screen.
     */
    @Subscribe
    public void refreshByBus(PayAliPayBean payAliPayBean) {
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(payFor));
        this.finish();

    }

    @Subscribe
    public void refreshByBus(BaseResp resp) {
        // errCode 0 is the WeChat SDK success code; with any other code the screen stays open and
        // no refresh event is built.
        if (0 == resp.errCode) {
            com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent2(payFor));
            this.finish();
        }
    }


}
