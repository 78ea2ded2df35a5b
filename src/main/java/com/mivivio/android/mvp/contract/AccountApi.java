/*
 * Declares request methods that each return an RxJava Observable<BaseEntity>, so callers get
 * results by subscribing and unwrapping BaseEntity. Ids are passed as strings, and postComment
 * alone takes its fields as a map.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface AccountApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getParentTrainingList(String id);

    Observable<BaseEntity> askAngelQuestion(String id, String type);

    /**
     * The fields travel as String-to-String pairs, so the caller must supply the keys that the
     * implementation expects.
     */
    Observable<BaseEntity> postComment(HashMap<String, String> data);

    Observable<BaseEntity> getAngelList();

    Observable<BaseEntity> getParentTrainingDetail(String id);

    Observable<BaseEntity> getProtectedChildHome();

    Observable<BaseEntity> getGoodsDetail(String id);

    Observable<BaseEntity> getProtectedChildList();

    Observable<BaseEntity> getProtectedChildStudyList();

    Observable<BaseEntity> getStudyPlanList();

    Observable<BaseEntity> getAdvHomeEducation();

}
