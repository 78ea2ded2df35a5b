package com.mivivio.android.mvp.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.activity.MainActivityComponent;
import com.mivivio.android.di.main.MainModule;
import com.mivivio.android.dialog.UpdateDialog;
import com.mivivio.android.mvp.contract2.VersionView;
import com.mivivio.android.mvp.model.entity.VersionInfo;
import com.mivivio.android.mvp.presenter.activityPersenter.MainPresenter;
import com.mivivio.android.mvp.ui.adapter.MainPagerAdapter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

/**
 * Main screen: the five tabs of MainPagerAdapter over a ViewPager with a bottom tab bar. The tabs
 * bring their own headers, so the base header is hidden. On start it asks MainPresenter for the
 * server's version, which shows UpdateDialog through showVersion when that version is newer.
 */
public class MainActivity extends MvpBaseActivity<MainPresenter> implements VersionView {

    @BindView(R.id.vp_main)
    protected ViewPager mViewPager;

    @BindView(R.id.alphaIndicator)
    protected AlphaTabsIndicator mAlphaIndicator;

    /** Set by MainActivityComponent through MainActivityAccessor. */
    protected MainPagerAdapter pagerAdapter;

    /**
     * Brings the main screen back to the front, closing the screens opened above it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        MainActivityComponent.builder()
                .armsComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .injectActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((View) titleText.getParent()).setVisibility(View.GONE);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        mViewPager.addOnPageChangeListener(pagerAdapter);

        // One AlphaTabView per page, in page order; the selected one is drawn in the base colour.
        ColorStateList tabColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.colorBaseColor), getResources().getColor(R.color.colorFontF)});
        for (int i = 0; i < mAlphaIndicator.getChildCount(); i++) {
            AlphaTabView tab = (AlphaTabView) mAlphaIndicator.getChildAt(i);
            tab.setText(pagerAdapter.getPageTitle(i));
            tab.setTextColor(tabColors);
        }
        mAlphaIndicator.setViewPager(mViewPager);

        presenter.checkVersion("versionGet");
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showVersion(VersionInfo resultInfo) {
        UpdateDialog.newInstance(resultInfo).show(getSupportFragmentManager());
    }

    @Override
    public FragmentManager getViewFragmentManager() {
        return getSupportFragmentManager();
    }
}
