/*
 * Declares request methods returning Observable<BaseEntity>. postTeacherAssess takes a
 * String-to-String map, and the others take string ids or nothing.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface OrderApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getAskTimeConfirm(String id);

    Observable<BaseEntity> postCancelOrder(String id, String type);

    Observable<BaseEntity> getOrderTeacher(String url1, String url2, String url3);

    /**
     * All six parameters are String, so their order is the only contract a caller can rely on.
     */
    Observable<BaseEntity> postOrderTeacher(String url1, String url2, String url3, String url4, String url5, String url6);

    Observable<BaseEntity> postTeacherAssess(HashMap<String, String> data);

    Observable<BaseEntity> getMyAppointment();

    Observable<BaseEntity> getAppointmentDetail(String id);

    Observable<BaseEntity> getTeacherAssessInfo(String id);

}
