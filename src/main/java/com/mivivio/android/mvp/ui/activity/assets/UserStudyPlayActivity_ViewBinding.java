/*
 * Connects UserStudyPlayActivity's fields to the views in its layout and routes clicks on the
 * iv_dialog arrow to onClickBindView. The constructor runs the lookups and attaches the click
 * listener. unbind clears the fields and detaches that listener, and may be called only once.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class UserStudyPlayActivity_ViewBinding implements Unbinder {
    private UserStudyPlayActivity target;

    /**
     * Kept so that unbind can remove the click listener after the activity's own mIvShow field has
     * been nulled.
     */
    private View dialogButton;

    @UiThread
    public UserStudyPlayActivity_ViewBinding(final UserStudyPlayActivity target, View source) {
        this.target = target;
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
        target.mTvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvDefinition'", TextView.class);
        // The arrow is looked up once and serves as both the mIvShow field and the click target. A
        // missing view throws a message naming both uses.
        View dialog = Utils.findRequiredView(source, R.id.iv_dialog, "field 'mIvShow' and method 'onClickBindView'");
        target.mIvShow = Utils.castView(dialog, R.id.iv_dialog, "field 'mIvShow'", ImageView.class);
        dialogButton = dialog;
        // ButterKnife's debouncing listener ignores a click that follows another click too
        // closely, so the popup is not opened twice by a rapid double tap.
        dialog.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBindView(clickedView);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserStudyPlayActivity target = this.target;
        // Calling unbind twice throws, because the target reference is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSmartTabLayout = null;
        target.mFlVideo = null;
        target.mTvDefinition = null;
        target.mIvShow = null;
        target.mViewPager = null;

        // Detaching the listener stops the arrow's click from calling back into a released
        // activity.
        dialogButton.setOnClickListener(null);
        dialogButton = null;
    }
}
