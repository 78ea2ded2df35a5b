/*
 * ButterKnife binding for GuardChildStartActivity: the constructor finds recyclerview_tab in the
 * source view and stores it in the activity's field, and unbind clears that field and the stored
 * target.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class GuardChildStartActivity_ViewBinding implements Unbinder {
  private GuardChildStartActivity target;

  @UiThread
  public GuardChildStartActivity_ViewBinding(GuardChildStartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the layout lacks this id
    // or it is not a RecyclerView.
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'mRecyclerViewTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardChildStartActivity target = this.target;
    // Clearing target makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTab = null;
  }
}
