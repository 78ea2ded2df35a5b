/*
 * Two independent chains, one per method, each subscribe on io and deliver on the main thread,
 * bound to the view's lifecycle. Only the keyword search shows and hides the loading indicator.
 * The hot words arrive unpacked into a list, while the search result goes to the view as the whole
 * entity.
 */
package com.mivivio.android.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mivivio.android.mvp.contract.SplashApi;
import com.mivivio.android.mvp.contract2.SearchView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.SearchIndexInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Search requests for a SearchView: the hot words (getAdvert, Home_Search_Search) and a keyword
 * search (getSplash, Home_Search_SearchInfo). Only status 1 counts as success; any other status
 * shows getInfo() as the message.
 */
public class OtherPresenter extends BasePresenter<SplashApi, SearchView> {
    /**
     * errorHandler is handed to each ErrorHandleSubscriber, which reports network errors through
     * it.
     */
    RxErrorHandler errorHandler;

    public OtherPresenter(SplashApi model, SearchView view) {
        super(model, view);
    }

    /**
     * 热门搜索
     */
    public void loadHotSearch() {
        // This chain has no doOnSubscribe or doFinally, so the hot words load without the loading
        // indicator.
        mModel.getSearch()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            // info is read as a SearchIndexInfo through a JSON round trip; a reply
                            // without a list leaves the built-in words in place.
                            SearchIndexInfo info = new Gson().fromJson(new Gson().toJson(entity.getInfo()), SearchIndexInfo.class);
                            if (info != null && info.getList() != null) {
                                mRootView.showHotSearches(info.getList());
                            }
                        } else {
                            // A failed status shows the info text instead. The view keeps whatever
                            // words it already showed.
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * 关键字搜索
     * @param keyword
     */
    public void searchKeyword(String keyword) {
        // The keyword is passed on as given; no trimming or empty check happens here.
        mModel.getSearchInfo(keyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The null check keeps a view that has already been cleared from being called
                    // when the stream ends.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            // The whole entity is handed over, so unpacking getInfo() is left to
                            // the view.
                            mRootView.showResult(entity);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }
}
