/*
 * Links ExamRepordListFragment's mRecyclerViewList field to the view with id recyclerview, and
 * clears that link again.
 */
package com.mivivio.android.mvp.ui.fragment.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ExamRepordListFragment_ViewBinding implements Unbinder {
  private ExamRepordListFragment target;

  @UiThread
  public ExamRepordListFragment_ViewBinding(ExamRepordListFragment target, View source) {
    this.target = target;

    // Throws if the source view has no RecyclerView with that id, so the fragment's layout must
    // contain one.
    target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerViewList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRepordListFragment target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewList = null;
  }
}
