/*
 * Implements CompactApi by forwarding every call to HomeService and sending ApiKeys.APP_KEY first
 * on each one. Methods with no parameters send only that key. The others send their strings after
 * it, in the order received. Each method returns the service's Observable<BaseEntity> unchanged,
 * and the class keeps no state.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.HomeService;
import com.mivivio.android.mvp.contract.CompactApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;
import timber.log.Timber;

public class CourseModel extends BaseModel implements CompactApi {

    public CourseModel(j repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity> getFreeLessonNice(String appKey) {
        // The parameter named appKey is sent as a second argument after ApiKeys.APP_KEY; it does
        // not replace the key.
        return Observable.just(a.a(HomeService.class).getFreeLessonNice(ApiKeys.APP_KEY, appKey)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getFreeLessonIndex(String version, String schoolId) {
        // version is sent before schoolId.
        return Observable.just(a.a(HomeService.class).getFreeLessonIndex(ApiKeys.APP_KEY, version, schoolId)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getHomeJzwy() {
        // Observable.just wraps the service's Observable and blockingLast returns it immediately,
        // so no request result is awaited here. A null from the service would make just throw.
        return Observable.just(a.a(HomeService.class).getHomeJzwy(ApiKeys.APP_KEY)).blockingLast();
    }

    /**
     * getJzwySingleList and getArticleColumn both send token and then position, but to different HomeService
     * methods.
     */
    @Override
    public Observable<BaseEntity> getJzwySingleList(String token, String position) {
        return Observable.just(a.a(HomeService.class).getJzwySingleList(ApiKeys.APP_KEY, token, position)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getStudyPlanHome() {
        return Observable.just(a.a(HomeService.class).getStudyPlanHome(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getArticleColumn(String token, String position) {
        return Observable.just(a.a(HomeService.class).getArticleColumn(ApiKeys.APP_KEY, token, position)).blockingLast();
    }

    /**
     * Runs on ON_PAUSE of an observed lifecycle and only writes a Timber debug line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

}
