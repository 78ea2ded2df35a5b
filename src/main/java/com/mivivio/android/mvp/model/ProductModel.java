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
 * Model built on HomeApi, except postAccount, which goes to CommentService.
 * just(x).blockingLast() returns x, so no request is subscribed here.
 */
public class ProductModel extends BaseModel implements AccountApi {
    @Override
    public Observable<BaseEntity> getAccount(String id) {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getParentTrainingList(ApiKeys.APP_KEY,id))
                .blockingLast();
    }

    /**
     * Sends id and name to askAngelQuestion in that order.
     */
    @Override
    public Observable<BaseEntity> getAccount(String id, String name) {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .askAngelQuestion(ApiKeys.APP_KEY, id, name))
                .blockingLast()
                ;
    }

    /**
     * The comment's fields come entirely from the caller's map. Nothing is added but appKey.
     */
    @Override
    public Observable<BaseEntity> postAccount(HashMap<String, String> map) {
        return Observable
                .just(a
                        .a(CommentService.class)
                        .postComment(ApiKeys.APP_KEY, map))
                .blockingLast()
                ;
    }

    /**
     * The no-argument methods map as follows: getProfile, getBalance, getCoupons, getFavorites,
     * getFootprints and getMessages call getAngelList, getProtectedChildHome,
     * getProtectedChildList, getProtectedChildStudyList, getStudyPlanList and getAdvHomeEducation
     * respectively.
     */
    @Override
    public Observable<BaseEntity> getProfile() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getAngelList(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getProfileById(String id) {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getParentTrainingDetail(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getBalance() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getProtectedChildHome(ApiKeys.APP_KEY))
                .blockingLast();
    }

    /**
     * Sends id to getGoodsDetail.
     */
    @Override
    public Observable<BaseEntity> getBalanceById(String id) {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getGoodsDetail(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getCoupons() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getProtectedChildList(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getFavorites() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getProtectedChildStudyList(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getFootprints() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getStudyPlanList(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getMessages() {
        return Observable
                .just(a
                        .a(HomeApi.class)
                        .getAdvHomeEducation(ApiKeys.APP_KEY))
                .blockingLast();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    public ProductModel(j repositoryManager) {
        super(repositoryManager);
    }
}
