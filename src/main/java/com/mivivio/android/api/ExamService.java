/*
 * Declares Retrofit endpoints for exams: listing, detail, taking, sending answers, results,
 * reports and stage comparison. The four form POSTs to sendExam, getExam, getExamResult and
 * User_ProtectedChild_Examing are parsed as ExamBaseEntity, while every GET is parsed as
 * BaseEntity, so callers handle two response types.
 */
package com.mivivio.android.api;

import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExamService {
    @GET( "/WebserviceByJson/Home_Peqs_Index" )
    Observable< BaseEntity > getPeqsIndex( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/Home_Peqs_ExamDetail" )
    Observable< BaseEntity > getExamDetail( @Query( "ws_authcode" ) String ws_authcode, @Query( "viewID" ) String viewID );

    @GET( "/WebserviceByJson/Home_Peqs_ExamList" )
    Observable< BaseEntity > getExamList( @Query( "ws_authcode" ) String ws_authcode, @Query( "ExamType" ) String ExamType, @Query( "p" ) String p );

    /**
     * Each params entry becomes its own URL-encoded form field beside ws_authcode, and a null map,
     * key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/sendExam" )
    Observable< ExamBaseEntity > postSendExam( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    @GET( "/WebserviceByJson/User_Index_ExamReport" )
    Observable< BaseEntity > getExamReport( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/Home_Peqs_Exam" )
    Observable< BaseEntity > getExam( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String ID );

    /**
     * Despite the similar names, getExam (a GET on Home_Peqs_Exam) and postGetExam (a POST on the
     * getExam path) call different paths.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/getExam" )
    Observable< ExamBaseEntity > postGetExam( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    /**
     * DocNo is sent here as a form field, whereas getExamComplete sends the same name as a query
     * parameter.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/getExamResult" )
    Observable< ExamBaseEntity > postExamResult( @Field( "ws_authcode" ) String ws_authcode, @Field( "DocNo" ) String DocNo );

    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_ProtectedChild_Examing" )
    Observable< ExamBaseEntity > postExamining( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    @GET( "/WebserviceByJson/Home_Peqs_ExamComplete" )
    Observable< BaseEntity > getExamComplete( @Query( "ws_authcode" ) String ws_authcode, @Query( "DocNo" ) String DocNo );

    @GET( "/WebserviceByJson/User_ProtectedChild_StageExmaResultCompare" )
    Observable< BaseEntity > getStageResultCompare( @Query( "ws_authcode" ) String ws_authcode, @Query( "stageID" ) String stageID );
}
