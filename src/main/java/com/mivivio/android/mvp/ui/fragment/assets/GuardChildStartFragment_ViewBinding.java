/*
 * Binds GuardChildStartFragment's RecyclerView by id into its field, and unbind clears that field
 * again; a second unbind throws IllegalStateException because target was already nulled.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class GuardChildStartFragment_ViewBinding implements Unbinder {
  private GuardChildStartFragment target;

  @UiThread
  public GuardChildStartFragment_ViewBinding(GuardChildStartFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardChildStartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
