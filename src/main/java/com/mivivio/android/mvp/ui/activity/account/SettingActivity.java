/*
 * Settings screen that shows the cache size and the app version name. It shows the logout row only
 * when a session exists. It marks and enables the version row only when the stored ignored version
 * is greater than the number it is compared against. Clearing the cache runs behind a confirm
 * dialog and empties Unicorn's cache, the app caches and two IM directories. A version check sends
 * "versionGet" to the presenter, and an entity returned under that tag opens an UpdateDialog.
 * Logout completes when a LogoutEvent arrives on the Otto bus and the session is cleared.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.netease.nim.demo.NimSDKOptionConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.mivivio.android.R;
import com.mivivio.android.di.AccountComponent;
import com.mivivio.android.di.module2.ProfileModule;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.dialog.UpdateDialog;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.VersionInfo;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.SpcApplication;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.CacheUtils;
import com.mivivio.android.utils.VersionUtils;
import com.mivivio.android.utils.AppEvents.LogoutEvent;
import com.mivivio.android.utils.rxtool.FileUtils;
import com.squareup.otto.Subscribe;

public class SettingActivity extends MvpBaseActivity<UserPresenter> implements PagedView {
    @BindView(R.id.tv_cache)
    protected TextView mTvCache;
    @BindView(R.id.tv_version)
    protected TextView mTvVersion;
    /**
     * Shown when measuring the cache throws, because initData and the clear handler both swallow
     * the exception and keep the last value.
     */
    private String cacheSize = "0M";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        AccountComponent
                .builder()
                .appComponent(appComponent)
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    /**
     * A failed cast to VersionInfo is caught and turned into null. showVersionDialog ignores null,
     * so a wrong entity type shows nothing.
     */
    @Override
    public void showEntityDetail(String method, BaseEntity entity) {
        switch (method) {
            case "versionGet":
                VersionInfo tr;
                try {
                    tr = (VersionInfo) entity;
                } catch (Exception e) {
                    e.printStackTrace();
                    tr = null;
                }
                showVersionDialog(tr);
                break;
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            cacheSize = CacheUtils.getTotalCacheSize(this);
        } catch (Exception e) {

        }
        mTvCache.setText(cacheSize);
        // The version name is shown with a "V" prefix, for example "V" plus "2.1.0" gives
        // "V2.1.0".
        mTvVersion.setText("V" + VersionUtils.getVersionName(this));
        if (UserSession.isLoggedIn(this)) {
            findViewById(R.id.tv_logout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_logout).setVisibility(View.GONE);
        }
        // For example, an ignored version of 12 against 10 shows the dot and enables the row,
        // while 10 against 10 hides the dot and disables it. A disabled fl_version never reaches
        // the click handler, so no version check can start.
        if (UserSession.getIgnoredVersion() > com.jess.arms.c.d.c(SpcApplication.getInstance())) {
            findViewById(R.id.iv_point).setVisibility(View.VISIBLE);
            findViewById(R.id.fl_version).setEnabled(true);
        } else {
            findViewById(R.id.iv_point).setVisibility(View.INVISIBLE);
            findViewById(R.id.fl_version).setEnabled(false);
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMore() {

    }

    @OnClick({
            R.id.rl_cache,
            R.id.fl_version,
            R.id.tv_logout,
    })
    protected void viewClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_cache:
                ConfirmDialog.newInstance("是否清除缓存？")
                        .setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The size is measured again after the app caches are cleared, but
                                // before the two IM directories are deleted. Files under those
                                // directories that the measurement counted are still in the
                                // displayed figure.
                                Unicorn.clearCache();
                                CacheUtils.clearAllCache(activity);
                                try {
                                    cacheSize = CacheUtils.getTotalCacheSize(activity);
                                } catch (Exception e) {

                                }
                                mTvCache.setText(cacheSize);
                                String imPathDir = NimSDKOptionConfig.getAppCacheDir(activity);
                                // The second directory is a folder named after the package at the
                                // root of external storage.
                                String imPicDir = Environment.getExternalStorageDirectory()
                                        + "/" + getApplication().getPackageName();
                                FileUtils.deleteDir(imPathDir);
                                FileUtils.deleteDir(imPicDir);
                                showToast("缓存已清空");
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.fl_version:
                // The "versionGet" tag comes back as the method in showEntityDetail, which decides
                // whether to show the update dialog.
                presenter.checkVersion("versionGet");
                break;
            case R.id.tv_logout:
                presenter.logout();
                break;

        }
    }

    @Override
    public String getPageTitle() {
        return "设置";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Reacts to a LogoutEvent from the Otto bus by clearing the stored session. The logout row
     * only asks the presenter.
     */
    @Subscribe
    public void logout(LogoutEvent logoutEvent) {
        UserSession.logout(this);
    }

    private void showVersionDialog(VersionInfo versionInfo) {
        // A missing entity or an empty version code means there is no update to offer, so no
        // dialog is shown.
        if (versionInfo == null || TextUtils.isEmpty(versionInfo.getVersionCode())) {
            return;
        }
        UpdateDialog.newInstance(versionInfo).show(getSupportFragmentManager());
    }
}
