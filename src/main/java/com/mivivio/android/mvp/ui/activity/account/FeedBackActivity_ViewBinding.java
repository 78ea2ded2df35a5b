/*
 * Wires FeedBackActivity's views for Butter Knife. The constructor looks up the type radio group,
 * the issue and contact fields and the counter text in the source view and sets them on the
 * activity. It then sends clicks on the submit and add-image views to clickBindView through
 * debouncing listeners. unbind clears those fields, removes both listeners, and throws if it is
 * called a second time.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * The two clicked views are kept so unbind can detach their listeners.
   */
  private View view2131297661;

  private View view2131296758;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRgType'", RadioGroup.class);
    target.mEtIssue = Utils.findRequiredViewAsType(source, R.id.et_issue, "field 'mEtIssue'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // Submit and add-image are only click targets, not fields, so they are found without a type
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clickBindView'");
    view2131297661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'clickBindView'");
    view2131296758 = view;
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
    FeedBackActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgType = null;
    target.mEtIssue = null;
    target.mEtContact = null;
    target.mTvCount = null;

    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
  }
}
