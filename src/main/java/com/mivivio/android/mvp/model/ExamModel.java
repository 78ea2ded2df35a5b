/*
 * Implements ExamApi mostly through ExamService, with comment posting going to CommentService.
 * Read calls forward their strings as given. Three exam posts first assemble a HashMap from
 * separate arguments, and their Observables carry ExamBaseEntity instead of BaseEntity. Every call
 * passes ApiKeys.APP_KEY first. The class keeps no state, and each method returns the service's
 * Observable without subscribing to it.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.CommentService;
import com.mivivio.android.api.ExamService;
import com.mivivio.android.mvp.contract.ExamApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import timber.log.Timber;

public class ExamModel extends BaseModel implements ExamApi {

    public ExamModel(j repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity> getExam(String params) {
        // The just(...).blockingLast() pair returns the service's Observable itself rather than a
        // result, and a null from the service would make RxJava 2's just throw.
        return Observable.just(a.a(ExamService.class).getExam(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getExamList(String type, String params) {
        return Observable.just(a.a(ExamService.class).getExamList(ApiKeys.APP_KEY, type, params)).blockingLast();
    }

    @Override
    public Observable<ExamBaseEntity> postExamining(String examID, String answer, String stageID) {
        // Builds a fresh map on every call, so no values carry over between submissions.
        HashMap<String, String> params = new HashMap<>();
        params.put("examID", examID);
        // The key is spelled with a capital A while the other keys start lowercase; the service
        // receives exactly these strings.
        params.put("Answer", answer);
        params.put("stageID", stageID);
        return Observable.just(a.a(ExamService.class).postExamining(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<ExamBaseEntity> postSendExam(String examID, String answer, String stageID, String ageID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("examID", examID);
        params.put("Answer", answer);
        params.put("stageID", stageID);
        // The ageID argument is stored under the key agesId. This map therefore has four keys,
        // where postExamining's has three.
        params.put("agesId", ageID);
        return Observable.just(a.a(ExamService.class).postSendExam(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> postComment(HashMap<String, String> params) {
        // Posting goes through CommentService.postComment, not ExamService.
        return Observable.just(a.a(CommentService.class).postComment(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getPeqsIndex() {
        return Observable.just(a.a(ExamService.class).getPeqsIndex(ApiKeys.APP_KEY)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getExamDetail(String params) {
        return Observable.just(a.a(ExamService.class).getExamDetail(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<ExamBaseEntity> postGetExam(String birthday, String type, String sex, String stageId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("birthday", birthday);
        // The type argument is stored under ExamType. A HashMap accepts null values, so a null
        // birthday, type or sex is still put into the map.
        hashMap.put("ExamType", type);
        hashMap.put("sex", sex);
        // TextUtils.isEmpty is true for both null and "", so the stageID key is added only for a
        // non-empty id. For example, stageId "" gives a three-key map, while stageId "5" gives
        // four keys, with stageID set to "5".
        if (!TextUtils.isEmpty(stageId)) {
            hashMap.put("stageID", stageId);
        }
        return Observable.just(a.a(ExamService.class).postGetExam(ApiKeys.APP_KEY, hashMap)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getExamReport() {
        return Observable.just(a.a(ExamService.class).getExamReport(ApiKeys.APP_KEY)).blockingLast();
    }

    /**
     * postExamResult and getStageResultCompare pass ageId straight through as a single string, with no map.
     */
    @Override
    public Observable<ExamBaseEntity> postExamResult(String ageId) {
        // Unlike the other two exam posts, no map is built here, and the result is still typed
        // ExamBaseEntity.
        return Observable.just(a.a(ExamService.class).postExamResult(ApiKeys.APP_KEY, ageId)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getExamComplete(String params) {
        return Observable.just(a.a(ExamService.class).getExamComplete(ApiKeys.APP_KEY, params)).blockingLast();
    }

    @Override
    public Observable<BaseEntity> getStageResultCompare(String ageId) {
        return Observable.just(a.a(ExamService.class).getStageResultCompare(ApiKeys.APP_KEY, ageId)).blockingLast();
    }

    /**
     * Only logs through Timber when an observed lifecycle pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

}
