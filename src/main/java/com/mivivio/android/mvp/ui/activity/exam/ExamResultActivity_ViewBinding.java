/*
 * Connects ExamResultActivity's title field and its three buttons: the constructor finds each view
 * in source and sends its clicks to clickBindView, and unbind reverses all of it. The button views
 * are kept in fields only so that unbind can remove their listeners.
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

public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  private View againView;

  private View loginView;

  private View seeView;

  @UiThread
  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView lookups throw if an id is absent from source, so all four ids must
    // exist in the layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "method 'clickBindView'");
    againView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not run
    // clickBindView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickBindView'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "method 'clickBindView'");
    seeView = view;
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
    ExamResultActivity target = this.target;
    // target is nulled first, so a second unbind fails fast with IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    againView.setOnClickListener(null);
    againView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    seeView.setOnClickListener(null);
    seeView = null;
  }
}
