/*
 * Binds a ParentGroupListFragment's recyclerview field to the view with that id in the inflated
 * layout, and unbind later nulls it so the fragment drops the view.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ParentGroupListFragment_ViewBinding implements Unbinder {
  private ParentGroupListFragment target;

  @UiThread
  public ParentGroupListFragment_ViewBinding(ParentGroupListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentGroupListFragment target = this.target;
    // The target is taken and cleared first, so a second unbind call fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
