/*
 * Declares request methods returning Observable<BaseEntity>. modifyParentInfo and modifyResume
 * take String-to-String maps of fields, while the other two take an id or nothing.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface MiniApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> confirmFamilyInfo(String id);

    Observable<BaseEntity> modifyParentInfo(HashMap<String, String> data);

    Observable<BaseEntity> getFamilyInfo();

    Observable<BaseEntity> modifyResume(HashMap<String, String> data);

}
