/*
 * Implements MiniApi by forwarding every call to UserApi, sending ApiKeys.APP_KEY ahead of the
 * caller's string or HashMap. The maps for parent info and resume edits go through as the caller
 * built them. Each method returns UserApi's Observable<BaseEntity> unchanged, and the class keeps
 * no state.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.mvp.contract.MiniApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import timber.log.Timber;

public class FamilyModel extends BaseModel implements MiniApi {

    public FamilyModel(j repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity> confirmFamilyInfo(String data) {
        // Observable.just wraps UserApi's Observable and blockingLast returns it straight away, so
        // nothing is subscribed here. A null from UserApi would make just throw.
        return Observable.just(a.a(UserApi.class).confirmFamilyInfo(ApiKeys.APP_KEY, data)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> modifyParentInfo(HashMap<String, String> hashMap) {
        return Observable.just(a.a(UserApi.class).modifyParentInfo(ApiKeys.APP_KEY, hashMap)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getFamilyInfo() {
        // A no-argument call, so only ApiKeys.APP_KEY is sent.
        return Observable.just(a.a(UserApi.class).getFamilyInfo(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> modifyResume(HashMap<String, String> hashMap) {
        return Observable.just(a.a(UserApi.class).modifyResume(ApiKeys.APP_KEY, hashMap)).blockingLast();
    }

    /**
     * Runs on ON_PAUSE of an observed lifecycle and only writes a Timber debug line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

}
