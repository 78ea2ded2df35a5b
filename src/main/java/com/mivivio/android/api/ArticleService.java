/*
 * Declares two Retrofit GET endpoints, article detail and article index, each sending ws_authcode
 * in the query and emitting a BaseEntity.
 */
package com.mivivio.android.api;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ArticleService {
    @GET( "/WebserviceByJson/Home_Article_DetailView" )
    Observable< BaseEntity > getArticleDetail( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String id );

    /**
     * Any null argument is dropped from the query string.
     */
    @GET( "/WebserviceByJson/Home_Article_Index" )
    Observable< BaseEntity > getArticleIndex( @Query( "ws_authcode" ) String ws_authcode, @Query( "p" ) String p, @Query( "cid" ) String cid );
}
