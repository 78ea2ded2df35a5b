/*
 * Finds the video frame and the example list in the given source view and stores them in the
 * activity's fields; unbind clears both again.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ParentYoCoursePlayActivity_ViewBinding implements Unbinder {
  private ParentYoCoursePlayActivity target;

  @UiThread
  public ParentYoCoursePlayActivity_ViewBinding(ParentYoCoursePlayActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a missing fl_video or recyclerview view, or one of the wrong
    // type, fails right here with the field name.
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentYoCoursePlayActivity target = this.target;
    // The first unbind drops the target, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlVideo = null;
    target.mRecyclerView = null;
  }
}
