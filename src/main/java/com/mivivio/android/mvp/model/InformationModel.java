/*
 * Serves the ListApi calls for messages and comments: deleting messages and comments, closing and
 * checking chats, and loading the message home, the message index and the sent-comments list. Each
 * method gets MessageService through a.a, or CommentService for comment deletion, and wraps the
 * call in just(...).blockingLast(). That wrapper gives back the same object at once without
 * subscribing to it. No state is kept between calls, and the calls can be made in any order.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.CommentService;
import com.mivivio.android.api.MessageService;
import com.mivivio.android.mvp.contract.ListApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;
import timber.log.Timber;

/**
 * Model for message and comment requests. Every method passes ApiKeys.APP_KEY as the first argument
 * and returns the service call's Observable.
 */
public class InformationModel extends BaseModel implements ListApi {
    @Override
    public Observable<BaseEntity> postMessageDelete(String id) {
        // The service method runs while the argument to just is evaluated, before any subscriber
        // exists. A null result would make RxJava's just throw NullPointerException here rather
        // than later.
        return Observable
                .just(a.a(MessageService.class)
                        .postMessageDelete(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> postChatClose(String id, String ids) {
        // Passes id before ids, the order in which they arrive; swapping them at the call site
        // changes what postChatClose receives.
        return Observable
                .just(a.a(MessageService.class)
                        .postChatClose(ApiKeys.APP_KEY, id, ids))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getMessageHome() {
        return Observable
                .just(a.a(MessageService.class)
                        .getMessageHome(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> postDeleteComment(String id) {
        return Observable
                .just(a.a(CommentService.class)
                        .postDeleteComment(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getChatCheck(String id, String name) {
        return Observable
                .just(a.a(MessageService.class)
                        .getChatCheck(ApiKeys.APP_KEY, id, name))
                .blockingLast();
    }

    /**
     * Sent comments are fetched from MessageService, not CommentService, even though they are
     * comments.
     */
    @Override
    public Observable<BaseEntity> getCommentSent() {
        return Observable
                .just(a.a(MessageService.class)
                        .getCommentSent(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getMessageIndex(String id) {
        return Observable
                .just(a.a(MessageService.class)
                        .getMessageIndex(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    /**
     * Only logs a debug line through Timber. It runs when a lifecycle this model observes reaches
     * ON_PAUSE, and it frees nothing itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    /**
     * The j is handed to BaseModel unchanged; the a used by every request here is inherited from
     * that superclass.
     */
    public InformationModel(j repositoryManager) {
        super(repositoryManager);
    }
}
