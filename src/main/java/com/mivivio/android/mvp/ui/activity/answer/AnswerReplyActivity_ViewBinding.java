/*
 * Binds AnswerReplyActivity's RecyclerView field to the view with id recyclerview, failing if that
 * view is absent or not a RecyclerView, and clears the field in unbind. A second unbind call
 * throws, since target is nulled on the first.
 */
package com.mivivio.android.mvp.ui.activity.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class AnswerReplyActivity_ViewBinding implements Unbinder {
  private AnswerReplyActivity target;

  @UiThread
  public AnswerReplyActivity_ViewBinding(AnswerReplyActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
