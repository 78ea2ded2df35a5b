/*
 * Connects the video and full-screen container fields of SPCVCourseActivity to views in an
 * inflated hierarchy, and clears them on unbind. Either lookup throws if its id is missing or has
 * the wrong type, and a second unbind throws.
 */
package com.mivivio.android.mvp.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class SPCVCourseActivity_ViewBinding implements Unbinder {
  private SPCVCourseActivity target;

  @UiThread
  public SPCVCourseActivity_ViewBinding(SPCVCourseActivity target, View source) {
    this.target = target;

    target.mFlVieo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVieo'", FrameLayout.class);
    target.mFLScreen = Utils.findRequiredViewAsType(source, R.id.fl_full, "field 'mFLScreen'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPCVCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlVieo = null;
    target.mFLScreen = null;
  }
}
