/*
 * Connects AnswerQuizActivity's bound fields and submit click to the views of an inflated layout,
 * and undoes that in unbind. The constructor looks up the four fields and the tv_submit view,
 * failing if any is missing or of the wrong type. It keeps the submit view so unbind can remove
 * its listener.
 */
package com.mivivio.android.mvp.ui.activity.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class AnswerQuizActivity_ViewBinding implements Unbinder {
  private AnswerQuizActivity target;

  private View submitView;

  @UiThread
  public AnswerQuizActivity_ViewBinding(final AnswerQuizActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_titel, "field 'mEtTitle'", EditText.class);
    target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mEtDetail'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'mRecyclerViewTab'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clickBindView'");
    submitView = view;
    // Rapid repeated clicks are debounced before clickBindView runs.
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
    AnswerQuizActivity target = this.target;
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtDetail = null;
    target.mTvCount = null;
    target.mRecyclerViewTab = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
