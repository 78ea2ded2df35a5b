package com.mivivio.android.mvp.ui.activity.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.AccountComponent;
import com.mivivio.android.di.module2.ProfileModule;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenter;
import com.mivivio.android.mvp.ui.adapter.GuidePagerAdapter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's first screen. The guide pages are shown until their enter button has saved the guide
 * version for the installed versionCode (GuidePagerAdapter); after that the app goes straight to
 * MainActivity.
 */
public class LaunchActivity extends MvpBaseActivity<UserPresenter> implements PagedView {

    @BindView(R.id.vp_guide)
    protected ViewPager mViewPager;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_launch;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        AccountComponent.builder().appComponent(appComponent).profileModule(new ProfileModule(this)).build().injectLaunchActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((View) titleText.getParent()).setVisibility(View.GONE);

        if (TextUtils.equals(UserSession.getGuideVersion(), VersionUtils.getVersionCode(this))) {
            MainActivity.start(this);
            finish();
            return;
        }

        // Only the last page holds the enter button (iv_enter).
        LayoutInflater inflater = getLayoutInflater();
        List<View> views = new ArrayList<>();
        views.add(inflater.inflate(R.layout.layout_guide_page, null));
        views.add(inflater.inflate(R.layout.layout_guide_page, null));
        views.add(inflater.inflate(R.layout.layout_guide_enter, null));
        mViewPager.setAdapter(new GuidePagerAdapter(views, this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    // This screen sends no request, so the presenter never calls these back.
    @Override
    public void refreshData() {
    }

    @Override
    public void showEntityDetail(String entityType, BaseEntity entityInfo) {
    }

    @Override
    public void loadMore() {
    }
}
