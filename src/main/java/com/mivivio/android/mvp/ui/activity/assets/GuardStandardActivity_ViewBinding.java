/*
 * Connects GuardStandardActivity's list and add button to the inflated layout and routes clicks on
 * tv_add and tv_detail to clickBindView. Both listeners are debounced. The two clickable views are
 * kept in fields so that unbind can remove their listeners as well as clear the activity's fields.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class GuardStandardActivity_ViewBinding implements Unbinder {
  private GuardStandardActivity target;

  private View view2131297461;

  private View view2131297513;

  @UiThread
  public GuardStandardActivity_ViewBinding(final GuardStandardActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // tv_add is looked up once and serves both as the mTvAdd field and as a click source; castView
    // fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'clickBindView'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view2131297461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    // tv_detail is only a click source, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'clickBindView'");
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardStandardActivity target = this.target;
    // target is cleared first, so a second unbind throws; only then are the fields nulled and the
    // listeners detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvAdd = null;

    view2131297461.setOnClickListener(null);
    view2131297461 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
  }
}
