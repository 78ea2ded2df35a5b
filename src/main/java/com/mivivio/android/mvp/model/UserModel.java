/*
 * Handles account work for the contract UserApi: code and WeChat login, registration, password
 * reset and change, profile reads and updates, logout, version lookup, and multipart uploads of an
 * avatar or feedback images. Most methods put the app key first and return the api UserApi call's
 * Observable through just(...).blockingLast(), which hands back the same object without
 * subscribing. The two upload methods instead build an OkHttp multipart form whose first field,
 * "ws_authcode", carries the app key, and pass the form's part list to the service. getVersion
 * alone goes to MainService.
 */
package com.mivivio.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;
import com.jess.arms.mvp.BaseModel;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.MainService;
import com.mivivio.android.api.UserApi;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import timber.log.Timber;

/**
 * Two types named UserApi meet here. The contract in mvp.contract is implemented by its full name,
 * while the imported api UserApi is the service class passed to a.a.
 */
public class UserModel extends BaseModel implements com.mivivio.android.mvp.contract.UserApi {
    /**
     * Builds a form with the app key field followed by a single "$_FILE" part that carries the
     * file under its own name. Only the list of parts goes to uploadUserFace, not a built body.
     * The file is not read here; the body streams it when written, so a missing file fails at that
     * point rather than now.
     */
    @Override
    public Observable<BaseEntity> uploadAvatar(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_authcode", ApiKeys.APP_KEY);
        // The part's media type is the literal multipart/form-data, not one derived from the file.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("$_FILE", file.getName(), body);
        List<MultipartBody.Part> parts = builder.build().parts();
        return Observable
                .just(a.a(UserApi.class)
                        .uploadUserFace(parts))
                .blockingLast();
    }

    @Override
    public Observable<LoginVCodeEntity> sendFastLoginCode(String phone) {
        return Observable
                .just(a.a(UserApi.class)
                        .sendFastLoginCode(ApiKeys.APP_KEY, phone))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> resetPasswordByCode(String phone, String code) {
        return Observable
                .just(a
                        .a(UserApi.class)
                        .resetPasswordByCode(ApiKeys.APP_KEY, phone, code))
                .blockingLast();
    }

    /**
     * Field names do not follow parameter names: ids is sent as "type", phone as "content" and url
     * as "connection". Each file in list adds one more part, all under the same name "$_FILE". A
     * list of two files yields six parts, four text fields then two files in list order. An empty
     * list still builds, because the four fields keep the form non-empty, so the request goes out
     * with no images.
     */
    @Override
    public Observable<BaseEntity> uploadImages(String ids, String phone, String url, List<File> list) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_authcode", ApiKeys.APP_KEY);
        builder.addFormDataPart("type", ids);
        builder.addFormDataPart("content", phone);
        builder.addFormDataPart("connection", url);
        // A null list throws NullPointerException here, before any request is made.
        for (File file : list) {
            builder.addPart(createFilePart("$_FILE", file));
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        return Observable
                .just(a.a(UserApi.class)
                        .uploadFeedback(parts))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> bindWechatPhone(HashMap<String, String> map) {
        return Observable
                .just(a.a(UserApi.class)
                        .bindWechatPhone(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    @Override
    public Observable<MainMyEntity> getMainMy() {
        return Observable
                .just(a.a(UserApi.class)
                        .getMainMy(ApiKeys.APP_KEY))
                .blockingLast();

    }

    @Override
    public Observable<BaseEntity> sendRegisterCode(String id) {
        return Observable
                .just(a.a(UserApi.class)
                        .sendRegisterCode(ApiKeys.APP_KEY, id))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> fastLogin(String id, String ids) {
        return Observable
                .just(a.a(UserApi.class)
                        .fastLogin(ApiKeys.APP_KEY, id, ids))
                .blockingLast();
    }


    @Override
    public Observable<LoginInfo> register(HashMap<String, String> map) {
        return Observable
                .just(a.a(UserApi.class)
                        .register(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    @Override
    public Observable<PersonInfoEntity> getUserInfo() {
        return Observable
                .just(a.a(UserApi.class)
                        .getUserInfo(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> sendPasswordResetCode(String phone) {
        return Observable
                .just(a.a(UserApi.class)
                        .sendPasswordResetCode(ApiKeys.APP_KEY, phone))
                .blockingLast();
    }

    @Override
    public Observable<LoginInfo> login(String phone, String code) {
        return Observable
                .just(a.a(UserApi.class)
                        .login(ApiKeys.APP_KEY, phone, code))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> updatePassword(HashMap<String, String> map) {
        return Observable
                .just(a.a(UserApi.class)
                        .updatePassword(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> logout() {
        return Observable
                .just(a.a(UserApi.class)
                        .logout(ApiKeys.APP_KEY))
                .blockingLast();
    }

    /**
     * loginByWechat maps to the service method loginWithWechat. The map is forwarded as is, and
     * the result is typed WechatAuthEntity.
     */
    @Override
    public Observable<WechatAuthEntity> loginByWechat(HashMap<String, String> map) {
        return Observable
                .just(a.a(UserApi.class)
                        .loginWithWechat(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> getLoginUser() {
        return Observable
                .just(a.a(UserApi.class)
                        .getLoginUser(ApiKeys.APP_KEY))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> updateUserInfo(HashMap<String, String> map) {
        return Observable
                .just(a.a(UserApi.class)
                        .updateUserInfo(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    /**
     * Uses MainService with the second argument fixed at "2", the same request as
     * MainModel.getVersion.
     */
    @Override
    public Observable<VersionInfo> getVersion() {
        return Observable
                .just((a.a(MainService.class))
                        .postVersionGet(ApiKeys.APP_KEY, "2"))
                .blockingLast();
    }

    @Override
    public Observable<BaseEntity> modifyPassword(HashMap<String, String> map) {
        return Observable
                .just(a.a(UserApi.class)
                        .modifyPassword(ApiKeys.APP_KEY, map))
                .blockingLast();
    }

    /**
     * Wraps a file as a form part named partName, using the file's own name as the filename and a
     * body typed multipart/form-data. Only uploadImages calls it; uploadAvatar builds its part
     * inline.
     */
    private MultipartBody.Part createFilePart(String partName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    public UserModel(j repositoryManager) {
        super(repositoryManager);
    }
}
