/*
 * Finds the recyclerview view in the given source view and stores it in the activity's
 * mRecyclerView; unbind clears that field again.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class NiceCourseListActivity_ViewBinding implements Unbinder {
  private NiceCourseListActivity target;

  @UiThread
  public NiceCourseListActivity_ViewBinding(NiceCourseListActivity target, View source) {
    this.target = target;

    // The lookup is required, so a missing recyclerview view, or one of the wrong type, fails here
    // with the field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiceCourseListActivity target = this.target;
    // The target is dropped on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
