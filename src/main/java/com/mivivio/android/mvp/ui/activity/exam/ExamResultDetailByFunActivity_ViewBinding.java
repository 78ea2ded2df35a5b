/*
 * Stores the four result `TextView`s of `ExamResultDetailByFunActivity` from `source` and sends
 * debounced taps on the comment bar to its `clickBindView`. `unbind` clears the fields and the
 * listener, and it may be called only once.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ExamResultDetailByFunActivity_ViewBinding implements Unbinder {
  private ExamResultDetailByFunActivity target;

  /**
   * Kept only so that `unbind` can remove the listener set on this view.
   */
  private View viewCommentBottom;

  @UiThread
  public ExamResultDetailByFunActivity_ViewBinding(final ExamResultDetailByFunActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, naming the field in the error.
    target.mTvAppRaiseMemo = Utils.findRequiredViewAsType(source, R.id.tv_appraiseMemo, "field 'mTvAppRaiseMemo'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvAppraiseName = Utils.findRequiredViewAsType(source, R.id.tv_appraiseName, "field 'mTvAppraiseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'clickBindView'");
    viewCommentBottom = view;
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
    ExamResultDetailByFunActivity target = this.target;
    // The first call nulls `target`, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppRaiseMemo = null;
    target.mTvSubject = null;
    target.mTvScore = null;
    target.mTvAppraiseName = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewCommentBottom.setOnClickListener(null);
    viewCommentBottom = null;
  }
}
