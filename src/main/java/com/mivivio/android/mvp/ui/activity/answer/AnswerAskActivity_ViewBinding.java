/*
 * Connects AnswerAskActivity to its layout. The constructor looks up the required list view and
 * the quiz button in source, stores the list in the activity's field and routes button clicks to
 * clickBindView through a debouncing listener. unbind reverses this once, clearing the field and
 * the listener.
 */
package com.mivivio.android.mvp.ui.activity.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class AnswerAskActivity_ViewBinding implements Unbinder {
  private AnswerAskActivity target;

  private View quizView;

  @UiThread
  public AnswerAskActivity_ViewBinding(final AnswerAskActivity target, View source) {
    this.target = target;

    View view;
    // A layout without this id fails at bind time, and the quoted text names the field in the
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer_quiz, "method 'clickBindView'");
    quizView = view;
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
    AnswerAskActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    quizView.setOnClickListener(null);
    quizView = null;
  }
}
