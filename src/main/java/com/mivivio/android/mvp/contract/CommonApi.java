/*
 * Declares request methods that each return an RxJava Observable<BaseEntity>. Arguments are plain
 * strings, except postAsk and postComment, which take String-to-String maps.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface CommonApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getAskDetail(String url);

    /**
     * url, key and value are all Strings, so only their position tells them apart.
     */
    Observable<BaseEntity> getAskIndex(String url, String key, String value);

    Observable<BaseEntity> postAsk(HashMap<String, String> data);

    Observable<BaseEntity> getMyAsk();

    Observable<BaseEntity> getAskForm(String id);

    Observable<BaseEntity> postComment(HashMap<String, String> data);

    Observable<BaseEntity> getMyAnswer();

    Observable<BaseEntity> postDeleteAsk(String type);

    Observable<BaseEntity> deleteComment(String id);
}
