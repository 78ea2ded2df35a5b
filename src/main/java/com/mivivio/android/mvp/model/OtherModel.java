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
 * Search model on MainService. getSplash sends keyword to getSearchInfo, and getAdvert calls
 * getSearch.
 */
public class OtherModel extends BaseModel implements SplashApi {
    @Override
    public Observable<BaseEntity> getSplash(String keyword) {
        return Observable
                .just(a.a(MainService.class)
                        .getSearchInfo(ApiKeys.APP_KEY, keyword))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getAdvert() {
        return Observable
                .just(a.a(MainService.class)
                        .getSearch(ApiKeys.APP_KEY))
                .blockingLast();
    }

    /**
     * Only logs when the observed lifecycle owner pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    public OtherModel(j repositoryManager) {
        super(repositoryManager);
    }
}
