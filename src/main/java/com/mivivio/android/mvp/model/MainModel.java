/*
 * Supplies home data and version info for the HomeApi contract by calling two MainService
 * endpoints with the app key. Each method returns the service call's Observable directly through
 * just(...).blockingLast(), so subscribing and threading are left to the caller.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.MainService;
import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.model.entity.MainFirstEntity;
import com.mivivio.android.mvp.model.entity.VersionInfo;

import io.reactivex.Observable;
import timber.log.Timber;

public class MainModel extends BaseModel implements HomeApi {
    /**
     * getHomeData maps to the service method postHomeIndex.
     */
    @Override
    public Observable<MainFirstEntity> getHomeData() {
        return Observable
                .just(a
                        .a(MainService.class)
                        .postHomeIndex(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<VersionInfo> getVersion() {
        // The second argument is fixed at the literal "2"; UserModel.getVersion sends the
        // identical request.
        return Observable
                .just((a.a(MainService.class))
                        .postVersionGet(ApiKeys.APP_KEY,"2"))
                .blockingLast();
    }

    public MainModel(j repositoryManager) {
        super(repositoryManager);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }
}
