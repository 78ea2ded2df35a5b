/*
 * Declares Retrofit GET endpoints for home-screen content (Jzwy lists, free lessons, the study
 * plan home and article columns), all sending ws_authcode as a query parameter and emitting
 * BaseEntity.
 */
package com.mivivio.android.api;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeService {
    @GET( "/WebserviceByJson/Home_Jzwy_Index" )
    Observable< BaseEntity > getHomeJzwy( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/Home_FreeLesson_Nice" )
    Observable< BaseEntity > getFreeLessonNice( @Query( "ws_authcode" ) String ws_authcode, @Query( "p" ) String p );

    /**
     * ID and p are both query parameters; getJzwySingleList and getArticleColumn take the same
     * pair on their own paths.
     */
    @GET( "/WebserviceByJson/Home_FreeLesson_Index" )
    Observable< BaseEntity > getFreeLessonIndex( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String ID, @Query( "p" ) String p );

    /**
     * Takes only ws_authcode, as getHomeJzwy does.
     */
    @GET( "/WebserviceByJson/Home_StudyPlan_Home" )
    Observable< BaseEntity > getStudyPlanHome( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/Home_Jzwy_singleList" )
    Observable< BaseEntity > getJzwySingleList( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String ID, @Query( "p" ) String p );

    @GET( "/WebserviceByJson/Home_Article_Column" )
    Observable< BaseEntity > getArticleColumn( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String ID, @Query( "p" ) String p );
}
