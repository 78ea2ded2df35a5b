/*
 * Declares request methods that all return an RxJava Observable<BaseEntity>. Reads take string ids
 * or no arguments. postChildrenOpt, postLessonQuestion, postLessonNote and postLessonWork take
 * their fields as String-to-String maps whose keys the caller supplies.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ExtendedApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getChildrenInfo(String id);

    /**
     * id and type are both String, so the compiler cannot catch them being passed in the wrong
     * order.
     */
    Observable<BaseEntity> getJzwyDetail(String id, String type);

    Observable<BaseEntity> postChildrenOpt(HashMap<String, String> data);

    Observable<BaseEntity> getPlanStudyLesson();

    Observable<BaseEntity> postProtectedStart(String id);

    Observable<BaseEntity> postLessonQuestion(HashMap<String, String> data);

    Observable<BaseEntity> getAngelLesson();

    Observable<BaseEntity> getProtectedPlanDetail(String id);

    Observable<BaseEntity> postLessonNote(HashMap<String, String> data);

    Observable<BaseEntity> getParentLesson();

    Observable<BaseEntity> getLessonPlay(String id);

    Observable<BaseEntity> postLessonWork(HashMap<String, String> data);

    Observable<BaseEntity> getPlanSandLesson();

    Observable<BaseEntity> getChildrenList(String id);

    Observable<BaseEntity> getMyNiceLesson();

    Observable<BaseEntity> getEnumList(String id);

    Observable<BaseEntity> getJzwyIndex();

    Observable<BaseEntity> getTeacherOrderSet();

    Observable<BaseEntity> getParentTrainingIndex();

    Observable<BaseEntity> getJzwySingle();
}
