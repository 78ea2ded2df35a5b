/*
 * Connects ProfessionSandDetailActivity's fields and click handler to the views of a given root.
 * The constructor looks up the four required views, casting each to its field type. It attaches
 * debouncing click listeners to the buy button and the comment bar, and both forward to
 * onClickBindView. unbind reverses this once: it nulls the fields and the stored views and removes
 * the listeners.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class ProfessionSandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ProfessionSandDetailActivity target;

  private View tvBuyView;

  private View commentBottomView;

  @UiThread
  public ProfessionSandDetailActivity_ViewBinding(ProfessionSandDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type; the quoted text names the field in the
    // error.
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImageView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onClickBindView'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    tvBuyView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickBindView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBindView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'onClickBindView'");
    commentBottomView = view;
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
    ProfessionSandDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.mImageView = null;
    target.mViewPager = null;
    target.mTvBuy = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // classes.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    commentBottomView.setOnClickListener(null);
    commentBottomView = null;
  }
}
