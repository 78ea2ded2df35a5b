/*
 * Implements ExtendedApi entirely through ChildStudyService: each method calls the same-named
 * service method once. Methods with no parameters send only ApiKeys.APP_KEY. The others send the
 * key followed by either a single string or a caller-built HashMap, untouched. The class holds no
 * state, so calls can come in any order. Each returns the service's Observable<BaseEntity> as it
 * stands.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.ChildStudyService;
import com.mivivio.android.mvp.contract.ExtendedApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import timber.log.Timber;

public class AssetsModel extends BaseModel implements ExtendedApi {

    public AssetsModel(j repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity> getChildrenInfo(String data) {
        // Observable.just wraps the service's Observable and blockingLast returns it at once, so
        // the caller subscribes to the service's Observable directly. No request result is awaited
        // here. RxJava 2's just throws if the service returns null.
        return Observable.just(a.a(ChildStudyService.class).getChildrenInfo(ApiKeys.APP_KEY, data)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getJzwyDetail(String floor, String sign) {
        // floor is sent before sign, in the caller's order.
        return Observable.just(a.a(ChildStudyService.class).getJzwyDetail(ApiKeys.APP_KEY, floor, sign)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postChildrenOpt(HashMap<String, String> hashMap) {
        // The map is passed through as built by the caller, with no keys added or checked. An
        // empty map is sent as empty.
        return Observable.just(a.a(ChildStudyService.class).postChildrenOpt(ApiKeys.APP_KEY, hashMap)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getPlanStudyLesson() {
        // A no-argument call, so only ApiKeys.APP_KEY goes to the service.
        return Observable.just(a.a(ChildStudyService.class).getPlanStudyLesson(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postLessonQuestion(HashMap<String, String> hashMap) {
        return Observable.just(a.a(ChildStudyService.class).postLessonQuestion(ApiKeys.APP_KEY, hashMap)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postProtectedStart(String data) {
        // Takes one string rather than a map, unlike the other post methods in this class.
        return Observable.just(a.a(ChildStudyService.class).postProtectedStart(ApiKeys.APP_KEY, data)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getAngelLesson() {
        return Observable.just(a.a(ChildStudyService.class).getAngelLesson(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postLessonNote(HashMap<String, String> data) {
        // Like postLessonQuestion and postLessonWork, the map goes to the service unchanged.
        return Observable.just(a.a(ChildStudyService.class).postLessonNote(ApiKeys.APP_KEY, data)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getProtectedPlanDetail(String data) {
        return Observable.just(a.a(ChildStudyService.class).getProtectedPlanDetail(ApiKeys.APP_KEY, data)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getParentLesson() {
        return Observable.just(a.a(ChildStudyService.class).getParentLesson(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postLessonWork(HashMap<String, String> hashMap) {
        return Observable.just(a.a(ChildStudyService.class).postLessonWork(ApiKeys.APP_KEY, hashMap)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getLessonPlay(String data) {
        return Observable.just(a.a(ChildStudyService.class).getLessonPlay(ApiKeys.APP_KEY, data)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getPlanSandLesson() {
        return Observable.just(a.a(ChildStudyService.class).getPlanSandLesson(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getChildrenList(String data) {
        return Observable.just(a.a(ChildStudyService.class).getChildrenList(ApiKeys.APP_KEY, data)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getMyNiceLesson() {
        return Observable.just(a.a(ChildStudyService.class).getMyNiceLesson(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getEnumList(String data) {
        // data is forwarded as one opaque string; this class does not parse or validate it.
        return Observable.just(a.a(ChildStudyService.class).getEnumList(ApiKeys.APP_KEY, data)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getJzwyIndex() {
        return Observable.just(a.a(ChildStudyService.class).getJzwyIndex(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getTeacherOrderSet() {
        return Observable.just(a.a(ChildStudyService.class).getTeacherOrderSet(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getParentTrainingIndex() {
        return Observable.just(a.a(ChildStudyService.class).getParentTrainingIndex(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getJzwySingle() {
        return Observable.just(a.a(ChildStudyService.class).getJzwySingle(ApiKeys.APP_KEY)).blockingLast();
    }

    /**
     * Runs on ON_PAUSE of an observed lifecycle and only writes a Timber debug line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

}
