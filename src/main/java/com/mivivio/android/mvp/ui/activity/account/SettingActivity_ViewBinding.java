/*
 * Binds the cache and version text views of SettingActivity from the given root view. It sends
 * debounced taps on the cache, logout and version rows to the activity's viewClickView. Only the
 * two text views are set as activity fields. The three clickable views are kept here so that
 * unbind can detach their listeners. unbind first sets the activity reference to null, so a second
 * call throws.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewCache;

  private View viewLogout;

  private View viewVersion;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Each row gets its own listener instance. All three call the same handler, which switches on
    // the view id.
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'viewClickView'");
    viewCache = view;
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
    view = Utils.findRequiredView(source, R.id.fl_version, "method 'viewClickView'");
    viewVersion = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping its text views after unbinding. The
    // three listeners are removed next because each one captures the activity.
    target.mTvCache = null;
    target.mTvVersion = null;

    viewCache.setOnClickListener(null);
    viewCache = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
  }
}
