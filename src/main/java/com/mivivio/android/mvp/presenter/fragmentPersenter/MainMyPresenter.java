/*
 * Loads data for a MineView from UserApi. loadData fetches MainMyEntity with showLoading and
 * hideLoading around it, saves its user in UserSession and shows it, then starts loadUserInfo,
 * which fetches the login user and passes its chat info to SpcApplication.loginNim. Both requests
 * run on io threads and deliver on the main thread, and because they start back to back either may
 * finish first. errorHandler must be set before either method runs.
 */
package com.mivivio.android.mvp.presenter.fragmentPersenter;

import com.google.gson.Gson;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.contract2.MineView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.MainMyEntity;
import com.mivivio.android.mvp.model.entity.UserInfo;
import com.mivivio.android.mvp.ui.base.SpcApplication;
import com.mivivio.android.mvp.ui.base.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MainMyPresenter extends BasePresenter<UserApi, MineView> {
    RxErrorHandler errorHandler;

    public MainMyPresenter(UserApi model, MineView view) {
        super(model, view);
    }

    /**
     * 加载个人其他数据
     */
    public void loadUserInfo(String orderState) {
        // This catches only exceptions thrown while the chain is built and subscribed; onNext runs
        // later on the main thread, after this block has already exited.
        try {
            mModel.getLoginUser()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            handleUserInfo(baseEntity);
                        }

                        private void handleUserInfo(BaseEntity baseEntity) {
                            BaseEntity entity = baseEntity;
                            // Only status 1 is acted on, and any other status does nothing.
                            if (entity.getStatus() == 1) {
                                // Serializing getInfo() and parsing it back as UserInfo turns
                                // whatever object it returns into a UserInfo; a null info becomes
                                // "null", which Gson parses back to null, so the check below skips
                                // it.
                                String gsonStr = new Gson().toJson(entity.getInfo());
                                UserInfo userInfo = new Gson().fromJson(gsonStr, UserInfo.class);
                                if (userInfo != null && userInfo.getUserchatInfo() != null && userInfo.getUserchatInfo().getInfo() != null) {
                                    SpcApplication.loginNim(userInfo.getUserchatInfo().getInfo());
                                }
                            }
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadData() {
        mModel.getMainMy()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MainMyEntity>(errorHandler) {
                    @Override
                    public void onNext(MainMyEntity myEntity) {
                        handleUserInfo(myEntity);
                    }

                    private void handleUserInfo(MainMyEntity myEntity) {
                        // saveUser is called before showMineData, so the session is written before
                        // the view is given the data.
                        UserSession.saveUser(myEntity.getUser());
                        mRootView.showMineData(myEntity);
                    }
                });
        // This is called right after subscribing, not from onNext, so this request does not wait
        // for getMainMy to return.
        loadUserInfo("");
    }
}
