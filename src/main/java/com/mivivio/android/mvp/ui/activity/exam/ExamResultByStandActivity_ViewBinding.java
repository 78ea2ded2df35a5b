/*
 * Attaches ExamResultByStandActivity's four TextView fields and sends tv_report and tv_make clicks
 * to clickBindView; unbind clears both fields and listeners again. Only the two clickable views
 * are stored, because unbind needs them to detach their listeners.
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

public class ExamResultByStandActivity_ViewBinding implements Unbinder {
  private ExamResultByStandActivity target;

  private View reportView;

  private View makeView;

  @UiThread
  public ExamResultByStandActivity_ViewBinding(final ExamResultByStandActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing, so source must contain all six ids bound in this
    // constructor.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvChildName = Utils.findRequiredViewAsType(source, R.id.tv_chlid_name, "field 'mTvChildName'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_child_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTeacherNo = Utils.findRequiredViewAsType(source, R.id.tv_teacher_no, "field 'mTeacherNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'clickBindView'");
    reportView = view;
    // Debouncing keeps a fast double tap on tv_report from sending two loadExamResult requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make, "method 'clickBindView'");
    makeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamResultByStandActivity target = this.target;
    // target is cleared before anything else, so calling unbind twice throws rather than working
    // on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvChildName = null;
    target.mTvBirthday = null;
    target.mTeacherNo = null;

    // Removing the listeners drops their references to the activity, which they captured through
    // target.
    reportView.setOnClickListener(null);
    reportView = null;
    makeView.setOnClickListener(null);
    makeView = null;
  }
}
