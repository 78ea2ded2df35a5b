/*
 * Declares two requests with typed results: home data as Observable<MainFirstEntity>, and version
 * data as Observable<VersionInfo>, the type that UpdateDialog.newInstance reads.
 */
package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.MainFirstEntity;
import com.mivivio.android.mvp.model.entity.VersionInfo;

import io.reactivex.Observable;

public interface HomeApi extends com.jess.arms.mvp.a_2 {

    Observable<MainFirstEntity> getHomeData();

    Observable<VersionInfo> getVersion();
}
