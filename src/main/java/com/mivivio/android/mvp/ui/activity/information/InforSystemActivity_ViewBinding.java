/*
 * Looks up the RecyclerView of InforSystemActivity by id and type and clears it on unbind.
 * findRequiredViewAsType fails when the layout lacks that id or the view has another type. unbind
 * nulls target first, so a second call throws.
 */
package com.mivivio.android.mvp.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class InforSystemActivity_ViewBinding implements Unbinder {
  private InforSystemActivity target;

  @UiThread
  public InforSystemActivity_ViewBinding(InforSystemActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforSystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
