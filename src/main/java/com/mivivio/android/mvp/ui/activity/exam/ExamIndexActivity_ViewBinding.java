/*
 * Butter Knife binding that fills ExamIndexActivity's tab strip and pager fields from the inflated
 * layout and clears them again in unbind.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class ExamIndexActivity_ViewBinding implements Unbinder
{
    private ExamIndexActivity activity;

    @UiThread
    public ExamIndexActivity_ViewBinding(ExamIndexActivity activity, View source)
    {
        this.activity = activity;

        // Each lookup throws if the id is missing or the view is of another type.
        activity.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ExamIndexActivity target = this.activity;
        // Calling unbind a second time throws, because the first call already set activity to
        // null.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.mSmartTabLayout = null;
        target.mViewPager = null;
    }
}
