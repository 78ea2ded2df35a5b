/*
 * Runs the account requests behind the login, registration, password, profile, feedback, version
 * and logout flows, each through mModel with results sent to mRootView. The public methods build
 * request arguments from their inputs and start one model call. Most use the same RxJava chain:
 * the network call runs on the io scheduler, results arrive on the main thread, loading is shown
 * on subscribe and hidden on finish, and the call is disposed with the view's lifecycle. Replies
 * reach the view through showEntityDetail, which takes a key saying which request answered, or
 * through refreshData after a code was sent and loadMore after a phone was verified. The three
 * login paths chain into loadUserInfo on success, so the view gets a second showEntityDetail keyed
 * "baseGetLoginUser" after the login reply.
 */
package com.mivivio.android.mvp.presenter.fragmentPersenter;

import android.text.TextUtils;

import com.elbbbird.android.socialsdk.a.a_2;
import com.elbbbird.android.socialsdk.model.b_2;
import com.google.gson.Gson;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.LoginVCodeEntity;
import com.mivivio.android.mvp.model.entity.PersonInfoEntity;
import com.mivivio.android.mvp.model.entity.UserInfo;
import com.mivivio.android.mvp.model.entity.VersionInfo;
import com.mivivio.android.mvp.model.entity.WechatAuthEntity;
import com.mivivio.android.mvp.ui.base.SpcApplication;
import com.mivivio.android.utils.AppEvents;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for account requests. Each public method validates its input first. On a failed check
 * it calls mRootView.showMessage with the reason and sends no request. Otherwise it runs one request and
 * reacts to the response status, where status 1 is the only value treated as success.
 */
public class UserPresenter extends BasePresenter<UserApi, PagedView> {

    /**
     * Passed into every ErrorHandleSubscriber below. The super.onError calls in the overrides hand
     * stream failures to it, and loadUserInfo and checkVersion rely on it alone because they do
     * not override onError.
     */
    RxErrorHandler errorHandler;

    private List<File> files = new ArrayList<>();

    /**
     * Hands the model and view to BasePresenter, which keeps them as mModel and mRootView for
     * every request method.
     */
    public UserPresenter(UserApi repositoryManager, PagedView rootView) {
        super(repositoryManager, rootView);
    }



    /**
     * 微信登录接口
     * @param socialUserInfo
     */
    public void loginByWechat(b_2 socialUserInfo) {
        // Only the openid read here is validated before sending; an empty or null nickname or
        // avatar URL still goes into the map.
        String id = socialUserInfo.f().a();
        String username = socialUserInfo.b();
        String avatar = socialUserInfo.c();
        HashMap<String, String> map = new HashMap<>();
        map.put("openid",id);
        map.put("nickname",username);
        map.put("headimgurl",avatar);

        // An empty or null openid ends here with a message and no request, and the map built above
        // is discarded.
        if (TextUtils.isEmpty(id)){
            mRootView.showMessage("openid为空");
        }else {
            // Order matters in this chain. The first subscribeOn puts the network call on the io
            // scheduler. The later subscribeOn(mainThread) makes doOnSubscribe, and so
            // showLoading, run on the main thread. observeOn delivers onNext on the main thread.
            // doFinally hides loading after completion, error or disposal, and bindToLifecycle
            // disposes the call when the view's lifecycle ends. The other request methods repeat
            // this chain.
            mModel.loginByWechat(map)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<WechatAuthEntity>(errorHandler) {
                        @Override
                        public void onNext(WechatAuthEntity wechatAuthEntity) {
                            // Status is tested before needBind, so a reply with status 1 and
                            // needBind 1 logs in and never reaches the bind branch.
                            if (wechatAuthEntity.getStatus()==1) {
                                mRootView.showEntityDetail("", wechatAuthEntity);
                                // After login the current user is fetched, so the view first
                                // receives this reply with key "" and then, from loadUserInfo, the
                                // user reply with key "baseGetLoginUser".
                                loadUserInfo("baseGetLoginUser");
                            }else if (wechatAuthEntity.getNeedBind()==1){
                                // Here the original social user object, not the server reply, is
                                // handed to a_2.a().a.
                                a_2.a().a(socialUserInfo);
                            }else {
                                // Any other combination shows the server's info field, turned to
                                // text with toString.
                                mRootView.showMessage(wechatAuthEntity.getInfo().toString());
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            // super.onError forwards the failure to errorHandler. hideLoading then
                            // runs here as well as in doFinally, so the view's hideLoading has to
                            // cope with being called twice.
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }
    }
    /**
     * 更新个人信息
     * @param infoBean
     */

    public void updatePersonInfo(PersonInfoEntity.PersonInfoBean infoBean) {
        HashMap<String, String> map = new HashMap<>();
        // The user id is always put. The other fields are added only when non-empty, so for
        // nickname "" and sex "1" the request carries just ID and sex.
        map.put("ID",infoBean.getUserid());
        if (!TextUtils.isEmpty(infoBean.getNickname())){
            map.put("nickname",infoBean.getNickname());
        }
        if (!TextUtils.isEmpty(infoBean.getUsername())){
            map.put("username",infoBean.getUsername());
        }
        if (!TextUtils.isEmpty(infoBean.getSex())){
            map.put("sex",infoBean.getSex());
        }
        if (!TextUtils.isEmpty(infoBean.getMobile())){
            map.put("mobile",infoBean.getMobile());
        }
        if (!TextUtils.isEmpty(infoBean.getWechat())){
            map.put("wechat",infoBean.getWechat());
        }

        // No input check comes before this request.
        mModel.updateUserInfo(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // The server message is shown for any status. Only status 1 also passes
                        // the reply to showEntityDetail with key "".
                        mRootView.showMessage(baseEntity.getInfo().toString());
                        if (baseEntity.getStatus()==1){
                            mRootView.showEntityDetail("", baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 上传头像
     *
     * @param avatar
     */
    public void uploadAvatar(File avatar) {
        // A null or non-existent file ends with a message and no upload. An existing file is sent
        // as it is, with no size or type check.
        if (avatar!=null && avatar.exists()){
            mModel.uploadAvatar(avatar)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity fileUpload) {
                            // This follows the same pattern: the message is shown first, then
                            // showEntityDetail runs only on status 1.
                            mRootView.showMessage(fileUpload.getInfo().toString());
                            if (fileUpload.getStatus()==1){
                                mRootView.showEntityDetail("", fileUpload);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }else {
            mRootView.showMessage("上传文件为空");
        }
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    public void sendLoginCode(String phone) {
        // The length test only rejects short input. A 10-character string fails, 11 or more
        // characters pass, and the characters are not checked to be digits.
        if (TextUtils.isEmpty(phone)||phone.length()<11){
            mRootView.showMessage("请输入11位手机号码");
        }else {
            // The reply is a LoginVCodeEntity. Its info text is shown whatever the status.
            mModel.sendFastLoginCode(phone)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<LoginVCodeEntity>(errorHandler) {
                        @Override
                        public void onNext(LoginVCodeEntity loginVCodeEntity) {
                            mRootView.showMessage(loginVCodeEntity.getInfo().toString());
                            if (loginVCodeEntity.getStatus()==1){
                                // On status 1 the view is told through refreshData. No entity is
                                // passed, so the view learns only that sending succeeded.
                                mRootView.refreshData();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 验证码登录
     *  @param phone
     * @param code
     */
    public void loginByPhoneCode(String phone, String code) {
        // Checks run in order and the first failure wins, so a short phone is reported even when
        // the code is also empty.
        if (TextUtils.isEmpty(phone)||phone.length()<11){
            mRootView.showMessage("请输入11位手机号码");
        }else if (TextUtils.isEmpty(code)){
            mRootView.showMessage("请输入验证码");
        }else {
            // Phone and code go to fastLogin as two arguments rather than in a map.
            mModel.fastLogin(phone, code)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> {mRootView.showLoading(); })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {mRootView.hideLoading();})
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                @Override
                public void onNext(BaseEntity loginResult) {
                    // On success the reply is shown and loadUserInfo follows, as in the other
                    // login paths. The info message is shown only on failure.
                    if (loginResult.getStatus()==1){
                        mRootView.showEntityDetail("", loginResult);
                        loadUserInfo("baseGetLoginUser");
                    }else {
                        mRootView.showMessage(loginResult.getInfo().toString());
                    }

                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    mRootView.hideLoading();
                }
            });

        }
    }

    /**
     * 修改密码
     *  @param oldPwd
     * @param newPwd
     * @param newPwd2
     */
    public void changePassword(String oldPwd, String newPwd, String newPwd2) {
        // The first failing check wins. The match test runs only once all three are non-empty, so
        // "a" and "b" reach it and give the mismatch message.
        if (TextUtils.isEmpty(oldPwd)){
            mRootView.showMessage("请输入当前密码");
        }else if (TextUtils.isEmpty(newPwd)){
            mRootView.showMessage("请输入新登录密码");
        }else if (TextUtils.isEmpty(newPwd2)){
            mRootView.showMessage("请输入确认登录密码");
        }else if (!newPwd.equals(newPwd2)){
            mRootView.showMessage("两次密码不一致");
        }else {
            // Both copies of the new password are sent, although they are already known to be
            // equal here.
            HashMap<String, String> map = new HashMap<>();
            map.put("oldpassword",oldPwd);
            map.put("newpassword",newPwd);
            map.put("newpassword1",newPwd2);

            mModel.modifyPassword(map)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                            if (baseEntity.getStatus()==1){
                                mRootView.showEntityDetail("", baseEntity);
                            }


                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 重置密码
     * @param phone
     * @param code
     * @param psd
     * @param psdString
     */
    public void resetPassword(String phone, String code, String psd, String psdString) {
        // This test also rejects a non-empty number shorter than 11 characters, using the same
        // message.
        if (TextUtils.isEmpty(phone)||phone.length()<11){
            mRootView.showMessage("手机号为空");
        }else if (TextUtils.isEmpty(code)){
            mRootView.showMessage("验证码为空");
        }else if (TextUtils.isEmpty(psd)){
            mRootView.showMessage("请输入密码");
        }else if (TextUtils.isEmpty(psdString)){
            mRootView.showMessage("请再次输入密码");
        }else if (!psd.equals(psdString)){
            mRootView.showMessage("两次密码不一致");
        }else {
            // The phone, the code and both copies of the new password go together in one request
            // under these server field names.
            HashMap<String, String> map = new HashMap<>();
            map.put("strmobile",phone);
            map.put("strcode",code);
            map.put("password",psd);
            map.put("passwordconfirm",psdString);

            mModel.updatePassword(map)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                            if (baseEntity.getStatus()==1){
                                mRootView.showEntityDetail("", baseEntity);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 提交反馈
     * @param title
     * @param content
     * @param contact
     * @param imgs
     */
    public void submitFeedback(String title, String content, String contact, List<File> imgs) {
        // The title is checked first, then the content length. contact and imgs are not checked,
        // so an empty contact or an empty image list passes through.
        if (TextUtils.isEmpty(title)){
            mRootView.showMessage("选择反馈类型");
        }else if (content.length()<10){
            mRootView.showMessage("描述问题少于10个字");
        }else {
            // Title, text, contact and image files all go in one uploadImages call.
            mModel.uploadImages(title, content, contact, imgs)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                            if (baseEntity.getStatus()==1){
                                mRootView.showEntityDetail("", baseEntity);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 注册
     * @param key
     * @param map
     */
    public void register(final String key , HashMap<String, String> map) {
        // reggo is written into the caller's map before validation, so the caller's map keeps it
        // even when a check fails and no request is sent.
        map.put("reggo","1");

        // These values are read back from the caller's map. Any other keys the caller put are sent
        // unchanged with the request.
        String mobile = map.get("mobile");
        String code = map.get("code");
        String pwd = map.get("password");
        if (TextUtils.isEmpty(mobile)||mobile.length()<11) {
            mRootView.showMessage("请输入11位手机号码");
        }else if (TextUtils.isEmpty(code)){
            mRootView.showMessage("请输入验证码");
        }else if (TextUtils.isEmpty(pwd)){
            mRootView.showMessage("请输入6位以上密码");
        }else {
            mModel.register(map)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity loginResult) {
                            if (loginResult.getStatus()==1){
                                // The caller's key is passed back with the reply. Unlike the login
                                // paths, no loadUserInfo follows a successful registration.
                                mRootView.showEntityDetail(key, loginResult);
                            }else {
                                mRootView.showMessage(loginResult.getInfo().toString());
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }
    }
    /**
     * 注册发送验证码
     * @param mobile
     */
    public void sendRegisterCode(String mobile) {
        if (TextUtils.isEmpty(mobile)||mobile.length()<11){
            mRootView.showMessage("请输入11位手机号码");
        }else {
            // The register code is requested through sendRegisterCode with the phone number.
            mModel.sendRegisterCode(mobile)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity entity) {
                            // This works like sendLoginCode: the message is shown for any status
                            // and refreshData runs on status 1, but the reply is a plain
                            // BaseEntity.
                            mRootView.showMessage(entity.getInfo().toString());
                            if (entity.getStatus()==1){
                                mRootView.refreshData();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 密码登录
     * @param mobile
     * @param password
     */
    public void loginByPassword(String mobile, String password) {
        if (TextUtils.isEmpty(mobile)||mobile.length()<11){
            mRootView.showMessage("请输入11位手机号码");
        }else if (TextUtils.isEmpty(password)){
            mRootView.showMessage("请输入6位以上密码");
        }else {
            // Mobile and password go to login as two arguments.
            mModel.login(mobile, password)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity loginResult) {
                            new Gson().toJson(loginResult);
                            // Success shows the reply and chains loadUserInfo with key
                            // "baseGetLoginUser". Failure shows only the server message.
                            if (loginResult.getStatus()==1){
                                mRootView.showEntityDetail("", loginResult);
                                loadUserInfo("baseGetLoginUser");
                            }else {
                                mRootView.showMessage(loginResult.getInfo().toString());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 微信绑定账号
     * @param bindWechat
     * @param map
     */
    public void bindWechat(final String bindWechat, HashMap<String, String> map) {
        // bindtype is written into the caller's map before the checks and stays there even when
        // validation fails.
        map.put("bindtype","weixin");

        String mobile = map.get("mobile");
        String code = map.get("code");
        String openid = map.get("openid");
        String nickname = map.get("nickname");
        String headimgurl = map.get("headimgurl");
        // Only mobile and code decide whether the request is sent. Every entry of the map,
        // including any openid, nickname and headimgurl the caller put, goes to bindWechatPhone.
        if (TextUtils.isEmpty(mobile)||mobile.length()<11) {
            mRootView.showMessage("请输入11位手机号码");
        }else if (TextUtils.isEmpty(code)){
            mRootView.showMessage("请输入验证码");
        }else {
            mModel.bindWechatPhone(map)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity loginResult) {
                            if (loginResult.getStatus()==1){
                                // The caller's key is passed back with a successful reply so the
                                // view can match it to this bind request.
                                mRootView.showEntityDetail(bindWechat, loginResult);
                            }else {
                                mRootView.showMessage(loginResult.getInfo().toString());
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 忘记密码-检查手机号并发送验证码
     * @param mobile
     */
    public void sendResetCode(String mobile) {
        if (TextUtils.isEmpty(mobile)||mobile.length()<11){
            mRootView.showMessage("请输入11位手机号码");
        }else {
            // The phone is sent alone. Whether the number is known is decided by the server reply,
            // whose message is shown below.
            mModel.sendPasswordResetCode(mobile)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity entity) {
                            mRootView.showMessage(entity.getInfo().toString());
                            if (entity.getStatus()==1){
                                // On status 1 refreshData runs, the same signal the other
                                // send-code methods use.
                                mRootView.refreshData();
                            }
                        }
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 验证手机号与验证码
     * @param mobile
     * @param code
     */
    public void verifyPhone(String mobile, String code) {
        if (TextUtils.isEmpty(mobile)||mobile.length()<11){
            mRootView.showMessage("请输入11位手机号码");
        }else if (TextUtils.isEmpty(code)){
            mRootView.showMessage("请输入验证码");
        }else {

            // Mobile and code go to resetPasswordByCode as two arguments. No password is involved
            // at this step.
            mModel.resetPasswordByCode(mobile, code)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {mRootView.hideLoading();})
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                            if (baseEntity.getStatus()==1){
                                // On success the view gets loadMore instead of showEntityDetail,
                                // so the reply entity itself is not passed on.
                                mRootView.loadMore();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });

        }
    }

    /**
     * 获取当前登录用户的信息
     */
    public void loadUserInfo(final String key) {
        // The try catches only exceptions thrown while the chain is built and subscribed on the
        // calling thread. Failures that come later, including any inside onNext, do not reach this
        // catch.
        try {
            // The empty doOnSubscribe means this request shows no indicator of its own, yet
            // doFinally still calls hideLoading.
            mModel.getLoginUser()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        // mRootView is checked for null here and in onNext before use, unlike in
                        // the other methods.
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity userInfoEntity) {
                            if (userInfoEntity.getStatus() == 1) {
                                // getInfo is serialised back to JSON and parsed as UserInfo, so
                                // the untyped info field is mapped onto UserInfo's fields.
                                String json = new Gson().toJson(userInfoEntity.getInfo());
                                UserInfo info = new Gson().fromJson(json, UserInfo.class);
                                // Each level of the nested chat data is null-checked, so loginNim
                                // runs only when all of it is present. The if has no braces, so
                                // the view is notified either way.
                                if (info!=null && info.getUserchatInfo()!=null && info.getUserchatInfo().getInfo()!=null)
                                    SpcApplication.loginNim(info.getUserchatInfo().getInfo());
                                if (mRootView != null) {
                                    // The caller's key, "baseGetLoginUser" from the login paths,
                                    // tags the reply. Replies without status 1 are dropped with no
                                    // message.
                                    mRootView.showEntityDetail(key, userInfoEntity);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 获取个人资料基本信息
     */
    public void loadPersonInfo() {
        // No input check comes before this request.
        mModel.getUserInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PersonInfoEntity>(errorHandler) {
                    @Override
                    public void onNext(PersonInfoEntity personInfoEntity) {
                        // On status 1 the entity goes to a_2.a().a rather than to the view. Only a
                        // failure reaches mRootView, as a message.
                        if (personInfoEntity.getStatus()==1) {
                            a_2.a().a(personInfoEntity);
                        } else {
                            mRootView.showMessage(personInfoEntity.getInfo().toString());
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }


    /** 检查app更新
     * @param key
     */
    public void checkVersion(final String key) {

        mModel.getVersion()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VersionInfo>(errorHandler) {
                    @Override
                    public void onNext(VersionInfo baseEntity) {
                        // Only a strictly greater server code is forwarded. For example, server
                        // "12" against 11 from com.jess.arms.c.d.c reaches showEntityDetail, while
                        // an equal or lower code does nothing. Integer.parseInt throws on a null
                        // or non-numeric code. The reply's status is not checked here.
                        if (baseEntity != null && Integer.parseInt(baseEntity.getVersionCode()) > com.jess.arms.c.d.c(SpcApplication.getInstance())){
                            mRootView.showEntityDetail(key, baseEntity);
                        }
                    }
                });
    }

    public void logout() {
        // Logout goes through logout, the userlogout call.
        mModel.logout()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {mRootView.showLoading(); })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // The server message is shown whatever the status. Only status 1 passes a
                        // new AppEvents.LogoutEvent to a_2.a().a.
                        mRootView.showMessage(baseEntity.getInfo().toString());
                        if (baseEntity.getStatus()==1){
                            //退出成功
                            a_2.a().a(new AppEvents.LogoutEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This onError does not call mRootView.hideLoading(), but the doFinally callback
                        // above still runs.
                        super.onError(t);
                    }
                });
    }

}
