/*
 * Groups content requests under the AccountApi contract: parent training, angel questions,
 * protected-child and study-plan lists, goods details and home-education adverts, plus comment
 * posting. Each method obtains its service through a.a, calls one method with the app key first
 * and gives back that call's Observable. The HomeApi imported here is the one in the api package,
 * not the contract of the same name that MainModel implements. No state is shared across calls, so
 * presenters can subscribe in any order.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.CommentService;
import com.mivivio.android.api.HomeApi;
import com.mivivio.android.mvp.contract.AccountApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import timber.log.Timber;

/**
 * Model built on HomeApi, except postComment, which goes to CommentService.
 * just(x).blockingLast() returns x, so no request is subscribed here.
 */
public class ProductModel extends BaseModel implements AccountApi {
    /**
     * id is appended after the app key; getParentTrainingDetail and getGoodsDetail follow the same
     * two-argument shape.
     */
    @Override
    public Observable<BaseEntity> getParentTrainingList(String id) {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getParentTrainingList(ApiKeys.APP_KEY,id))
                .blockingLast();
    }

    /**
     * id then name are forwarded positionally, so swapping them at the call site changes what the
     * service receives.
     */
    @Override
    public Observable<BaseEntity> askAngelQuestion(String id, String name) {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .askAngelQuestion(ApiKeys.APP_KEY, id, name))
                .blockingLast()
                ;
    }

    /**
     * The map reaches postComment untouched and uncopied, so its keys must already be the ones
     * that endpoint reads.
     */
    @Override
    public Observable<BaseEntity> postComment(HashMap<String, String> map) {
        return Observable
                .just(a
                        .a(CommentService.class)
                        .postComment(ApiKeys.APP_KEY, map))
                .blockingLast()
                ;
    }

    /**
     * The no-argument methods each call the api HomeApi method of the same name.
     */
    @Override
    public Observable<BaseEntity> getAngelList() {
        // The service call runs eagerly while just's argument is evaluated, and RxJava's just
        // rejects a null result with NullPointerException.
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getAngelList(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getParentTrainingDetail(String id) {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getParentTrainingDetail(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getProtectedChildHome() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getProtectedChildHome(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getGoodsDetail(String id) {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getGoodsDetail(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getProtectedChildList() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getProtectedChildList(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getProtectedChildStudyList() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getProtectedChildStudyList(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getStudyPlanList() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getStudyPlanList(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getAdvHomeEducation() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getAdvHomeEducation(ApiKeys.APP_KEY))
                .blockingLast();
    }


    /**
     * Only logs via Timber when an observed lifecycle pauses; nothing is released.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    /**
     * The j goes to BaseModel unchanged; the a used by every method is inherited from there.
     */
    public ProductModel(j repositoryManager) {
        super(repositoryManager);
    }
}
