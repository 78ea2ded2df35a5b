/*
 * Connects the recycler view field of ExpCourseActivity to a view in an inflated hierarchy, and
 * clears it on unbind. The lookup throws if the id is missing or has the wrong type, and a second
 * unbind throws.
 */
package com.mivivio.android.mvp.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ExpCourseActivity_ViewBinding implements Unbinder {
  private ExpCourseActivity target;

  @UiThread
  public ExpCourseActivity_ViewBinding(ExpCourseActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
