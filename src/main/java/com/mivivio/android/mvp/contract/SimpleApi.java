/*
 * Declares request methods returning Observable<BaseEntity>. postComment takes a String-to-String
 * map, and the others take string ids, types or a status.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface SimpleApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getArticleDetail(String id);

    Observable<BaseEntity> getArticleIndex(String id, String type);

    Observable<BaseEntity> postComment(HashMap<String, String> data);

    Observable<BaseEntity> postPraise(String id, String status);

}
