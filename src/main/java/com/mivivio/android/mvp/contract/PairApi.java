/*
 * Declares request methods returning Observable<BaseEntity>. getCommentList and postComment take
 * String-to-String maps, and the rest take one or two strings.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface PairApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> postDeleteComment(String id);

    Observable<BaseEntity> postEditComment(String id, String type);

    Observable<BaseEntity> getCommentList(HashMap<String, String> data);

    Observable<BaseEntity> postReplyList(String url1);

    Observable<BaseEntity> postPraise(String url1, String url2);

    Observable<BaseEntity> postComment(HashMap<String, String> data);

}
