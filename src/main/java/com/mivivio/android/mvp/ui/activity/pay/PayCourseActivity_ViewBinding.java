/*
 * Connects PayCourseActivity's four annotated views and routes clicks on tv_buy to
 * onClickBindView, and unbind undoes both. The tv_buy view is held in buyView so that unbind can
 * remove its listener. unbind may run only once, because a second call finds target already null
 * and throws.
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

public class PayCourseActivity_ViewBinding implements Unbinder {
  private PayCourseActivity target;

  private View buyView;

  @UiThread
  public PayCourseActivity_ViewBinding(final PayCourseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTitel = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitel'", TextView.class);
    target.mTvPricec = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPricec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickBindView'");
    buyView = view;
    // The debouncing listener drops a tap that arrives right on the heels of another, so a quick
    // double tap reaches onClickBindView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBindView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvDesc = null;
    target.mTvTitel = null;
    target.mTvPricec = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
