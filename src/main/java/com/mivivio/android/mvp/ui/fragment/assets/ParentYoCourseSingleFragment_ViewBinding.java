/*
 * Connects ParentYoCourseSingleFragment's recyclerview field to the view with id recyclerview
 * under source, and unbind sets it back to null. unbind may run only once, because a second call
 * finds target null and throws IllegalStateException.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ParentYoCourseSingleFragment_ViewBinding implements Unbinder {
  private ParentYoCourseSingleFragment target;

  @UiThread
  public ParentYoCourseSingleFragment_ViewBinding(ParentYoCourseSingleFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentYoCourseSingleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
