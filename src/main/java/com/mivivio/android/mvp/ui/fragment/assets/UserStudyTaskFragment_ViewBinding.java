/*
 * Connects UserStudyTaskFragment's recyclerview and mTvSubmit fields to their views under source,
 * and routes clicks on tv_submit to clickBindView through ButterKnife's DebouncingOnClickListener,
 * which ignores further clicks until the current one has been handled on the main thread. unbind
 * nulls both fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class UserStudyTaskFragment_ViewBinding implements Unbinder {
  private UserStudyTaskFragment target;

  /**
   * Holds the same view as mTvSubmit so that unbind can still detach the listener after it nulls
   * the field.
   */
  private View submitView;

  @UiThread
  public UserStudyTaskFragment_ViewBinding(final UserStudyTaskFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // One lookup serves both the field and the click handler; castView then throws if the view
    // found is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'clickBindView'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStudyTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mTvSubmit = null;

    // Detaching the listener removes the click listener's captured reference to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
