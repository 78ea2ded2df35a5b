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

    Observable<BaseEntity> getPayInfo(String id, String code);

    Observable<BaseEntity> getPayInfo(String id, String code1, String code2);

    Observable<PayWechatBean> payByWechat(HashMap<String, String> data);

    Observable<PayStandBean> getStandPrice();

    Observable<BaseEntity> getPayStatus(String id);

    Observable<BaseEntity> getPayStatus(String id, String code1, String code2);

    Observable<PayAliPayBean> payByAlipay(HashMap<String, String> data);

    Observable<PayStudyBean> getStudyPrice(String sid);

    Observable<BaseEntity> getPayRecord(String id);

    Observable<BaseEntity> getPayOrder(String id);

    Observable<BaseEntity> getPayResult(String oc);


}
