/*
 * Declares request methods with two response types. postExamining, postSendExam, postGetExam and
 * postExamResult return Observable<ExamBaseEntity>, and every other method returns
 * Observable<BaseEntity>, so callers must subscribe with the matching type. postComment takes a
 * map, and the rest take string ids.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ExamApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getExam(String id);

    Observable<BaseEntity> getExamList(String id, String type);

    Observable<ExamBaseEntity> postExamining(String id, String type, String status);

    /**
     * Four String ids are passed by position, so swapping eid, qid or aid would still compile.
     */
    Observable<ExamBaseEntity> postSendExam(String id, String eid, String qid, String aid);

    Observable<BaseEntity> postComment(HashMap<String, String> data);

    Observable<BaseEntity> getPeqsIndex();

    Observable<BaseEntity> getExamDetail(String id);

    Observable<ExamBaseEntity> postGetExam(String id, String type, String rid, String conf);

    Observable<BaseEntity> getExamReport();

    Observable<ExamBaseEntity> postExamResult(String id);

    Observable<BaseEntity> getExamComplete(String id);

    Observable<BaseEntity> getStageResultCompare(String id);

}
