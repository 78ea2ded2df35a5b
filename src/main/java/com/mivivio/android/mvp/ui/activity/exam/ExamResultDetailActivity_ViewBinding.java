/*
 * Looks up the views of the exam result detail layout inside `source` and stores each one in a
 * field of `ExamResultDetailActivity`, and it sends taps on the comment bar to the activity's
 * `clickBindView`. The constructor does all of the binding in a single pass, and `unbind` reverses
 * it. Each binding object can be unbound only once.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ExamResultDetailActivity_ViewBinding implements Unbinder {
  private ExamResultDetailActivity target;

  /**
   * The comment bar view is kept here only so that `unbind` can remove the click listener it
   * installed.
   */
  private View viewCommentBottom;

  @UiThread
  public ExamResultDetailActivity_ViewBinding(final ExamResultDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing from `source` or the view has a
    // different type. The quoted field name is used in that error message, so a layout change
    // shows up as soon as the binding is built.
    target.mTvAppRaiseMemo = Utils.findRequiredViewAsType(source, R.id.tv_appraiseMemo, "field 'mTvAppRaiseMemo'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvMaxScore = Utils.findRequiredViewAsType(source, R.id.tv_maxScore, "field 'mTvMaxScore'", TextView.class);
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'mRecyclerViewTab'", RecyclerView.class);
    target.mRecyclerViewReading = Utils.findRequiredViewAsType(source, R.id.recyclerview_reading, "field 'mRecyclerViewReading'", RecyclerView.class);
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChatView'", ColumnChartView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'clickBindView'");
    viewCommentBottom = view;
    // `DebouncingOnClickListener` ignores a second click that arrives right after the first, so a
    // double tap calls `clickBindView` once.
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
    ExamResultDetailActivity target = this.target;
    // The first call sets `target` to null, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppRaiseMemo = null;
    target.mTvSubject = null;
    target.mTvScore = null;
    target.mTvMaxScore = null;
    target.mRecyclerViewTab = null;
    target.mRecyclerViewReading = null;
    target.mChatView = null;

    // The anonymous listener holds the activity as its `target`, so it is removed before the view
    // reference is dropped.
    viewCommentBottom.setOnClickListener(null);
    viewCommentBottom = null;
  }
}
