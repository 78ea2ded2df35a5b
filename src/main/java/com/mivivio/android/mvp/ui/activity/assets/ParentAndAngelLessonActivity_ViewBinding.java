/*
 * Finds the tab strip and the pager in the given source view and stores them in the activity's
 * fields; unbind sets both back to null.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class ParentAndAngelLessonActivity_ViewBinding implements Unbinder {
  private ParentAndAngelLessonActivity target;

  @UiThread
  public ParentAndAngelLessonActivity_ViewBinding(ParentAndAngelLessonActivity target,
      View source) {
    this.target = target;

    // Both lookups are required, so a missing view or one of the wrong type fails at once, and the
    // message names the field.
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentAndAngelLessonActivity target = this.target;
    // The first unbind drops the target, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.mViewPager = null;
  }
}
