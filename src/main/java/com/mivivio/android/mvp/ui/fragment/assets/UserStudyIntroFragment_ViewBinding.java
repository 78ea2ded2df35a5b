/*
 * Connects UserStudyIntroFragment's mWebView field to the view with id webview under source, and
 * unbind sets it back to null. A second unbind finds target null and throws IllegalStateException.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class UserStudyIntroFragment_ViewBinding implements Unbinder {
  private UserStudyIntroFragment target;

  @UiThread
  public UserStudyIntroFragment_ViewBinding(UserStudyIntroFragment target, View source) {
    this.target = target;

    // Throws if the webview id is missing under source or the view found is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStudyIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
