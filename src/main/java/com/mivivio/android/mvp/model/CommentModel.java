/*
 * Implements PairApi by forwarding every call to CommentService. Each call sends ApiKeys.APP_KEY
 * first and the caller's arguments after it, unchanged. Reads take a HashMap of query values, and
 * edits and praise take two strings. The class keeps no state, and each method returns the
 * service's Observable<BaseEntity> unchanged.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.CommentService;
import com.mivivio.android.mvp.contract.PairApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import timber.log.Timber;

public class CommentModel extends BaseModel implements PairApi {

    public CommentModel(j repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity> postDeleteComment(String params) {
        // The just(...).blockingLast() pair gives back the Observable built by postDeleteComment
        // without subscribing to it. RxJava 2's just would throw on a null service result.
        return Observable.just(a.a(CommentService.class).postDeleteComment(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postEditComment(String type, String params) {
        // type goes before params, the same order postPraise uses.
        return Observable.just(a.a(CommentService.class).postEditComment(ApiKeys.APP_KEY, type, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getCommentList(HashMap<String, String> params) {
        // The query map is sent as the caller built it; this class adds no paging or filter keys.
        return Observable.just(a.a(CommentService.class).getCommentList(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postReplyList(String params) {
        return Observable.just(a.a(CommentService.class).postReplyList(ApiKeys.APP_KEY, params)).blockingLast();
    }

    /**
     * Both strings are forwarded in the order received, so swapping them at the call site would
     * reach the service swapped.
     */
    @Override
    public Observable<BaseEntity> postPraise(String type, String params) {
        return Observable.just(a.a(CommentService.class).postPraise(ApiKeys.APP_KEY, type, params)).blockingLast();
    }

    /**
     * getCommentList and postComment call different service methods, although both take the same map
     * type.
     */
    @Override
    public Observable<BaseEntity> postComment(HashMap<String, String> params) {
        return Observable.just(a.a(CommentService.class).postComment(ApiKeys.APP_KEY, params)).blockingLast();
    }

    /**
     * Only logs via Timber when an observed lifecycle pauses; it holds nothing to release.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

}
