/*
 * Each request runs on one shared chain. The call is made on the io scheduler, the loading
 * indicator wraps it, results arrive on the main thread, and the stream is bound to the view's
 * lifecycle. The methods differ only in the model call they pass in, so a new message request
 * needs just one line that forwards its key.
 */
package com.mivivio.android.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mivivio.android.mvp.contract.ListApi;
import com.mivivio.android.mvp.contract2.SettingsView;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Message-center requests for a SettingsView. Every method hands the caller's key back unchanged
 * with the result to showEntity, so one view can tell its requests apart. Only status 1 counts as
 * success; any other status shows getInfo() as the message.
 */
public class InformationPresenter extends BasePresenter<ListApi, SettingsView> {
    /**
     * errorHandler is handed to each ErrorHandleSubscriber, which reports network errors through
     * it.
     */
    RxErrorHandler errorHandler;

    public InformationPresenter(ListApi model, SettingsView view) {
        super(model, view);
    }

    /**
     * 消息首页
     */
    public void loadMessageHome(String key) {
        request(key, mModel.getMessageHome());
    }

    /**
     * 消息列表（按类型）
     */
    public void loadMessages(String key, String type) {
        request(key, mModel.getMessageIndex(type));
    }

    /**
     * 我发出的评论
     */
    public void loadSentComments(String key) {
        request(key, mModel.getCommentSent());
    }

    /**
     * 删除消息
     */
    public void deleteMessage(String key, String id) {
        request(key, mModel.postMessageDelete(id));
    }

    /**
     * 删除评论
     */
    public void deleteComment(String key, String id) {
        request(key, mModel.postDeleteComment(id));
    }

    /**
     * 检查会话
     */
    public void checkChat(String key, String fromAccid, String toAccid) {
        // checkChat and closeChat pass both account ids to the model in the order they were given,
        // from then to.
        request(key, mModel.getChatCheck(fromAccid, toAccid));
    }

    /**
     * 结束会话
     */
    public void closeChat(String key, String fromAccid, String toAccid) {
        request(key, mModel.postChatClose(fromAccid, toAccid));
    }

    /**
     * The subscribeOn(mainThread) placed after doOnSubscribe runs showLoading on the UI thread,
     * while the request stays on io. No onError override exists, so a failed call gets no callback
     * beyond hideLoading.
     */
    private void request(final String key, Observable<BaseEntity> observable) {
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The null check keeps a view that has already been cleared from being called
                    // when the stream ends.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            mRootView.showEntity(key, entity);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }
}
