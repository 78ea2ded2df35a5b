package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ExamApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getExam(String id);

    Observable<BaseEntity> getExam(String id, String type);

    Observable<ExamBaseEntity> getExamPaper(String id, String type, String status);

    Observable<ExamBaseEntity> getExamResult(String id, String eid, String qid, String aid);

    Observable<BaseEntity> postExam(HashMap<String, String> data);

    Observable<BaseEntity> getExamList();

    Observable<BaseEntity> getExamDetail(String id);

    Observable<ExamBaseEntity> submitExamResult(String id, String type, String rid, String conf);

    Observable<BaseEntity> getExamSummary();

    Observable<ExamBaseEntity> getExamScore(String id);

    Observable<BaseEntity> getExamQuestion(String id);

    Observable<BaseEntity> getExamAnswer(String id);

}
