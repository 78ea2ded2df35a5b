/*
 * Declares account, login and profile requests under /WebserviceByJson/ for Retrofit, using three
 * request shapes. GET calls send ws_authcode as a query parameter. Form-encoded POST calls send
 * ws_authcode as a field, with further values as named fields or as a HashMap expanded by
 * @FieldMap. Multipart POST calls send a prebuilt list of parts. Only MainMyEntity,
 * LoginVCodeEntity, WechatAuthEntity, PersonInfoEntity and LoginInfo are decoded as dedicated
 * types; the other calls return the generic BaseEntity.
 */
package com.mivivio.android.api;

import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.LoginInfo;
import com.mivivio.android.mvp.model.entity.LoginVCodeEntity;
import com.mivivio.android.mvp.model.entity.MainMyEntity;
import com.mivivio.android.mvp.model.entity.PersonInfoEntity;
import com.mivivio.android.mvp.model.entity.WechatAuthEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 用户相关API
 */

public interface UserApi {
    /**
     * 获取我的首页信息
     */
    @GET("/WebserviceByJson/User_Index_index")
    Observable<MainMyEntity> getMainMy(@Query("ws_authcode") String ws_authcode);
    /*
     **********************************************************************************登入相关
     */

    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Public_FastLoginSendCode")
    Observable<LoginVCodeEntity> sendFastLoginCode(@Field("ws_authcode") String ws_authcode,
                                                   @Field("account") String account);

    /**
     * Posts the same mobile field name as sendPasswordResetCode and adds the code, so the two
     * calls are tied together by the number passed in.
     */
    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Public_findPwdPushCode")
    Observable<BaseEntity> resetPasswordByCode(@Field("ws_authcode") String ws_authcode,
                                               @Field("mobile") String mobile,
                                               @Field("code") String code);

    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Public_wxlogin")
    Observable<WechatAuthEntity> loginWithWechat(@Field("ws_authcode") String ws_authcode,
                                                 @FieldMap HashMap<String, String> map);

    @Multipart
    @POST("/WebserviceByJson/User_Info_UserFaceUpload")
    Observable<BaseEntity> uploadUserFace(@Part() List<MultipartBody.Part> parts);

    @GET("/WebserviceByJson/User_Info_UserInfo")
    Observable<PersonInfoEntity> getUserInfo(@Query("ws_authcode") String ws_authcode);

    @FormUrlEncoded
    @POST("/WebserviceByJson/userregsendcode")
    Observable<BaseEntity> sendRegisterCode(@Field("ws_authcode") String ws_authcode,
                                            @Field("mobile") String mobile);

    /**
     * Uses the same account field name as sendFastLoginCode, so the code from that call is posted
     * here with the matching account. It returns BaseEntity, whereas login decodes LoginInfo.
     */
    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Public_FastLogin")
    Observable<BaseEntity> fastLogin(@Field("ws_authcode") String ws_authcode,
                                     @Field("account") String account,
                                     @Field("code") String code);

    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Public_WxPhoneBind")
    Observable<BaseEntity> bindWechatPhone(@Field("ws_authcode") String ws_authcode,
                                           @FieldMap HashMap<String, String> map);

    @Multipart
    @POST("/WebserviceByJson/User_Feedback_ajaxDataPost")
    Observable<BaseEntity> uploadFeedback(@Part() List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST("/WebserviceByJson/userlogout")
    Observable<BaseEntity> logout(@Field("ws_authcode") String ws_authcode);

    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Public_findPwdSendCode")
    Observable<BaseEntity> sendPasswordResetCode(@Field("ws_authcode") String ws_authcode,
                                                 @Field("mobile") String mobile);

    /**
     * Account and password travel as form fields in the body, not in the query string, so they
     * stay out of the request URL.
     */
    @FormUrlEncoded
    @POST("/WebserviceByJson/userlogin")
    Observable<LoginInfo> login(@Field("ws_authcode") String ws_authcode,
                                @Field("account") String account,
                                @Field("password") String password);

    /**
     * Returns LoginInfo just as login does, so registration yields the same decoded type as the
     * password login path.
     */
    @FormUrlEncoded
    @POST("/WebserviceByJson/userreg")
    Observable<LoginInfo> register(@Field("ws_authcode") String ws_authcode,
                                   @FieldMap HashMap<String, String> map);

    @GET("/WebserviceByJson/User_Info_FamilyInfo")
    Observable<BaseEntity> getFamilyInfo(@Query("ws_authcode") String ws_authcode);

    @FormUrlEncoded
    @POST("/WebserviceByJson/User_ProtectedChild_FamilyInfoConfirm")
    Observable<BaseEntity> confirmFamilyInfo(@Field("ws_authcode") String ws_authcode,
                                             @Field("stageID") String stageID);

    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Public_passwordupdate")
    Observable<BaseEntity> updatePassword(@Field("ws_authcode") String ws_authcode,
                                          @FieldMap HashMap<String, String> map);

    @GET("/WebserviceByJson/baseGetLoginUser")
    Observable<BaseEntity> getLoginUser(@Query("ws_authcode") String ws_authcode);

    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Info_Index")
    Observable<BaseEntity> updateUserInfo(@Field("ws_authcode") String ws_authcode,
                                          @FieldMap HashMap<String, String> map);

    /**
     * 修改家长信息
     */
    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Info_ParentInfoModify")
    Observable<BaseEntity> modifyParentInfo(@Field("ws_authcode") String ws_authcode,
                                            @FieldMap HashMap<String, String> map);

    /**
     * 修改简历
     */
    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Info_ResumeModify")
    Observable<BaseEntity> modifyResume(@Field("ws_authcode") String ws_authcode,
                                        @FieldMap HashMap<String, String> map);

    /**
     * updatePassword posts to User_Public_passwordupdate and this method posts to
     * User_Info_PasswordModify. Both take their fields from a map, so the field names are chosen
     * by the caller.
     */
    @FormUrlEncoded
    @POST("/WebserviceByJson/User_Info_PasswordModify")
    Observable<BaseEntity> modifyPassword(@Field("ws_authcode") String ws_authcode,
                                          @FieldMap HashMap<String, String> map);
}
