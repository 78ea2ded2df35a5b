/*
 * Binds the recyclerview field of a ParentLessonCourseListFragment to its view in the inflated
 * layout and releases it in unbind, which may run only once.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ParentLessonCourseListFragment_ViewBinding implements Unbinder {
  private ParentLessonCourseListFragment target;

  @UiThread
  public ParentLessonCourseListFragment_ViewBinding(ParentLessonCourseListFragment target,
      View source) {
    this.target = target;

    // Throws when source lacks a view with R.id.recyclerview, so the layout must contain one.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentLessonCourseListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
