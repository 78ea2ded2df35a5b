/*
 * Binds and clears the RecyclerView field of a TrainingTeachersFragment. The constructor finds the
 * view with id recyclerview_list inside the given root view and stores it in the fragment, and
 * unbind sets the field back to null.
 */
package com.mivivio.android.mvp.ui.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class TrainingTeachersFragment_ViewBinding implements Unbinder {
  private TrainingTeachersFragment target;

  @UiThread
  public TrainingTeachersFragment_ViewBinding(TrainingTeachersFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingTeachersFragment target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
