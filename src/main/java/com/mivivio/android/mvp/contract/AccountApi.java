package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface AccountApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getAccount(String id);

    Observable<BaseEntity> getAccount(String id, String type);

    Observable<BaseEntity> postAccount(HashMap<String, String> data);

    Observable<BaseEntity> getProfile();

    Observable<BaseEntity> getProfileById(String id);

    Observable<BaseEntity> getBalance();

    Observable<BaseEntity> getBalanceById(String id);

    Observable<BaseEntity> getCoupons();

    Observable<BaseEntity> getFavorites();

    Observable<BaseEntity> getFootprints();

    Observable<BaseEntity> getMessages();

}
