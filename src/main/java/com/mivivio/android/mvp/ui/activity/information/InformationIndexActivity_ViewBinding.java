/*
 * The constructor writes the found views straight into the activity's fields and attaches the
 * click listener. unbind later clears those fields and the listener. unbind works once only, and a
 * second call throws because target is already null.
 */
package com.mivivio.android.mvp.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

/**
 * Binds the pager, the tab indicator and its chat and notice tabs of InformationIndexActivity, and
 * routes taps on the header's right text to clickBindView.
 */
public class InformationIndexActivity_ViewBinding implements Unbinder {
  /**
   * target is set to null by unbind, which also marks this binding as already cleared.
   */
  private InformationIndexActivity target;

  /**
   * The clicked view is kept so that unbind can remove its listener after the activity's fields
   * are cleared.
   */
  private View viewRight;

  @UiThread
  public InformationIndexActivity_ViewBinding(final InformationIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mViewqPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewqPager'", ViewPager.class);
    target.mAlphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'mAlphaIndicator'", AlphaTabsIndicator.class);
    target.mTabChat = Utils.findRequiredViewAsType(source, R.id.tab_chat, "field 'mTabChat'", AlphaTabView.class);
    target.mTabNotice = Utils.findRequiredViewAsType(source, R.id.tab_notice, "field 'mTabNotice'", AlphaTabView.class);
    // tv_base_right is in the shared header that the base activity puts above the layout.
    view = Utils.findRequiredView(source, R.id.tv_base_right, "method 'clickBindView'");
    viewRight = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewqPager = null;
    target.mAlphaIndicator = null;
    target.mTabChat = null;
    target.mTabNotice = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
