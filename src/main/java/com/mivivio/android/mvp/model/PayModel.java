/*
 * Collects PayService endpoints behind the PayApi contract: price and order lookups, WeChat and
 * Alipay payment starts, and exam and consultation-time payments. Every method puts the app key
 * first, calls one PayService method and returns its Observable through just(...).blockingLast().
 * That wrapper yields the same object without subscribing, which leaves subscription and threading
 * to the caller. The class holds no state, and the getPayInfo overloads choose their endpoint
 * purely by argument count.
 */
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

public class PayModel extends BaseModel implements PayApi {
    @Override
    public Observable<BaseEntity> getPayInfo(String id) {
        return Observable
                .just(a.a(PayService.class)
                        .getArticlePay(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    /**
     * id goes first and mum second, both unchanged.
     */
    @Override
    public Observable<BaseEntity> getPayInfo(String id, String mum) {
        return Observable
                .just(a.a(PayService.class)
                        .getGoodsPay(ApiKeys.APP_KEY, id, mum))
                .blockingLast();
    }

    /**
     * The getPayInfo overloads hit a different endpoint for each arity. One argument uses
     * getArticlePay, two use getGoodsPay, and three use getAskPay with teacherId, orderDate,
     * orderTime in that order.
     */
    @Override
    public Observable<BaseEntity> getPayInfo(String teacherId, String orderDate, String orderTime) {
        return Observable
                .just(a.a(PayService.class)
                        .getAskPay(ApiKeys.APP_KEY, teacherId, orderDate, orderTime))
                .blockingLast();
    }

    /**
     * The caller's map goes to postWeixinCoding as is. This method and payByAlipay return typed
     * beans rather than BaseEntity, so callers read the payment-specific result directly.
     */
    @Override
    public Observable<PayWechatBean> payByWechat(HashMap<String, String> map) {
        return Observable
                .just(a.a(PayService.class)
                        .postWeixinCoding(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    /**
     * Nothing beyond the app key reaches getOrderPay, so no caller input shapes this request.
     */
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

    @Override
    public Observable<BaseEntity> postExamPay(String examId) {
        return Observable
                .just(a.a(PayService.class)
                        .postExamPay(ApiKeys.APP_KEY, examId))
                .blockingLast();
    }

    /**
     * Takes the same three values in the same order as the three-argument getPayInfo but calls
     * postAskTimePay instead. Swapping one method for the other changes which endpoint is hit.
     */
    @Override
    public Observable<BaseEntity> postAskTimePay(String teacherId, String orderDate, String orderTime) {
        return Observable
                .just(a.a(PayService.class)
                        .postAskTimePay(ApiKeys.APP_KEY, teacherId, orderDate, orderTime))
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
    public Observable<BaseEntity> getParentPay(String id) {
        return Observable
                .just(a.a(PayService.class)
                        .getParentPay(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    /**
     * goodsId goes to getWeixinOrderPay, while getGoodsOrderPay below takes id. The two differ
     * only in which PayService method they invoke.
     */
    @Override
    public Observable<BaseEntity> getWeixinOrderPay(String goodsId) {
        return Observable
                .just(a.a(PayService.class)
                        .getWeixinOrderPay(ApiKeys.APP_KEY, goodsId))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getGoodsOrderPay(String id) {
        return Observable
                .just(a.a(PayService.class)
                        .getGoodsOrderPay(ApiKeys.APP_KEY, id))
                .blockingLast();
    }


    /**
     * Only logs a debug line when an observed lifecycle pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    public PayModel(j repositoryManager) {
        super(repositoryManager);
    }


}
