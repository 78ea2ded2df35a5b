/*
 * Fetches VersionInfo from HomeApi on an io thread, delivers it on the main thread, and passes it
 * to mRootView.showVersion only when its parsed versionCode exceeds the value returned by d.c. The
 * errorHandler field must be set first, as MainPresenterFactory does, because checkVersion builds
 * its subscriber with it.
 */
package com.mivivio.android.mvp.presenter.activityPersenter;

import com.jess.arms.c.d;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.contract2.VersionView;
import com.mivivio.android.mvp.model.entity.VersionInfo;
import com.mivivio.android.mvp.ui.base.SpcApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MainPresenter extends BasePresenter<HomeApi, VersionView> {
    /**
     * It is package-private so that MainPresenterInjector can assign it, and ErrorHandleSubscriber
     * sends the stream's errors to it.
     */
    RxErrorHandler errorHandler;

    public MainPresenter(HomeApi model, VersionView view) {
        super(model, view);
    }


    public void checkVersion(String version) {
        mModel.getVersion()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VersionInfo>(errorHandler) {
                    @Override
                    public void onNext(VersionInfo data) {
                        handleVersion(data);
                    }

                    // 服务端版本号高于当前安装版本时提示更新
                    private void handleVersion(VersionInfo data) {
                        VersionInfo info = data;
                        // Integer.parseInt throws NumberFormatException for a null or non-numeric
                        // code; for example "12" against 11 calls showVersion, while "11" against
                        // 11 does not.
                        if (info != null && Integer.parseInt(info.getVersionCode()) > d.c(SpcApplication.getInstance())) {
                            mRootView.showVersion(info);
                        }
                    }
                });
    }
}
