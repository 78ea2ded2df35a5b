/*
 * Binds the WeChat edit field and the clean icon of PersonInfoModifyWechatActivity from the given
 * root view, and sends debounced taps on the icon to the activity's clickBindView. unbind clears
 * the activity reference before anything else. A second unbind call therefore finds it null and
 * throws instead of detaching views twice.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class PersonInfoModifyWechatActivity_ViewBinding implements Unbinder {
  private PersonInfoModifyWechatActivity target;

  private View viewClean;

  @UiThread
  public PersonInfoModifyWechatActivity_ViewBinding(final PersonInfoModifyWechatActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'clickBindView'");
    viewClean = view;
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
    PersonInfoModifyWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWechat = null;

    // The listener is detached so that the view no longer holds the anonymous listener. That
    // listener captures the activity, so leaving it would keep the activity reachable through the
    // view.
    viewClean.setOnClickListener(null);
    viewClean = null;
  }
}
