/*
 * Binds the study plan screen's views. The tab layout, video frame, buy button and pager are
 * looked up by id and assigned to the activity's fields. The buy button and the bottom comment bar
 * both call onClickBindView. Unlike the standard binding, the buy button is also kept as a
 * TextView field so the activity can change its label. unbind clears the fields and removes both
 * listeners, and it may run only once.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class GuardPlanStudyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings are already cleared.
   */
  private GuardPlanStudyActivity target;

  private View view2131297483;

  private View view2131296860;

  @UiThread
  public GuardPlanStudyActivity_ViewBinding(final GuardPlanStudyActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    // One lookup serves both the field and the click target. castView then checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onClickBindView'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBindView(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'onClickBindView'");
    view2131296860 = view;
    // Routes the comment bar to the same handler as the buy button. The handler switches on the
    // view id, and the debouncing base class ignores rapid repeat clicks.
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
    GuardPlanStudyActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, including mTvBuy, so the activity stops holding views.
    target.mSmartTabLayout = null;
    target.mFlVideo = null;
    target.mTvBuy = null;
    target.mViewPager = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
  }
}
