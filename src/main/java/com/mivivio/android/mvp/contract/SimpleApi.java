package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface SimpleApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getItem(String id);

    Observable<BaseEntity> getItem(String id, String type);

    Observable<BaseEntity> postItem(HashMap<String, String> data);

    Observable<BaseEntity> updateItem(String id, String status);

}
