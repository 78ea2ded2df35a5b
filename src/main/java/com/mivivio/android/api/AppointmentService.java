/*
 * Declares Retrofit endpoints for appointments, orders and teacher assessment, each sending
 * ws_authcode with its other arguments and emitting a parsed BaseEntity. GET methods put their
 * arguments in the query string, while @FormUrlEncoded POST methods send them as form fields.
 */
package com.mivivio.android.api;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppointmentService {
    /**
     * Paths begin with "/", so Retrofit resolves them from the host root of the base URL and drops
     * any path the base URL has.
     */
    @GET( "/WebserviceByJson/User_Angel_MyAppointment" )
    Observable< BaseEntity > getMyAppointment( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/Home_Angel_McroAskTimeConfirm" )
    Observable< BaseEntity > getAskTimeConfirm( @Query( "ws_authcode" ) String ws_authcode, @Query( "teacherID" ) String teacherID );

    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_ProtectedChild_ajaxCancelOrder" )
    Observable< BaseEntity > postCancelOrder( @Field( "ws_authcode" ) String ws_authcode, @Field( "DocNo" ) String DocNo, @Field( "orderType" ) String orderType );

    @GET( "/WebserviceByJson/User_ProtectedChild_OrderTeacher" )
    Observable< BaseEntity > getOrderTeacher( @Query( "ws_authcode" ) String ws_authcone, @Query( "teacherID" ) String teacherID,
                                              @Query( "stageID" ) String stageID, @Query( "esDocNo" ) String esdocno );

    /**
     * Uses the same path as getOrderTeacher, but as a POST: ws_authcode and each params entry
     * become form fields. Retrofit rejects a null map, key or value.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_ProtectedChild_OrderTeacher" )
    Observable< BaseEntity > postOrderTeacher( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    @GET( "/WebserviceByJson/User_Angel_AppointmentDetail" )
    Observable< BaseEntity > getAppointmentDetail( @Query( "ws_authcode" ) String ws_authcode, @Query( "OrderID" ) String orderID );

    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_ProtectedChild_TeacherAssess" )
    Observable< BaseEntity > postTeacherAssess( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    @GET( "/WebserviceByJson/User_ProtectedChild_TeacherAssessInfo" )
    Observable< BaseEntity > getTeacherAssessInfo( @Query( "ws_authcode" ) String ws_authcode, @Query( "orderID" ) String orderID );
}
