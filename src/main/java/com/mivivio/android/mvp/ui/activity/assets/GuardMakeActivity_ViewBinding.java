/*
 * Connects GuardMakeActivity's two view fields to the inflated layout. The constructor looks each
 * one up by id in source and fails if it is missing or of the wrong type, and unbind clears both
 * fields once.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class GuardMakeActivity_ViewBinding implements Unbinder {
  private GuardMakeActivity target;

  @UiThread
  public GuardMakeActivity_ViewBinding(GuardMakeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_make_detial, "field 'mTvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardMakeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvDetail = null;
  }
}
