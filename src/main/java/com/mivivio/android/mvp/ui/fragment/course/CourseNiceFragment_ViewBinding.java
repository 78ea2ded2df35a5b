/*
 * Links CourseNiceFragment's recyclerview field to the view with id recyclerview when bound, and
 * sets it to null again on unbind.
 */
package com.mivivio.android.mvp.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class CourseNiceFragment_ViewBinding implements Unbinder {
  private CourseNiceFragment target;

  @UiThread
  public CourseNiceFragment_ViewBinding(CourseNiceFragment target, View source) {
    this.target = target;

    // Butter Knife throws here if the source view has no RecyclerView with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNiceFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
