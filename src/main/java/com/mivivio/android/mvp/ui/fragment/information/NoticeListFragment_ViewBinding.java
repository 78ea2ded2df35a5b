/*
 * Fills the six row labels of NoticeListFragment from the root view and puts one click listener on
 * each of the two row containers. Both listeners call the same clickBindView, which tells the rows
 * apart by view id. The two row views are kept only so unbind can detach their listeners; unbind
 * then nulls every bound field and throws if called twice.
 */
package com.mivivio.android.mvp.ui.fragment.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

/**
 * Binds the count, content and time labels of both notice rows of NoticeListFragment, and routes
 * taps on the rows to clickBindView.
 */
public class NoticeListFragment_ViewBinding implements Unbinder {
  private NoticeListFragment target;

  /**
   * Kept because the row's listener captures the fragment; unbind needs this view to remove that
   * listener.
   */
  private View viewSystem;

  private View viewComment;

  @UiThread
  public NoticeListFragment_ViewBinding(final NoticeListFragment target, View source) {
    this.target = target;

    View view;
    target.mTvSystemCount = Utils.findRequiredViewAsType(source, R.id.tv_system_count, "field 'mTvSystemCount'", TextView.class);
    target.mTvSystemContent = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'mTvSystemContent'", TextView.class);
    target.mTvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'mTvSystemTime'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_system, "method 'clickBindView'");
    viewSystem = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // reset, so a quick double tap opens the list activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'clickBindView'");
    viewComment = view;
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
    NoticeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSystemCount = null;
    target.mTvSystemContent = null;
    target.mTvSystemTime = null;
    target.mTvCommentCount = null;
    target.mTvCommentContent = null;
    target.mTvCommentTime = null;

    // The listeners are detached before the references are dropped, because the row views may
    // outlive this binding while still holding a listener that points at the fragment.
    viewSystem.setOnClickListener(null);
    viewSystem = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
