/*
 * Declares Retrofit endpoints that fetch order-pay data for several kinds of purchase and start
 * payments. Most calls return BaseEntity or a dedicated bean. The two form POSTs that take a
 * params map, paybyweixincoding and Home_Alipay_StartPlay, are parsed into PayWechatBean and
 * PayAliPayBean. Each call carries ws_authcode, and the interface keeps no state between calls.
 */
package com.mivivio.android.api;

import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.PayAliPayBean;
import com.mivivio.android.mvp.model.entity.PayStandBean;
import com.mivivio.android.mvp.model.entity.PayStudyBean;
import com.mivivio.android.mvp.model.entity.PayWechatBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayService {
    /**
     * Sends only ws_authcode, and the response is parsed as PayStandBean.
     */
    @GET( "/WebserviceByJson/Home_ProtectedChild_OrderPay" )
    Observable<PayStandBean> getOrderPay( @Query( "ws_authcode" ) String ws_authcode );

    @GET( "/WebserviceByJson/Home_Article_Pay" )
    Observable<BaseEntity> getArticlePay( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String ID );

    @GET( "/WebserviceByJson/Home_Jzwy_GoodsPay" )
    Observable<BaseEntity> getGoodsPay( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String ID, @Query( "mum" ) String mum );

    @GET( "/WebserviceByJson/Home_Angel_McroAskPay" )
    Observable<BaseEntity> getAskPay( @Query( "ws_authcode" ) String ws_authcode, @Query( "teacherID" ) String teacherID, @Query( "OrderDate" ) String OrderDate, @Query( "OrderTime" ) String OrderTime );

    /**
     * Each params entry is URL-encoded as its own form field, and Retrofit throws for a null map,
     * key or value. The result is a PayWechatBean, not a BaseEntity.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/paybyweixincoding" )
    Observable< PayWechatBean> postWeixinCoding( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_Peqs_ExamPay" )
    Observable<BaseEntity> postExamPay( @Field( "ws_authcode" ) String ws_authcode, @Field( "examID" ) String examID );

    /**
     * getAskPay and postAskTimePay send the same teacherID, OrderDate and OrderTime to different
     * paths, in the query for the first and as form fields for the second.
     */
    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_Angel_McroAskTimePay" )
    Observable<BaseEntity> postAskTimePay( @Field( "ws_authcode" ) String ws_authcode, @Field( "teacherID" ) String teacherID, @Field( "OrderDate" ) String OrderDate, @Field( "OrderTime" ) String OrderTime );

    @FormUrlEncoded
    @POST( "/WebserviceByJson/Home_Alipay_StartPlay" )
    Observable<PayAliPayBean> postAlipayStartPlay( @Field( "ws_authcode" ) String ws_authcode, @FieldMap HashMap< String, String > params );

    /**
     * One of the two GETs with a dedicated bean, PayStudyBean; getParentPay takes the same ID
     * parameter but returns BaseEntity.
     */
    @GET( "/WebserviceByJson/Home_StudyPlan_StudyPay" )
    Observable<PayStudyBean> getStudyPay( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String ID);

    @GET( "/WebserviceByJson/Home_ParentTraining_ParentPay" )
    Observable<BaseEntity> getParentPay( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String ID);

    /**
     * The id is sent under the name goods_id, unlike the ID name used by getGoodsOrderPay and
     * getGoodsPay.
     */
    @GET( "/WebserviceByJson/Home_Weixin_OrderPay" )
    Observable<BaseEntity> getWeixinOrderPay( @Query( "ws_authcode" ) String ws_authcode, @Query( "goods_id" ) String goods_id);

    @GET( "/WebserviceByJson/Home_Goods_GoodsPay" )
    Observable<BaseEntity> getGoodsOrderPay( @Query( "ws_authcode" ) String ws_authcode, @Query( "ID" ) String ID);
}
