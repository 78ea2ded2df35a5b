/*
 * Binds ArticleIndexActivity's tag row and list fields to views found in the source view, failing
 * if either is missing or has the wrong type. unbind clears both fields and can run only once; a
 * second call throws IllegalStateException.
 */
package com.mivivio.android.mvp.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.TagFlowLayout;

public class ArticleIndexActivity_ViewBinding implements Unbinder {
  private ArticleIndexActivity target;

  @UiThread
  public ArticleIndexActivity_ViewBinding(ArticleIndexActivity target, View source) {
    this.target = target;

    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleIndexActivity target = this.target;
    // target is cleared by the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagFlowLayout = null;
    target.mRecyclerView = null;
  }
}
