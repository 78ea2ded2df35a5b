/*
 * Binds MainPlanFragment's refresh layout, back icon, title and RecyclerView from the inflated
 * source view, and unbind sets those four fields back to null. findRequiredViewAsType throws when
 * an id is absent or its view has another type, naming the field it was meant for.
 */
package com.mivivio.android.mvp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivivio.android.R;

public class MainPlanFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind nulls it, which marks the bindings as cleared.
   */
  private MainPlanFragment target;

  @UiThread
  public MainPlanFragment_ViewBinding(MainPlanFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPlanFragment target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
