/*
 * Implements SimpleApi by forwarding article reads to ArticleService, and comment and praise posts
 * to CommentService. Every call passes ApiKeys.APP_KEY ahead of the caller's arguments in their
 * original order. Each method returns the service's Observable<BaseEntity> unchanged, and the
 * class keeps no state.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.ArticleService;
import com.mivivio.android.api.CommentService;
import com.mivivio.android.mvp.contract.SimpleApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import timber.log.Timber;

public class ArticleModel extends BaseModel implements SimpleApi {

    public ArticleModel(j repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity> getArticleDetail(String code) {
        // The just(...).blockingLast() pair returns the very Observable the service produced,
        // without subscribing to it. A null from the service would make RxJava 2's just throw.
        return Observable.just(a.a(ArticleService.class).getArticleDetail(ApiKeys.APP_KEY, code)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getArticleIndex(String code, String params) {
        // code is sent before params, matching the order of the caller's arguments.
        return Observable.just(a.a(ArticleService.class).getArticleIndex(ApiKeys.APP_KEY, code, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postComment(HashMap<String, String> params) {
        return Observable.just(a.a(CommentService.class).postComment(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postPraise(String code, String faceType) {
        // Sends code and faceType to CommentService.postPraise (table, aid).
        return Observable.just(a.a(CommentService.class).postPraise(ApiKeys.APP_KEY, code, faceType)).blockingLast();
    }

    /**
     * Only logs through Timber when an observed lifecycle pauses; nothing is released here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

}
