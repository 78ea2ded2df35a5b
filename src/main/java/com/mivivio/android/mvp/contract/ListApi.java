/*
 * Declares request methods that all return an RxJava Observable<BaseEntity>, each taking zero to
 * two string arguments.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

public interface ListApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> postMessageDelete(String url);

    Observable<BaseEntity> postChatClose(String url, String type);

    Observable<BaseEntity> getMessageHome();

    Observable<BaseEntity> postDeleteComment(String type);

    /**
     * page is a String, so callers convert page numbers themselves.
     */
    Observable<BaseEntity> getChatCheck(String type, String page);

    Observable<BaseEntity> getCommentSent();

    Observable<BaseEntity> getMessageIndex(String type);

}
