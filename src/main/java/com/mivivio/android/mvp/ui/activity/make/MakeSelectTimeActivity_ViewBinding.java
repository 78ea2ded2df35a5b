/*
 * Connects MakeSelectTimeActivity's layout to its fields and click handler. The constructor looks
 * up each required view in source and stores it in the matching activity field. Clicks on the head
 * image and the confirm button go through debouncing listeners to clickBindView, and those two
 * views are kept so the listeners can be removed later. unbind may run only once: it drops the
 * target reference and clears every bound field and both listeners.
 */
package com.mivivio.android.mvp.ui.activity.make;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class MakeSelectTimeActivity_ViewBinding implements Unbinder {
  private MakeSelectTimeActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View teacherHeadView;

  private View confirmView;

  @UiThread
  public MakeSelectTimeActivity_ViewBinding(final MakeSelectTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method in the error raised when that view is
    // missing from the layout.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvJobback = Utils.findRequiredViewAsType(source, R.id.tv_jobback, "field 'mTvJobback'", TextView.class);
    target.mTvJobforte = Utils.findRequiredViewAsType(source, R.id.tv_jobforte, "field 'mTvJobforte'", TextView.class);
    target.mTvJobstyle = Utils.findRequiredViewAsType(source, R.id.tv_jobstyle, "field 'mTvJobstyle'", TextView.class);
    target.mTvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'mTvOrdertime'", TextView.class);
    // The head image is both a bound field and a click source, so it is found once, cast to
    // ImageView, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_teacher_head, "field 'mIvTeacherHead' and method 'clickBindView'");
    target.mIvTeacherHead = Utils.castView(view, R.id.iv_teacher_head, "field 'mIvTeacherHead'", ImageView.class);
    teacherHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
    target.recyclerViewDate = Utils.findRequiredViewAsType(source, R.id.recyclerview_date, "field 'recyclerViewDate'", RecyclerView.class);
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerview_time, "field 'recyclerViewTime'", RecyclerView.class);
    // The confirm button is only a click source and has no field of its own.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'clickBindView'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeSelectTimeActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvJobback = null;
    target.mTvJobforte = null;
    target.mTvJobstyle = null;
    target.mTvOrdertime = null;
    target.mIvTeacherHead = null;
    target.recyclerViewDate = null;
    target.recyclerViewTime = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    teacherHeadView.setOnClickListener(null);
    teacherHeadView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
