/*
 * Connects GuardPlanTrainingDetailActivity to its layout. The constructor looks up the tab strip,
 * the buy label and the pager by ID, stores them in the activity's fields, and wires the bottom
 * comment bar to clickBindView. unbind clears those fields and removes the click listener.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class GuardPlanTrainingDetailActivity_ViewBinding implements Unbinder {
  private GuardPlanTrainingDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View commentBottomView;

  @UiThread
  public GuardPlanTrainingDetailActivity_ViewBinding(final GuardPlanTrainingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'clickBindView'");
    commentBottomView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's handling
    // has been re-enabled on the main thread, so quick repeated taps reach clickBindView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBindView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardPlanTrainingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.mTvBuy = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    commentBottomView.setOnClickListener(null);
    commentBottomView = null;
  }
}
