package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ExtendedApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getInfo(String id);

    Observable<BaseEntity> getInfo(String id, String type);

    Observable<BaseEntity> postInfo(HashMap<String, String> data);

    Observable<BaseEntity> getStatus();

    Observable<BaseEntity> getStatusById(String id);

    Observable<BaseEntity> postStatus(HashMap<String, String> data);

    Observable<BaseEntity> getSummary();

    Observable<BaseEntity> getSummaryById(String id);

    Observable<BaseEntity> postSummary(HashMap<String, String> data);

    Observable<BaseEntity> getRecord();

    Observable<BaseEntity> getRecordById(String id);

    Observable<BaseEntity> postRecord(HashMap<String, String> data);

    Observable<BaseEntity> getHistory();

    Observable<BaseEntity> getHistoryById(String id);

    Observable<BaseEntity> getRank();

    Observable<BaseEntity> getRankById(String id);

    Observable<BaseEntity> getBanner();

    Observable<BaseEntity> getNotice();

    Observable<BaseEntity> getFeature();

    Observable<BaseEntity> getCategory();
}
