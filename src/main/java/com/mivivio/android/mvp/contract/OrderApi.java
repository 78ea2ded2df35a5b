package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface OrderApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getOrder(String id);

    Observable<BaseEntity> getOrder(String id, String type);

    Observable<BaseEntity> createOrder(String url1, String url2, String url3);

    Observable<BaseEntity> createOrderDetail(String url1, String url2, String url3, String url4, String url5, String url6);

    Observable<BaseEntity> postOrder(HashMap<String, String> data);

    Observable<BaseEntity> getOrderList();

    Observable<BaseEntity> getOrderDetail(String id);

    Observable<BaseEntity> cancelOrder(String id);

}
