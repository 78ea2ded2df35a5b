/*
 * Stores the child-count `EditText` of `FaimlyChildCountActivity` and sends debounced taps on the
 * clear icon to `onclickBindView`. `unbind` reverses both steps and may be called only once.
 */
package com.mivivio.android.mvp.ui.activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class FaimlyChildCountActivity_ViewBinding implements Unbinder {
  private FaimlyChildCountActivity target;

  /**
   * Held so that `unbind` can remove the clear icon's listener.
   */
  private View viewClean;

  @UiThread
  public FaimlyChildCountActivity_ViewBinding(final FaimlyChildCountActivity target, View source) {
    this.target = target;

    View view;
    target.mEtChildCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtChildCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onclickBindView'");
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickBindView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaimlyChildCountActivity target = this.target;
    // `target` is nulled on the first call, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtChildCount = null;

    // Dropping the listener removes the anonymous class's reference to the activity.
    viewClean.setOnClickListener(null);
    viewClean = null;
  }
}
