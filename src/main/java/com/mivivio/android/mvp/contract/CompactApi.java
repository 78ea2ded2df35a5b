package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

public interface CompactApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getProfile(String id);

    Observable<BaseEntity> getProfile(String id, String key);

    Observable<BaseEntity> getBanner();

    Observable<BaseEntity> submitForm(String cid, String type);

    Observable<BaseEntity> getOptions();

    Observable<BaseEntity> saveOptions(String id, String key);

}
