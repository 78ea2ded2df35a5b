/*
 * Looks up the views of ProfessionEducationActivity in the source view and stores them in its
 * fields. It routes clicks on tv_buy and ll_comment_bottom to onClickBindView, and unbind clears
 * the fields and removes those listeners.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

public class ProfessionEducationActivity_ViewBinding implements Unbinder {
  private ProfessionEducationActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View tvBuyView;
  private View commentView;

  @UiThread
  public ProfessionEducationActivity_ViewBinding(final ProfessionEducationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string goes into
    // the error message.
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    // The radio group is only stored in a field; the activity attaches its change listener in
    // initData.
    target.mGadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mGadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onClickBindView'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    tvBuyView = view;
    // Under ButterKnife's debouncing listener, a repeat click that arrives before the first one is
    // handled on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBindView(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'onClickBindView'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBindView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionEducationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.mFlVideo = null;
    target.mGadioGroup = null;
    target.mTvBuy = null;
    target.mViewPager = null;

    // Listeners are removed so that the views stop calling into the released activity.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
