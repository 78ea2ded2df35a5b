/*
 * Connects the activity's annotated fields and click handlers to views found under the given root.
 * The RecyclerView, count label and praise icon are assigned, and the praise icon and the bottom
 * comment bar get debounced listeners that call onClickBindView and onClickBincView. unbind clears
 * the fields and listeners and can succeed only once.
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

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View praiseView;

  private View commentBottomView;

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecylerView'", RecyclerView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    // The praise icon is both a field and a click target, so it is found once, then cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_bottom_praise, "field 'mIvBottomPraise' and method 'onClickBindView'");
    target.mIvBottomPraise = Utils.castView(view, R.id.iv_bottom_praise, "field 'mIvBottomPraise'", ImageView.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBindView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'onClickBincView'");
    commentBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBincView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;
    target.mTvCommentCount = null;
    target.mIvBottomPraise = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    praiseView.setOnClickListener(null);
    praiseView = null;
    commentBottomView.setOnClickListener(null);
    commentBottomView = null;
  }
}
