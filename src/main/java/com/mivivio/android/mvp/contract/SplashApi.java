/*
 * Declares two requests returning Observable<BaseEntity>, one taking a string id and one taking
 * nothing.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

public interface SplashApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getSearchInfo(String id);

    Observable<BaseEntity> getSearch();

}
