/*
 * Binds AnswerDetailActivity's three text views and its bottom comment bar from the given source
 * view. Clicks on the bar go through a debouncing listener to onClickBincView. unbind clears the
 * fields and the listener, and it may be called only once.
 */
package com.mivivio.android.mvp.ui.activity.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  private AnswerDetailActivity target;

  private View commentBottomView;

  @UiThread
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvdate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvdate'", TextView.class);
    // This view is required: a layout missing the id fails at bind time, and the quoted method
    // name appears in the message.
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'onClickBincView'");
    commentBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBincView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailActivity target = this.target;
    // target also serves as the bound flag. It is nulled before cleanup, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDetail = null;
    target.mTvdate = null;

    // The bar's view is kept in a field only so its listener can be removed here.
    commentBottomView.setOnClickListener(null);
    commentBottomView = null;
  }
}
