/*
 * Declares Retrofit endpoints for message lists, message deletion, sent comments, and checking or
 * closing a chat between fromaccid and toaccid, all sending ws_authcode and returning BaseEntity.
 */
package com.mivivio.android.api;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageService {
    @GET( "/WebserviceByJson/User_Message_Home" )
    Observable< BaseEntity > getMessageHome( @Query( "ws_authcode" ) String ws_authcode );

    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_Message_MsgDelete" )
    Observable< BaseEntity > postMessageDelete( @Field( "ws_authcode" ) String ws_authcode, @Field( "message_id" ) String message_id );

    /**
     * fromaccid and toaccid go as form fields here but as query parameters in getChatCheck, and
     * swapping them changes the request.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/User_Angel_chatClose" )
    Observable< BaseEntity > postChatClose( @Field( "ws_authcode" ) String ws_authcode, @Field( "fromaccid" ) String fromaccid, @Field( "toaccid" ) String toaccid );

    @GET( "/WebserviceByJson/User_Message_CommentSent" )
    Observable< BaseEntity > getCommentSent( @Query( "ws_authcode" ) String ws_authcode );

    /**
     * type is a query parameter; if it is null, Retrofit omits it and sends only ws_authcode.
     */
    @GET( "/WebserviceByJson/User_Message_Index" )
    Observable< BaseEntity > getMessageIndex( @Query( "ws_authcode" ) String ws_authcode, @Query( "type" ) String type );

    @GET( "/WebserviceByJson/User_Angel_chatCheckByAccid" )
    Observable< BaseEntity > getChatCheck( @Query( "ws_authcode" ) String ws_authcode, @Query( "fromaccid" ) String fromaccid, @Query( "toaccid" ) String toaccid );
}
