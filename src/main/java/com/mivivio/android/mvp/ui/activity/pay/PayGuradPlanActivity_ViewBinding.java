/*
 * Uses the same binding scheme for PayGuradPlanActivity: five views found in source are written
 * into its fields, taps on tv_buy call onClickBindView, and unbind clears the fields and the
 * listener once.
 */
package com.mivivio.android.mvp.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class PayGuradPlanActivity_ViewBinding implements Unbinder {
  private PayGuradPlanActivity target;

  private View buyView;

  @UiThread
  public PayGuradPlanActivity_ViewBinding(final PayGuradPlanActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTitel = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitel'", TextView.class);
    target.mTvPricec = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPricec'", TextView.class);
    target.mRecyclerViewSublist = Utils.findRequiredViewAsType(source, R.id.recyclerview_sublist, "field 'mRecyclerViewSublist'", RecyclerView.class);
    // tv_buy has no field in the target, so the view is kept only in buyView for removing its
    // listener later. A missing tv_buy throws with the method name in the message.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickBindView'");
    buyView = view;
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
    PayGuradPlanActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvDesc = null;
    target.mTvTitel = null;
    target.mTvPricec = null;
    target.mRecyclerViewSublist = null;

    // Removing the listener releases the anonymous class's hold on target.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
