/*
 * Declares the home-screen requests as a Retrofit interface. Every method is a GET to a path under
 * /WebserviceByJson/ and sends the ws_authcode token as a query parameter. Every method returns an
 * Observable<BaseEntity>, so callers get the shared envelope type rather than a typed payload and
 * read the data out themselves. The leading slash in each path makes it resolve from the host root
 * of the base URL set in GlobalConfiguration.
 */
package com.mivivio.android.api;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页Api
 */

public interface HomeApi {

    @GET("/WebserviceByJson/Home_Angel_McroAngelList")
    Observable<BaseEntity> getAngelList(@Query("ws_authcode") String ws_authcode);

    @GET("/WebserviceByJson/Home_ParentTraining_Index")
    Observable<BaseEntity> getParentTrainingList(@Query("ws_authcode") String ws_authcode,
                                                 @Query("ptType") String ptType);

    /**
     * UserDate and OrderTime go out verbatim as query strings, and no format is enforced here; a
     * null argument makes Retrofit leave that parameter out of the URL.
     */
    @GET("/WebserviceByJson/Home_Angel_McroAsk")
    Observable<BaseEntity> askAngelQuestion(@Query("ws_authcode") String ws_authcode,
                                            @Query("UserDate") String UserDate,
                                            @Query("OrderTime") String OrderTime);

    @GET("/WebserviceByJson/Home_ProtectedChild_Home")
    Observable<BaseEntity> getProtectedChildHome(@Query("ws_authcode") String ws_authcode);

    @GET("/WebserviceByJson/Home_ParentTraining_ParentView")
    Observable<BaseEntity> getParentTrainingDetail(@Query("ws_authcode") String ws_authcode,
                                                   @Query("ptid") String ptid);

    @GET("/WebserviceByJson/Home_ProtectedChild_Index")
    Observable<BaseEntity> getProtectedChildList(@Query("ws_authcode") String ws_authcode);

    @GET("/WebserviceByJson/Home_Goods_DetailShow")
    Observable<BaseEntity> getGoodsDetail(@Query("ws_authcode") String ws_authcode, @Query("ID") String id);

    @GET("/WebserviceByJson/Home_ProtectedChild_StudyIndex")
    Observable<BaseEntity> getProtectedChildStudyList(@Query("ws_authcode") String ws_authcode);

    @GET("/WebserviceByJson/Home_StudyPlan_Index")
    Observable<BaseEntity> getStudyPlanList(@Query("ws_authcode") String ws_authcode);

    @GET("/WebserviceByJson/Home_StudyPlan_AdvHomeEducation")
    Observable<BaseEntity> getAdvHomeEducation(@Query("ws_authcode") String ws_authcode);
}
