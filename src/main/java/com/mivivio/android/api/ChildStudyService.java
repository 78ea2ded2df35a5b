/*
 * Declares Retrofit endpoints for child records, study plans, lessons, Jzwy content and
 * protection-plan data. Every method takes ws_authcode first. GET methods add their other
 * arguments as query parameters, and @FormUrlEncoded POST methods send them as form fields; the
 * @FieldMap methods copy each map entry in as its own field. All methods emit BaseEntity, so
 * callers read the same wrapper type from every endpoint.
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

public interface ChildStudyService {
    @GET( "/WebserviceByJson/User_Jzwy_Index" )
    Observable< BaseEntity > getJzwyIndex( @Query( "ws_authcode" ) String ws_authcode );

    /**
     * p travels as a query parameter next to ws_authcode, and a null p is dropped.
     */
    @GET( "/WebserviceByJson/User_Info_Children" )
    Observable< BaseEntity > getChildrenList( @Query( "ws_authcode" ) String ws_authcode, @Query( "p" ) String p );

    /**
     * ID and mum both go into the query string; the same pair appears in PayService.getGoodsPay.
     */
    @GET( "/WebserviceByJson/Home_Jzwy_Detail" )
    Observable< BaseEntity > getJzwyDetail( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String id, @Query( "mum" ) String mum );

    /**
     * The caller chooses the fields. Retrofit URL-encodes each key and value and throws for a null
     * map, key or value.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_Info_ChildrenOpt" )
    Observable< BaseEntity > postChildrenOpt( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    /**
     * Takes only ws_authcode, like getJzwyIndex, and differs from it only by path.
     */
    @GET( "/WebserviceByJson/User_Jzwy_Single" )
    Observable< BaseEntity > getJzwySingle( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/User_Info_ChildrenInfo" )
    Observable< BaseEntity > getChildrenInfo( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String id );

    /**
     * postLessonNote, postLessonQuestion and postLessonWork share one shape: ws_authcode plus a
     * caller-built map, each sent to its own StudyPlan path.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_StudyPlan_LessonNote" )
    Observable< BaseEntity > postLessonNote( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    @GET( "/WebserviceByJson/User_StudyPlan_ParentLesson" )
    Observable< BaseEntity > getParentLesson( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/baseEnumList" )
    Observable< BaseEntity > getEnumList( @Query( "ws_authcode" ) String ws_authcode, @Query( "pid" ) String pid );

    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_StudyPlan_LessonQuestion" )
    Observable< BaseEntity > postLessonQuestion( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    @GET( "/WebserviceByJson/User_StudyPlan_AngelLesson" )
    Observable< BaseEntity > getAngelLesson( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/User_ProtectedChild_ProtectedPlanDetail\n" )
    Observable< BaseEntity > getProtectedPlanDetail( @Query( "ws_authcode" ) String ws_authcode, @Query( "childID" ) String childID );

    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_StudyPlan_LessonWork" )
    Observable< BaseEntity > postLessonWork( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    @GET( "/WebserviceByJson/User_StudyPlan_PlanStudyLesson" )
    Observable< BaseEntity > getPlanStudyLesson( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/User_StudyPlan_LessonPlay" )
    Observable< BaseEntity > getLessonPlay( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String id );

    @GET( "/WebserviceByJson/User_StudyPlan_PlanSandLesson" )
    Observable< BaseEntity > getPlanSandLesson( @Query( "ws_authcode" ) String ws_authcode );

    /**
     * Sends childID as a single form field rather than a map, so a null childID is left out of the
     * body.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_ProtectedChild_Start" )
    Observable< BaseEntity > postProtectedStart( @Field( "ws_authcode" ) String ws_authcode, @Field( "childID" ) String childID );

    @GET( "/WebserviceByJson/User_Article_MyNiceLesson" )
    Observable< BaseEntity > getMyNiceLesson( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/User_ParentTraining_Index" )
    Observable< BaseEntity > getParentTrainingIndex( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/User_ProtectedChild_TeacherOrderSet" )
    Observable< BaseEntity > getTeacherOrderSet( @Query( "ws_authcode" ) String ws_authcode );
}
