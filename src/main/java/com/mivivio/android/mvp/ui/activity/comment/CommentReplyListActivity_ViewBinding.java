/*
 * Connects the activity's four annotated view fields and the bottom bar's click handler to views
 * under a given root, and undoes all of that in unbind.
 */
package com.mivivio.android.mvp.ui.activity.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class CommentReplyListActivity_ViewBinding implements Unbinder {
  private CommentReplyListActivity target;

  private View viewLlCommentBottom;

  @UiThread
  public CommentReplyListActivity_ViewBinding(final CommentReplyListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the target field in its description string, which Butter Knife uses in the
    // error it raises if the view is missing.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecylerView'", RecyclerView.class);
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mImageHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'onClickBincView'");
    viewLlCommentBottom = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // onClickBincView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBincView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyListActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;
    target.mImageHead = null;
    target.mTvName = null;
    target.mTvComment = null;

    // The listener is cleared so the bottom view no longer holds a reference back to the activity.
    viewLlCommentBottom.setOnClickListener(null);
    viewLlCommentBottom = null;
  }
}
