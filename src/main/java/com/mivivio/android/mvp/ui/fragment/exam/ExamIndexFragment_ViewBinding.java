/*
 * Links ExamIndexFragment's content view and its two RecyclerViews to the views with matching ids
 * when bound, and sets all three to null on unbind.
 */
package com.mivivio.android.mvp.ui.fragment.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ExamIndexFragment_ViewBinding implements Unbinder {
  private ExamIndexFragment target;

  @UiThread
  public ExamIndexFragment_ViewBinding(ExamIndexFragment target, View source) {
    this.target = target;

    // Each lookup throws if the source view has no view with that id, or, for the lists, if the
    // view is not a RecyclerView.
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.mRecyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot, "field 'mRecyclerViewHot'", RecyclerView.class);
    target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'mRecyclerViewList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamIndexFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All bound fields are nulled, so the fragment must not reach these views after unbind.
    target.ll_content = null;
    target.mRecyclerViewHot = null;
    target.mRecyclerViewList = null;
  }
}
