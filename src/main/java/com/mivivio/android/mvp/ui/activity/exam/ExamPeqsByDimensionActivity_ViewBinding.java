/*
 * Binds ExamPeqsByDimensionActivity's layout views to its fields and click handler, and undoes
 * that binding on unbind. Every lookup is required, so a missing id or a view of another type
 * fails during construction instead of leaving a null field. Clicks on tv_up and tv_submit both go
 * to clickBindView, which tells them apart by view id, and the debouncing listeners filter out
 * rapid repeated clicks.
 */
package com.mivivio.android.mvp.ui.activity.exam;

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

public class ExamPeqsByDimensionActivity_ViewBinding implements Unbinder {
  private ExamPeqsByDimensionActivity target;

  /**
   * Kept so unbind can detach these listeners even after the activity's mTvUp and mTvSubmit have
   * been set to null.
   */
  private View upView;
  private View submitView;

  @UiThread
  public ExamPeqsByDimensionActivity_ViewBinding(final ExamPeqsByDimensionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_posion, "field 'mTvPosition'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'mTvUp' and method 'clickBindView'");
    target.mTvUp = Utils.castView(view, R.id.tv_up, "field 'mTvUp'", TextView.class);
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'clickBindView'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    // The RecyclerView is bound last; the activity's showSubject sets a new adapter on it for each
    // question.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_answer, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPeqsByDimensionActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotal = null;
    target.mTvPosition = null;
    target.mTvAnswer = null;
    target.mIvImage = null;
    target.mTvUp = null;
    target.mTvSubmit = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from holding the anonymous listeners that capture
    // target.
    upView.setOnClickListener(null);
    upView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
