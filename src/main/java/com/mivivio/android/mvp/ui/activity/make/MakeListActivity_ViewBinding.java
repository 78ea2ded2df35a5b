/*
 * Binds MakeListActivity's tab strip and view pager from the inflated layout and clears both
 * fields on unbind; a missing or mistyped view makes the constructor throw, and a second unbind
 * throws IllegalStateException.
 */
package com.mivivio.android.mvp.ui.activity.make;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class MakeListActivity_ViewBinding implements Unbinder {
  private MakeListActivity target;

  @UiThread
  public MakeListActivity_ViewBinding(MakeListActivity target, View source) {
    this.target = target;

    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * Only fields are cleared, since no click listeners are registered for this activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MakeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.mViewPager = null;
  }
}
