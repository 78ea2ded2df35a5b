/*
 * Binds MainParentTrainingFragment's refresh layout, progress bar and WebView from the inflated
 * source view, and unbind sets the three fields back to null. A missing id or a view of another
 * type makes findRequiredViewAsType throw, naming the field.
 */
package com.mivivio.android.mvp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivivio.android.R;

public class MainParentTrainingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind call is detected.
   */
  private MainParentTrainingFragment target;

  @UiThread
  public MainParentTrainingFragment_ViewBinding(MainParentTrainingFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
    target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainParentTrainingFragment target = this.target;
    // Throws on repeated unbind, since target became null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.pbWebBase = null;
    target.webBase = null;
  }
}
