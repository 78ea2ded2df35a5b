/*
 * Butter Knife binding for GuardPlanGuideActivity. The constructor assigns the tab layout, pager
 * and video container fields from the source view. It routes clicks on the time, buy and comment
 * views to clickBindView, which tells them apart by view id. unbind nulls the fields and detaches
 * the three listeners; the stored click views are kept only for that cleanup.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class GuardPlanGuideActivity_ViewBinding implements Unbinder {
    private GuardPlanGuideActivity target;

    private View selectTimeView;
    private View buyView;
    private View commentView;

    /**
     * All three clickable views share one handler, so clickBindView needs a case for each id. Each
     * listener suppresses clicks that arrive in quick succession, so rapid repeat taps do not
     * reach the handler.
     */
    @UiThread
    public GuardPlanGuideActivity_ViewBinding(final GuardPlanGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_time, "method 'clickBindView'");
        selectTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBindView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'clickBindView'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBindView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'clickBindView'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBindView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuardPlanGuideActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartTabLayout = null;
        target.mViewPager = null;
        target.mFlVideo = null;

        // Removing the listeners drops their references to the activity held through the captured
        // target.
        selectTimeView.setOnClickListener(null);
        selectTimeView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
