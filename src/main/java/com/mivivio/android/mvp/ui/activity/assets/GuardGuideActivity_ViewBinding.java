/*
 * ButterKnife binding for GuardGuideActivity: the constructor finds the recyclerview view in the
 * source and assigns it to the activity's field, and unbind clears that field and the stored
 * target.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class GuardGuideActivity_ViewBinding implements Unbinder {
  private GuardGuideActivity target;

  @UiThread
  public GuardGuideActivity_ViewBinding(GuardGuideActivity target, View source) {
    this.target = target;

    // An exception naming the field is thrown if the layout lacks this id or it is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardGuideActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
