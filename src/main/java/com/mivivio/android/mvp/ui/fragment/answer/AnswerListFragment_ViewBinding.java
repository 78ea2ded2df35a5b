/*
 * Binds AnswerListFragment's views: it finds the RecyclerView and the login prompt by id, stores
 * them in the fragment's fields, and sends debounced clicks on the prompt to clickBindView. unbind
 * clears those fields and the listener, and throws IllegalStateException if called a second time.
 */
package com.mivivio.android.mvp.ui.fragment.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class AnswerListFragment_ViewBinding implements Unbinder {
  private AnswerListFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View sourceView;

  @UiThread
  public AnswerListFragment_ViewBinding(final AnswerListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_nologin, "field 'mLlNotLogin' and method 'clickBindView'");
    target.mLlNotLogin = Utils.castView(view, R.id.ll_nologin, "field 'mLlNotLogin'", LinearLayout.class);
    sourceView = view;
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
    AnswerListFragment target = this.target;
    // target is nulled on the first unbind, so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlNotLogin = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
