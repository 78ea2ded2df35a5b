/*
 * Binds AnswerIndexActivity's tab strip, tag flow layout and view pager from the source view. It
 * routes taps on the quiz button to clickBindView through a debouncing listener. unbind nulls the
 * three fields, detaches the listener and may run only once.
 */
package com.mivivio.android.mvp.ui.activity.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.TagFlowLayout;

public class AnswerIndexActivity_ViewBinding implements Unbinder {
  private AnswerIndexActivity target;

  private View quizView;

  @UiThread
  public AnswerIndexActivity_ViewBinding(final AnswerIndexActivity target, View source) {
    this.target = target;

    View view;
    // Each view is required and cast to the field's type. A missing id or a wrong class fails at
    // bind time, with the quoted field name in the message.
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smarttablayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_answer_quiz, "method 'clickBindView'");
    quizView = view;
    // The debouncing wrapper drops clicks that follow too quickly after one it has passed on.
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
    AnswerIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a second unbind throws.
    this.target = null;

    target.mSmartTabLayout = null;
    target.mTagFlowLayout = null;
    target.mViewPager = null;

    // quizView is kept only so its listener can be removed here.
    quizView.setOnClickListener(null);
    quizView = null;
  }
}
