/*
 * Connects FamilyParentsInfoActivity to its layout. The constructor fills the four view fields and
 * attaches debouncing click listeners to the birth and education rows and to the two clear
 * buttons, all forwarding to clickBindView. The birth and education views serve both as fields and
 * as click targets, so each is looked up once and then cast. Each clickable view is kept so unbind
 * can detach its listener; unbind also nulls the fields and refuses a second call.
 */
package com.mivivio.android.mvp.ui.activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class FamilyParentsInfoActivity_ViewBinding implements Unbinder {
  private FamilyParentsInfoActivity target;

  private View viewNameClean;

  private View viewBirth;

  private View viewEducation;

  private View viewJobClean;

  @UiThread
  public FamilyParentsInfoActivity_ViewBinding(final FamilyParentsInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // One lookup serves both the field and the click binding; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth' and method 'clickBindView'");
    target.mTvBirth = Utils.castView(view, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'mTvEducation' and method 'clickBindView'");
    target.mTvEducation = Utils.castView(view, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
    // The job view is bound only as a field, so no click goes through it.
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mEtJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_name_clean, "method 'clickBindView'");
    viewNameClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_job_clean, "method 'clickBindView'");
    viewJobClean = view;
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
    FamilyParentsInfoActivity target = this.target;
    // Throws on a second unbind, since the view fields below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvBirth = null;
    target.mTvEducation = null;
    target.mEtJob = null;

    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewNameClean.setOnClickListener(null);
    viewNameClean = null;
    viewJobClean.setOnClickListener(null);
    viewJobClean = null;
  }
}
