/*
 * Wires MakeAppraiseActivity's four RatingBar fields and its submit button to views in the
 * inflated layout, and undoes that wiring on unbind.
 */
package com.mivivio.android.mvp.ui.activity.make;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class MakeAppraiseActivity_ViewBinding implements Unbinder {
  private MakeAppraiseActivity target;

  private View viewSubmit;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * contain all four bars and tv_subimt.
   */
  @UiThread
  public MakeAppraiseActivity_ViewBinding(final MakeAppraiseActivity target, View source) {
    this.target = target;

    View view;
    target.rtbaogao = Utils.findRequiredViewAsType(source, R.id.rtbaogao, "field 'rtbaogao'", RatingBar.class);
    target.rtjiedu = Utils.findRequiredViewAsType(source, R.id.rtjiedu, "field 'rtjiedu'", RatingBar.class);
    target.rtgoutong = Utils.findRequiredViewAsType(source, R.id.rtgoutong, "field 'rtgoutong'", RatingBar.class);
    target.rtfuwu = Utils.findRequiredViewAsType(source, R.id.rtfuwu, "field 'rtfuwu'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_subimt, "method 'onClickBindView'");
    viewSubmit = view;
    // The debounced listener routes submit taps to onClickBindView, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBindView(clickedView);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw instead of nulling the fields again; the
   * button's listener is removed so the view no longer points at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MakeAppraiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtbaogao = null;
    target.rtjiedu = null;
    target.rtgoutong = null;
    target.rtfuwu = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
