/*
 * Connects the standard plan layout to GuardPlanStandardActivity. The constructor looks up the tab
 * layout, video frame and pager by id and stores them in the activity's fields. It also wires the
 * buy button and the bottom comment bar to onClickBindView. Required lookups fail at bind time if
 * a view is missing or of the wrong type. unbind reverses all of this, and the two saved click
 * views are kept only so their listeners can be removed there.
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

public class GuardPlanStandardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as cleared.
   */
  private GuardPlanStandardActivity target;

  private View view2131297483;

  private View view2131296860;

  @UiThread
  public GuardPlanStandardActivity_ViewBinding(final GuardPlanStandardActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickBindView'");
    view2131297483 = view;
    // Both listeners forward to the same method, which tells the buttons apart by view id. The
    // debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBindView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'onClickBindView'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBindView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardPlanStandardActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mSmartTabLayout = null;
    target.mFlVideo = null;
    target.mViewPager = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
  }
}
