/*
 * Finds the five clickable rows of PersonSettingActivity in the given root view and gives each one
 * its own debounced listener. Every listener forwards to the activity's single viewClickView,
 * which switches on the view id. Each view is kept in a field so that unbind can detach its
 * listener. Because target is set to null first, a repeated unbind throws.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class PersonSettingActivity_ViewBinding implements Unbinder {
  private PersonSettingActivity target;

  private View viewUserInfo;

  private View viewFamilyInfo;

  private View viewHeader;

  private View viewPwd;

  private View viewLogout;

  /**
   * Finding a view is required, so a layout missing any of these five ids fails here, while the
   * screen is being bound. It does not fail later, on a click.
   */
  @UiThread
  public PersonSettingActivity_ViewBinding(final PersonSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_userinfo, "method 'viewClickView'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_familyinfo, "method 'viewClickView'");
    viewFamilyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_header, "method 'viewClickView'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pwd, "method 'viewClickView'");
    viewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'viewClickView'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No activity fields are bound here, so unbinding only drops the activity reference and the
    // five listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures the activity. Clearing all five stops the views from keeping it alive
    // after unbinding.
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewFamilyInfo.setOnClickListener(null);
    viewFamilyInfo = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewPwd.setOnClickListener(null);
    viewPwd = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
