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

    Observable<BaseEntity> uploadAvatar(File avatar);

    Observable<LoginVCodeEntity> getVerifyCode(String mobile);

    Observable<BaseEntity> bindAccount(String id,String code);

    Observable<BaseEntity> uploadImages(String id,String sid,String type,List<File> file);

    Observable<BaseEntity> postUser(HashMap<String, String> data);

    Observable<MainMyEntity> getUserInfo();

    Observable<BaseEntity> getUserById(String id);

    Observable<BaseEntity> changePassword(String password, String confirm);

    Observable<LoginInfo> loginByPassword(HashMap<String, String> params);

    Observable<PersonInfoEntity> getPersonInfo();

    Observable<BaseEntity> checkPhone(String mobile);

    Observable<LoginInfo> loginByCode(String mobile, String code);

    Observable<BaseEntity> postPersonInfo(HashMap<String, String> params);

    Observable<BaseEntity> getWechatAuth();

    Observable<WechatAuthEntity> loginByWechat(HashMap<String, String> params);

    Observable<BaseEntity> getSettings();

    Observable<BaseEntity> postSettings(HashMap<String, String> params);

    Observable<VersionInfo> getVersion();

    Observable<BaseEntity> postVersion(HashMap<String, String> params);
}
