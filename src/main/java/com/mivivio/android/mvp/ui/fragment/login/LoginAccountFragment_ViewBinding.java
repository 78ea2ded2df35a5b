/*
 * Wires LoginAccountFragment's six view fields to views found by id in the inflated layout, and
 * routes clicks on the login, WeChat and forget views to viewClickView. The constructor throws if
 * a required id is missing or its view has the wrong type. It keeps the three clickable views so
 * that unbind can detach their listeners and clear every field. DebouncingOnClickListener drops a
 * click that arrives while a previous one is still being handled.
 */
package com.mivivio.android.mvp.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.mivivio.android.R;

public class LoginAccountFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private LoginAccountFragment target;

  /**
   * This is held only so unbind can remove the login click listener.
   */
  private View loginView;

  private View wechatView;

  private View forgetView;

  @UiThread
  public LoginAccountFragment_ViewBinding(final LoginAccountFragment target, View source) {
    this.target = target;

    View view;
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdPhone'", EditText.class);
    target.mEdPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "", EditText.class);
    // One lookup serves both the field and the click listener. The description text appears in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'viewClickView'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    // The listener captures the constructor's target parameter, not the field, which is why unbind
    // removes it explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'viewClickView'");
    target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClickView(clicked);
      }
    });
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'mSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'viewClickView'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAccountFragment target = this.target;
    // Calling unbind twice throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after unbinding.
    target.mEdPhone = null;
    target.mEdPwd = null;
    target.mTvLogin = null;
    target.mIvWechat = null;
    target.mSwitchButton = null;
    target.mTvForget = null;

    // Listeners are detached before the references are dropped, so a late click can no longer
    // reach the fragment.
    loginView.setOnClickListener(null);
    loginView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
