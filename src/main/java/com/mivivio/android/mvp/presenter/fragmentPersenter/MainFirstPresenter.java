/*
 * Requests MainFirstEntity from HomeApi.getHomeData on an io thread, brackets the request with
 * showLoading and hideLoading, and hands the result to showHomeData on the main thread. Errors go
 * to errorHandler, which MainFirstPresenterFactory sets and which must be in place before loadData
 * is called.
 */
package com.mivivio.android.mvp.presenter.fragmentPersenter;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.mivivio.android.mvp.contract.HomeApi;
import com.mivivio.android.mvp.contract2.HomeView;
import com.mivivio.android.mvp.model.entity.MainFirstEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MainFirstPresenter extends BasePresenter<HomeApi, HomeView> {
    RxErrorHandler errorHandler;

    public MainFirstPresenter(HomeApi model, HomeView view) {
        super(model, view);
    }


    public void loadData() {
        mModel.getHomeData()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The second subscribeOn, placed below this callback, makes showLoading run on
                    // the main thread, while the first keeps the request itself on an io thread.
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so hideLoading is called on
                    // every outcome.
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MainFirstEntity>(errorHandler) {
                    @Override
                    public void onNext(MainFirstEntity mainFirstEntity) {
                        handleEntity(mainFirstEntity);
                    }

                    private void handleEntity(MainFirstEntity mainFirstEntity) {
                        mRootView.showHomeData(mainFirstEntity);
                    }
                });
    }
}
