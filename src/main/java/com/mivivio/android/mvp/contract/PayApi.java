/*
 * Declares requests with mixed result types. payByWechat, getStandPrice, payByAlipay and
 * getStudyPrice return their own bean types, and the rest return Observable<BaseEntity>.
 * getPayInfo is overloaded with one, two or three String parameters, so the overload is chosen
 * purely by argument count. payByWechat and payByAlipay take String-to-String maps.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.PayAliPayBean;
import com.mivivio.android.mvp.model.entity.PayStandBean;
import com.mivivio.android.mvp.model.entity.PayStudyBean;
import com.mivivio.android.mvp.model.entity.PayWechatBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface PayApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getPayInfo(String id);

    Observable<BaseEntity> getPayInfo(String id, String mum);

    /**
     * Takes the same three strings as postAskTimePay, in the same order.
     */
    Observable<BaseEntity> getPayInfo(String teacherId, String orderDate, String orderTime);

    Observable<PayWechatBean> payByWechat(HashMap<String, String> data);

    Observable<PayStandBean> getStandPrice();

    Observable<BaseEntity> postExamPay(String examId);

    Observable<BaseEntity> postAskTimePay(String teacherId, String orderDate, String orderTime);

    Observable<PayAliPayBean> payByAlipay(HashMap<String, String> data);

    Observable<PayStudyBean> getStudyPrice(String sid);

    Observable<BaseEntity> getParentPay(String id);

    Observable<BaseEntity> getWeixinOrderPay(String goodsId);

    Observable<BaseEntity> getGoodsOrderPay(String id);


}
