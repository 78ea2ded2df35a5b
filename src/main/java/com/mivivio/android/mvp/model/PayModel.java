package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.PayService;
import com.mivivio.android.mvp.contract.PayApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.PayAliPayBean;
import com.mivivio.android.mvp.model.entity.PayStandBean;
import com.mivivio.android.mvp.model.entity.PayStudyBean;
import com.mivivio.android.mvp.model.entity.PayWechatBean;

import io.reactivex.Observable;

import java.util.HashMap;
import timber.log.Timber;

/**
 * Payment model. All calls go through PayService with appKey first. Each returns the service's
 * Observable unsubscribed, since just(x).blockingLast() yields x.
 */
public class PayModel extends BaseModel implements PayApi {
    @Override
    public Observable<BaseEntity> getPayInfo(String id) {
        return Observable
                .just(a.a(PayService.class)
                        .getArticlePay(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getPayInfo(String id, String name) {
        return Observable
                .just(a.a(PayService.class)
                        .getGoodsPay(ApiKeys.APP_KEY, id, name))
                .blockingLast();
    }

    /**
     * The getPayInfo overloads hit a different endpoint for each arity. One argument uses
     * getArticlePay, two use getGoodsPay, and three use getAskPay with id, name, ids in that
     * order.
     */
    @Override
    public Observable<BaseEntity> getPayInfo(String id, String name, String ids) {
        return Observable
                .just(a.a(PayService.class)
                        .getAskPay(ApiKeys.APP_KEY, id, name, ids))
                .blockingLast();
    }

    /**
     * The map is passed unchanged, so the caller must supply every payment field.
     */
    @Override
    public Observable<PayWechatBean> payByWechat(HashMap<String, String> map) {
        return Observable
                .just(a.a(PayService.class)
                        .postWeixinCoding(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    @Override
    public Observable<PayStandBean> getStandPrice() {
        return Observable
                .just(a.a(PayService.class)
                        .getOrderPay(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<PayAliPayBean> payByAlipay(HashMap<String, String> map) {
        return Observable
                .just(a.a(PayService.class)
                        .postAlipayStartPlay(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    /**
     * The getPayStatus overloads also differ by arity. One argument posts postExamPay, and three
     * post postAskTimePay with id, type, page in that order.
     */
    @Override
    public Observable<BaseEntity> getPayStatus(String id) {
        return Observable
                .just(a.a(PayService.class)
                        .postExamPay(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getPayStatus(String id, String type, String page) {
        return Observable
                .just(a.a(PayService.class)
                        .postAskTimePay(ApiKeys.APP_KEY, id, type, page))
                .blockingLast();
    }

    @Override
    public Observable<PayStudyBean> getStudyPrice(String id) {
        return Observable
                .just(a.a(PayService.class)
                        .getStudyPay(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getPayRecord(String id) {
        return Observable
                .just(a.a(PayService.class)
                        .getParentPay(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getPayOrder(String id) {
        return Observable
                .just(a.a(PayService.class)
                        .getWeixinOrderPay(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getPayResult(String id) {
        return Observable
                .just(a.a(PayService.class)
                        .getGoodsOrderPay(ApiKeys.APP_KEY, id))
                .blockingLast();
    }


    /**
     * Only logs when the observed lifecycle owner pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    public PayModel(j repositoryManager) {
        super(repositoryManager);
    }


}
