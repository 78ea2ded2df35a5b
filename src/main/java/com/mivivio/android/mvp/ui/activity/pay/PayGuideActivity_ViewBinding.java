/*
 * Binds the views of PayGuideActivity's layout to its fields and sends taps on the buy button to
 * onClickBindView, then undoes both in unbind. The constructor must run with the inflated root as
 * source before the fields are read. unbind may run only once, and afterwards the target's view
 * fields are null.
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

public class PayGuideActivity_ViewBinding implements Unbinder {
  private PayGuideActivity target;

  private View buyView;

  @UiThread
  public PayGuideActivity_ViewBinding(final PayGuideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with the id or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPricec = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPricec'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count_desc, "field 'mTvCount'", TextView.class);
    // tv_buy serves as both a field and a click target, so it is looked up once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onClickBindView'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    buyView = view;
    // The debouncing listener drops a second tap that lands before the first one has been handled.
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
    PayGuideActivity target = this.target;
    // A second unbind fails here instead of clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvDesc = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvPricec = null;
    target.mTvCount = null;
    target.mTvBuy = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
