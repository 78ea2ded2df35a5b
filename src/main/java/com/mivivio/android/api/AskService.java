/*
 * Declares Retrofit endpoints for questions and answers (listing, detail, asking and deleting),
 * all carrying ws_authcode and returning BaseEntity.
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

public interface AskService {
    @GET( "/WebserviceByJson/User_AskandAnswer_MyAsk" )
    Observable< BaseEntity > getMyAsk( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/Home_AskandAnswer_AskDetail" )
    Observable< BaseEntity > getAskDetail( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String id );

    /**
     * p, flag and type are sent as query parameters, and any null one is omitted.
     */
    @GET( "/WebserviceByJson/Home_AskandAnswer_Index" )
    Observable< BaseEntity > getAskIndex( @Query( "ws_authcode" ) String ws_authcode, @Query( "p" ) String p, @Query( "flag" ) String flag, @Query( "type" ) String type );

    /**
     * Shares the ToAsk path with getAskForm. This POST sends ws_authcode and every params entry as
     * form fields, and a null map, key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_AskandAnswer_ToAsk" )
    Observable< BaseEntity > postAsk( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    @GET( "/WebserviceByJson/User_AskandAnswer_MyAnswer" )
    Observable< BaseEntity > getMyAnswer( @Query( "ws_authcode" ) String ws_authcode );

    /**
     * A GET on the same ToAsk path as postAsk, with ID in the query.
     */
    @GET( "/WebserviceByJson/Home_AskandAnswer_ToAsk" )
    Observable< BaseEntity > getAskForm( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String id );

    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_AskandAnswer_ajaxDelAsk" )
    Observable< BaseEntity > postDeleteAsk( @Field( "ws_authcode" ) String ws_authcode, @Field( "askid" ) String askid );
}
