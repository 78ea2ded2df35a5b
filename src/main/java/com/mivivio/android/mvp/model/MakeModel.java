/*
 * Forwards appointment and teacher-order requests to AppointmentService under the OrderApi
 * contract. Each method puts the app key first and returns the service's Observable through
 * just(...).blockingLast(), which gives back the same object without subscribing. Only
 * postOrderTeacher reshapes its input, packing six strings into a map. No fields are shared
 * between calls.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.AppointmentService;
import com.mivivio.android.mvp.contract.OrderApi;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import timber.log.Timber;

public class MakeModel extends BaseModel implements OrderApi {
    @Override
    public Observable<BaseEntity> getAskTimeConfirm(String id) {
        return Observable
                .just(a.a(AppointmentService.class)
                        .getAskTimeConfirm(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> postCancelOrder(String id, String name) {
        return Observable
                .just(a.a(AppointmentService.class)
                        .postCancelOrder(ApiKeys.APP_KEY, id, name))
                .blockingLast();
    }

    /**
     * Arguments go out as id, type, ids, in the order they arrive.
     */
    @Override
    public Observable<BaseEntity> getOrderTeacher(String id, String type, String ids) {
        return Observable
                .just(a.a(AppointmentService.class)
                        .getOrderTeacher(ApiKeys.APP_KEY, id,type,ids))
                .blockingLast();
    }


    /**
     * The parameter order differs from the map's keys: stageId is second here but is stored under
     * "stageID". Keys are sent exactly as typed, with "OrderDate" and "OrderTime" capitalised
     * unlike the rest. A call with teacherId "7" and stageId "3" yields a map holding teacherID=7
     * and stageID=3 plus the four other keys. HashMap keeps null values, so a null argument still
     * occupies its key, and iteration order is unspecified.
     */
    @Override
    public Observable<BaseEntity> postOrderTeacher(String teacherId, String stageId, String orderDate, String orderTime, String orderType, String esDocNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherID", teacherId);
        map.put("OrderDate", orderDate);
        map.put("OrderTime", orderTime);
        map.put("stageID", stageId);
        map.put("orderType", orderType);
        map.put("esDocNo", esDocNo);
        return Observable
                .just(a.a(AppointmentService.class)
                        .postOrderTeacher(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    /**
     * The caller's map object itself is passed on, with no copy or added keys.
     */
    @Override
    public Observable<BaseEntity> postTeacherAssess(HashMap<String, String> map) {
        return Observable
                .just(a.a(AppointmentService.class)
                        .postTeacherAssess(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getMyAppointment() {
        return Observable
                .just(a.a(AppointmentService.class)
                        .getMyAppointment(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getAppointmentDetail(String id) {
        return Observable
                .just(a.a(AppointmentService.class)
                        .getAppointmentDetail(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getTeacherAssessInfo(String id) {
        return Observable
                .just(a.a(AppointmentService.class)
                        .getTeacherAssessInfo(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    public MakeModel(j repositoryManager) {
        super(repositoryManager);
    }
}
