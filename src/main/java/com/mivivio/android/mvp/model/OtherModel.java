/*
 * Exposes two search requests from MainService under the SplashApi contract. Each puts the app key
 * first and returns the service Observable directly through just(...).blockingLast(); nothing is
 * subscribed or cached here.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.MainService;
import com.mivivio.android.mvp.contract.SplashApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;
import timber.log.Timber;

/**
 * Search model on MainService. getSearchInfo sends keyword to the service method of that name,
 * and getSearch calls its namesake.
 */
public class OtherModel extends BaseModel implements SplashApi {
    /**
     * keyword is passed straight through with no trimming or empty check, so an empty keyword
     * still reaches the service.
     */
    @Override
    public Observable<BaseEntity> getSearchInfo(String keyword) {
        return Observable
                .just(a.a(MainService.class)
                        .getSearchInfo(ApiKeys.APP_KEY, keyword))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getSearch() {
        return Observable
                .just(a.a(MainService.class)
                        .getSearch(ApiKeys.APP_KEY))
                .blockingLast();
    }

    /**
     * Only logs through Timber when an observed lifecycle pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    public OtherModel(j repositoryManager) {
        super(repositoryManager);
    }
}
