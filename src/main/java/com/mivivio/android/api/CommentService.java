/*
 * Declares Retrofit endpoints to list, post, edit, delete and praise comments and to fetch their
 * replies, each sending ws_authcode and returning BaseEntity.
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
import retrofit2.http.QueryMap;

public interface CommentService {
    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_Comment_ajaxDelComment" )
    Observable< BaseEntity > postDeleteComment( @Field( "ws_authcode" ) String ws_authcode, @Field( "comment_id" ) String comment_id );

    /**
     * The form field is sent under the name commnetid exactly as written here.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_Article_ajaxEditComment" )
    Observable< BaseEntity > postEditComment( @Field( "ws_authcode" ) String ws_authcode, @Field( "commnetid" ) String commnetid, @Field( "content" ) String content );

    @GET( "/WebserviceByJson/Home_Comment_CommentList" )
    Observable< BaseEntity > getCommentList( @Query( "ws_authcode" ) String ws_authcode, @QueryMap HashMap< String, String > params );

    /**
     * A list fetch made as a form POST, which sends comment_id as a field rather than in the
     * query.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_Comment_ReplyList" )
    Observable< BaseEntity > postReplyList( @Field( "ws_authcode" ) String ws_authcode, @Field( "comment_id" ) String comment_id );

    /**
     * table and aid go as separate form fields.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_Article_ajaxPraise" )
    Observable< BaseEntity > postPraise( @Field( "ws_authcode" ) String ws_authcode, @Field( "table" ) String table, @Field( "aid" ) String aid );

    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_Article_ajaxComment" )
    Observable< BaseEntity > postComment( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );
}
