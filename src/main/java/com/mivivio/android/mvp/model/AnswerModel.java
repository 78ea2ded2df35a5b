/*
 * Implements CommonApi by forwarding each call to an AskService or CommentService method. Every
 * call passes ApiKeys.APP_KEY first, then the caller's arguments unchanged and in the same order.
 * The class holds no state of its own: the constructor hands repositoryManager to BaseModel, and
 * each method calls a.a with the service class on every call. Every method returns
 * Observable<BaseEntity>, so callers handle one result type across questions, answers and
 * comments.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.AskService;
import com.mivivio.android.api.CommentService;
import com.mivivio.android.mvp.contract.CommonApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import timber.log.Timber;

public class AnswerModel extends BaseModel implements CommonApi {

    public AnswerModel(j repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity> getAskDetail(String params) {
        // Observable.just wraps the Observable that getAskDetail returns, and blockingLast hands
        // that one item straight back, so the caller receives the service's Observable itself.
        // Nothing subscribes to it here; delivering its result is left to whoever subscribes.
        // RxJava 2's just rejects null, so a null from the service would throw at this line.
        return Observable.just(a.a(AskService.class).getAskDetail(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getAskIndex(String type, String cond, String page) {
        return Observable.just(a.a(AskService.class).getAskIndex(ApiKeys.APP_KEY, type, cond, page)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postAsk(HashMap<String, String> knowledge) {
        // The knowledge map goes to the service exactly as the caller filled it, and no keys are
        // added here.
        return Observable.just(a.a(AskService.class).postAsk(ApiKeys.APP_KEY, knowledge)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getMyAsk() {
        // The only argument sent is ApiKeys.APP_KEY.
        return Observable.just(a.a(AskService.class).getMyAsk(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postComment(HashMap<String, String> params) {
        // Unlike the other methods here, this goes through CommentService.postComment rather than
        // AskService.
        return Observable.just(a.a(CommentService.class).postComment(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getAskForm(String params) {
        return Observable.just(a.a(AskService.class).getAskForm(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getMyAnswer() {
        return Observable.just(a.a(AskService.class).getMyAnswer(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postDeleteAsk(String type) {
        return Observable.just(a.a(AskService.class).postDeleteAsk(ApiKeys.APP_KEY, type)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> deleteComment(String id) {
        // An answer is a comment on the question, so it is deleted through CommentService.
        return Observable.just(a.a(CommentService.class).postDeleteComment(ApiKeys.APP_KEY, id)).blockingLast();
    }

    /**
     * Runs on ON_PAUSE for any lifecycle this model observes. It only writes a Timber debug line
     * and frees nothing itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

}
