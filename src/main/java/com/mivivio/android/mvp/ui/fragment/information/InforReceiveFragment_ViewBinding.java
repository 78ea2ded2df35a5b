/*
 * Links InforReceiveFragment's mRecyclerView field to the view with id recyclerview, and clears
 * that link again.
 */
package com.mivivio.android.mvp.ui.fragment.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class InforReceiveFragment_ViewBinding implements Unbinder {
  private InforReceiveFragment target;

  @UiThread
  public InforReceiveFragment_ViewBinding(InforReceiveFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with that id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforReceiveFragment target = this.target;
    // Allowed once: the first unbind clears target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
