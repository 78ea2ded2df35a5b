/*
 * Connects MakeDetailActivity's fifteen view fields and two click targets to the inflated layout
 * and disconnects them in unbind. Both buttons share one handler, onClickBindView, which tells
 * them apart by view id.
 */
package com.mivivio.android.mvp.ui.activity.make;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class MakeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private MakeDetailActivity target;

  /**
   * Kept so unbind can remove the listener it set; viewCancel serves the same purpose for the
   * cancel button.
   */
  private View viewGoAppraise;

  private View viewCancel;

  /**
   * Every lookup throws if the id is absent or the view is of another type, so the layout must
   * contain all of these ids, including both buttons.
   */
  @UiThread
  public MakeDetailActivity_ViewBinding(final MakeDetailActivity target, View source) {
    this.target = target;

    // Reused for each button so its reference can be stored in the matching field before the
    // listener is attached.
    View view;
    target.mTvdocNo = Utils.findRequiredViewAsType(source, R.id.tv_make_no, "field 'mTvdocNo'", TextView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvTeacherJobward = Utils.findRequiredViewAsType(source, R.id.tv_teacher_jobward, "field 'mTvTeacherJobward'", TextView.class);
    target.mTvTeacherJobluos = Utils.findRequiredViewAsType(source, R.id.tv_teacher_jobluos, "field 'mTvTeacherJobluos'", TextView.class);
    target.mTvCreated = Utils.findRequiredViewAsType(source, R.id.tv_make_detail_buy_time, "field 'mTvCreated'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_make_detail_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_make_detail_style, "field 'mTvOrderType'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_make_detail_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvSubmitDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_submit_time, "field 'mTvSubmitDate'", TextView.class);
    target.mTvBaogao = Utils.findRequiredViewAsType(source, R.id.tv_make_detail_baogao, "field 'mTvBaogao'", TextView.class);
    target.mTvJiedu = Utils.findRequiredViewAsType(source, R.id.tv_make_detail_jiedu, "field 'mTvJiedu'", TextView.class);
    target.mTvGoutong = Utils.findRequiredViewAsType(source, R.id.tv_make_detail_goutong, "field 'mTvGoutong'", TextView.class);
    target.mTvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_make_detail_fuwu, "field 'mTvFuwu'", TextView.class);
    target.mTvCreted = Utils.findRequiredViewAsType(source, R.id.tv_detail_created, "field 'mTvCreted'", TextView.class);
    target.mIvFaceImg = Utils.findRequiredViewAsType(source, R.id.iv_faceImg, "field 'mIvFaceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_appraise, "method 'onClickBindView'");
    viewGoAppraise = view;
    // ButterKnife's debounced listener suppresses taps that follow a handled tap too closely, then
    // forwards the view to onClickBindView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBindView(clickedView);
      }
    });
    // Same handler as go-appraise; onClickBindView picks the cancel branch by R.id.tv_cancel.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickBindView'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBindView(clickedView);
      }
    });
  }

  /**
   * Clearing target first means a second call throws IllegalStateException instead of running
   * again. The fields are nulled so the activity no longer holds the views, and each button's
   * listener is removed so the views no longer hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MakeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvdocNo = null;
    target.mTvTeacherName = null;
    target.mTvTeacherJobward = null;
    target.mTvTeacherJobluos = null;
    target.mTvCreated = null;
    target.mTvOrderTime = null;
    target.mTvOrderType = null;
    target.mTvOrderStatus = null;
    target.mTvSubmitDate = null;
    target.mTvBaogao = null;
    target.mTvJiedu = null;
    target.mTvGoutong = null;
    target.mTvFuwu = null;
    target.mTvCreted = null;
    target.mIvFaceImg = null;

    viewGoAppraise.setOnClickListener(null);
    viewGoAppraise = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
