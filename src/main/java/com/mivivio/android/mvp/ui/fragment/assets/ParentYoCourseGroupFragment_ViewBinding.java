/*
 * Binds the tab strip and ViewPager fields of a ParentYoCourseGroupFragment to views in the
 * inflated layout, and unbind nulls both once.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class ParentYoCourseGroupFragment_ViewBinding implements Unbinder {
  private ParentYoCourseGroupFragment target;

  @UiThread
  public ParentYoCourseGroupFragment_ViewBinding(ParentYoCourseGroupFragment target,
      View source) {
    this.target = target;

    // Both lookups throw when the id is missing from source, so the layout needs smarttablayout
    // and viewpager views.
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentYoCourseGroupFragment target = this.target;
    // Because target is cleared first, any second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.mViewPager = null;
  }
}
