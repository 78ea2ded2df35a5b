/*
 * Connects GuardPlanTrainingActivity to its layout. The constructor looks up the tab list, the
 * training list and the video frame by ID in source and stores them in the activity's fields, and
 * unbind sets them back to null.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class GuardPlanTrainingActivity_ViewBinding implements Unbinder {
  private GuardPlanTrainingActivity target;

  @UiThread
  public GuardPlanTrainingActivity_ViewBinding(GuardPlanTrainingActivity target, View source) {
    this.target = target;

    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'mRecyclerViewTab'", RecyclerView.class);
    target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'mRecyclerViewList'", RecyclerView.class);
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardPlanTrainingActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTab = null;
    target.mRecyclerViewList = null;
    target.mFlVideo = null;
  }
}
