/*
 * Shows a tabbed pager whose pages come from an InformationPagerAdapter, with an
 * AlphaTabsIndicator kept in step with the ViewPager. The base activity asks for the layout id
 * first, and initData then wires the adapter, the page listener and the indicator. No presenter or
 * injected component is set up, and the launch intent carries no data.
 */
package com.mivivio.android.mvp.ui.activity.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.adapter.InformationPagerAdapter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public class InforCommentActivity extends MvpBaseActivity {

    @BindView(R.id.vp_main)
    protected ViewPager mViewqPager;

    @BindView(R.id.alphaIndicator)
    protected AlphaTabsIndicator mAlphaIndicator;
    protected InformationPagerAdapter pagerAdapter;

    /**
     * Launches the screen with a bare intent, because nothing in this class reads extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InforCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_infor_comment;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter is also registered as the page change listener, so it must be created before
        // both calls. The indicator is attached last, after the pager already has its adapter.
        pagerAdapter = new InformationPagerAdapter(getSupportFragmentManager());
        mViewqPager.setAdapter(pagerAdapter);
        mViewqPager.addOnPageChangeListener(pagerAdapter);
        mAlphaIndicator.setViewPager(mViewqPager);
    }

    @Override
    public String getPageTitle() {
        return "";
    }
}
