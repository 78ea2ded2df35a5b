/*
 * Declares Retrofit endpoints for the home index, search and version lookup. The home index and
 * version calls are parsed into MainFirstEntity and VersionInfo rather than BaseEntity.
 */
package com.mivivio.android.api;

import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.MainFirstEntity;
import com.mivivio.android.mvp.model.entity.VersionInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainService {
    /**
     * A form POST whose only field is ws_authcode.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_Index_Index" )
    Observable< MainFirstEntity > postHomeIndex( @Field( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/Home_Search_SearchInfo" )
    Observable< BaseEntity > getSearchInfo( @Query( "ws_authcode" ) String ws_authcode, @Query( "wd" ) String wd );

    @GET( "/WebserviceByJson/Home_Search_Search" )
    Observable< BaseEntity > getSearch( @Query( "ws_authcode" ) String ws_authcode );

    /**
     * A form POST of ws_authcode and device. The value = attribute sets the same path that the
     * other annotations set positionally.
     */
    @FormUrlEncoded
    @POST( value = "/WebserviceByJson/VersionGet" )
    Observable< VersionInfo > postVersionGet( @Field( "ws_authcode" ) String ws_authcode, @Field( "device" ) String device );
}
