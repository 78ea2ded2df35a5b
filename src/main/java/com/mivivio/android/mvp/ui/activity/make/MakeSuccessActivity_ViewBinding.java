/*
 * Sends clicks on MakeSuccessActivity's two buttons to onClickBindView through debouncing
 * listeners. No fields are bound, so the two views are kept only so unbind can remove their
 * listeners. unbind may run only once.
 */
package com.mivivio.android.mvp.ui.activity.make;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class MakeSuccessActivity_ViewBinding implements Unbinder {
  private MakeSuccessActivity target;

  private View goHomeView;

  private View goMakeView;

  @UiThread
  public MakeSuccessActivity_ViewBinding(final MakeSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The description names the handler in the error raised if this view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClickBindView'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBindView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_make, "method 'onClickBindView'");
    goMakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBindView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing both listeners stops later clicks from reaching the released activity.
    goHomeView.setOnClickListener(null);
    goHomeView = null;
    goMakeView.setOnClickListener(null);
    goMakeView = null;
  }
}
