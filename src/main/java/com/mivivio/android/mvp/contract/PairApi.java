package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface PairApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getDetail(String id);

    Observable<BaseEntity> getDetail(String id, String type);

    Observable<BaseEntity> postDetail(HashMap<String, String> data);

    Observable<BaseEntity> getSection(String url1);

    Observable<BaseEntity> getSection(String url1, String url2);

    Observable<BaseEntity> postSection(HashMap<String, String> data);

}
