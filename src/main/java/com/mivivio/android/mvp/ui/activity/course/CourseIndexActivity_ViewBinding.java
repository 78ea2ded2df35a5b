/*
 * Connects the tab strip and pager fields of CourseIndexActivity to views in an inflated
 * hierarchy, and clears them on unbind. Each lookup throws if the id is missing or the view has
 * another type. Unbind may run only once per binding.
 */
package com.mivivio.android.mvp.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class CourseIndexActivity_ViewBinding implements Unbinder {
  private CourseIndexActivity target;

  @UiThread
  public CourseIndexActivity_ViewBinding(CourseIndexActivity target, View source) {
    this.target = target;

    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIndexActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.mViewPager = null;
  }
}
