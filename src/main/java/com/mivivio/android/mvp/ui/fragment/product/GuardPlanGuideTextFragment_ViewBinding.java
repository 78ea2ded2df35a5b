/*
 * Connects GuardPlanGuideTextFragment to its inflated layout. The constructor looks up the
 * required RecyclerView (recyclerview_list) and WebView (webview) in the source view and assigns
 * them to the fragment's fields. unbind nulls both fields and forgets the target, so a second
 * unbind throws IllegalStateException.
 */
package com.mivivio.android.mvp.ui.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class GuardPlanGuideTextFragment_ViewBinding implements Unbinder {
  private GuardPlanGuideTextFragment target;

  @UiThread
  public GuardPlanGuideTextFragment_ViewBinding(GuardPlanGuideTextFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardPlanGuideTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mWebView = null;
  }
}
