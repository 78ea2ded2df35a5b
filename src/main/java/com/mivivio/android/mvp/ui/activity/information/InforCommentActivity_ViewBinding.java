/*
 * Looks up the pager and the tab indicator of InforCommentActivity by id and expected type, and
 * clears them again on unbind. findRequiredViewAsType fails when the layout lacks an id or the
 * view has another type. unbind nulls target before touching the fields, so a second call throws
 * instead of clearing twice.
 */
package com.mivivio.android.mvp.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public class InforCommentActivity_ViewBinding implements Unbinder {
  private InforCommentActivity target;

  @UiThread
  public InforCommentActivity_ViewBinding(InforCommentActivity target, View source) {
    this.target = target;

    target.mViewqPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewqPager'", ViewPager.class);
    target.mAlphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'mAlphaIndicator'", AlphaTabsIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewqPager = null;
    target.mAlphaIndicator = null;
  }
}
