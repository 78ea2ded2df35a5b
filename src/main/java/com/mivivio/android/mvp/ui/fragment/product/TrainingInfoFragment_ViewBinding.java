/*
 * Connects TrainingInfoFragment to its layout by looking up the required WebView with id webview
 * and storing it in mWebView. unbind nulls the field and the target, and throws
 * IllegalStateException if called twice.
 */
package com.mivivio.android.mvp.ui.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class TrainingInfoFragment_ViewBinding implements Unbinder {
  private TrainingInfoFragment target;

  @UiThread
  public TrainingInfoFragment_ViewBinding(TrainingInfoFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
