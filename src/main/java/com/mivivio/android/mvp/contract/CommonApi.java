package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface CommonApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getData(String url);

    Observable<BaseEntity> getData(String url, String key, String value);

    Observable<BaseEntity> postData(HashMap<String, String> data);

    Observable<BaseEntity> getConfig();

    Observable<BaseEntity> getDetail(String id);

    Observable<BaseEntity> postDetail(HashMap<String, String> data);

    Observable<BaseEntity> getList();

    Observable<BaseEntity> getListByType(String type);

    Observable<BaseEntity> deleteComment(String id);
}
