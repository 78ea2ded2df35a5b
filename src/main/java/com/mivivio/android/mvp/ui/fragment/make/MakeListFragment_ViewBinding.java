/*
 * Connects MakeListFragment to its inflated layout: the constructor looks up the required
 * RecyclerView with id recyclerview and stores it in the fragment's field, and unbind clears that
 * field again.
 */
package com.mivivio.android.mvp.ui.fragment.make;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class MakeListFragment_ViewBinding implements Unbinder {
  private MakeListFragment target;

  @UiThread
  public MakeListFragment_ViewBinding(MakeListFragment target, View source) {
    this.target = target;

    target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerViewList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewList = null;
  }
}
