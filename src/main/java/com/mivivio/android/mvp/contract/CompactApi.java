/*
 * Declares request methods that each return an RxJava Observable<BaseEntity>. They take only plain
 * string ids, keys, cids or types, and no map payloads.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

public interface CompactApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getFreeLessonNice(String id);

    Observable<BaseEntity> getFreeLessonIndex(String id, String key);

    Observable<BaseEntity> getHomeJzwy();

    Observable<BaseEntity> getJzwySingleList(String cid, String type);

    Observable<BaseEntity> getStudyPlanHome();

    Observable<BaseEntity> getArticleColumn(String id, String key);

}
