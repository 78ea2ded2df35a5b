package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

public interface ListApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getPage(String url);

    Observable<BaseEntity> getPage(String url, String type);

    Observable<BaseEntity> getAll();

    Observable<BaseEntity> getAllByType(String type);

    Observable<BaseEntity> getPageByType(String type, String page);

    Observable<BaseEntity> getTotal();

    Observable<BaseEntity> getTotalByType(String type);

}
