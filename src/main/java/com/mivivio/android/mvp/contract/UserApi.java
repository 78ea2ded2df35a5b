/*
 * Declares request methods with mostly typed results. login and register yield LoginInfo,
 * sendFastLoginCode yields LoginVCodeEntity, getMainMy yields MainMyEntity, getUserInfo yields
 * PersonInfoEntity, loginByWechat yields WechatAuthEntity and getVersion yields VersionInfo, each
 * wrapped in an RxJava Observable; the rest yield BaseEntity. register, updatePassword,
 * loginByWechat, updateUserInfo, modifyPassword and bindWechatPhone take String-to-String maps.
 * getVersion has the same signature as HomeApi.getVersion.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.LoginInfo;
import com.mivivio.android.mvp.model.entity.LoginVCodeEntity;
import com.mivivio.android.mvp.model.entity.MainMyEntity;
import com.mivivio.android.mvp.model.entity.PersonInfoEntity;
import com.mivivio.android.mvp.model.entity.VersionInfo;
import com.mivivio.android.mvp.model.entity.WechatAuthEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public interface UserApi extends com.jess.arms.mvp.a_2{

    /**
     * Takes a single File, unlike uploadImages, which takes a List.
     */
    Observable<BaseEntity> uploadAvatar(File avatar);

    Observable<LoginVCodeEntity> sendFastLoginCode(String mobile);

    Observable<BaseEntity> resetPasswordByCode(String id,String code);

    /**
     * Sends several files in one call, with id, sid and type as separate strings alongside them.
     */
    Observable<BaseEntity> uploadImages(String id,String sid,String type,List<File> file);

    Observable<BaseEntity> bindWechatPhone(HashMap<String, String> data);

    Observable<MainMyEntity> getMainMy();

    Observable<BaseEntity> sendRegisterCode(String id);

    /**
     * Both parameters are plain Strings, so only their names show the expected order.
     */
    Observable<BaseEntity> fastLogin(String password, String confirm);

    Observable<LoginInfo> register(HashMap<String, String> params);

    Observable<PersonInfoEntity> getUserInfo();

    Observable<BaseEntity> sendPasswordResetCode(String mobile);

    Observable<LoginInfo> login(String mobile, String code);

    Observable<BaseEntity> updatePassword(HashMap<String, String> params);

    Observable<BaseEntity> logout();

    Observable<WechatAuthEntity> loginByWechat(HashMap<String, String> params);

    Observable<BaseEntity> getLoginUser();

    Observable<BaseEntity> updateUserInfo(HashMap<String, String> params);

    Observable<VersionInfo> getVersion();

    Observable<BaseEntity> modifyPassword(HashMap<String, String> params);
}
