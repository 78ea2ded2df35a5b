/*
 * Binds the six view fields of a ParentLessonTaskListFragment to views in the inflated layout: the
 * list, exam subject, score, memo, exam container and no-exam text. unbind nulls all of them and
 * may run only once.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ParentLessonTaskListFragment_ViewBinding implements Unbinder {
  private ParentLessonTaskListFragment target;

  @UiThread
  public ParentLessonTaskListFragment_ViewBinding(ParentLessonTaskListFragment target,
      View source) {
    this.target = target;

    // Every lookup throws when its id is absent from source, so the task list layout must contain
    // all six ids, including the capitalised Subject and Score.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.Subject, "field 'mTvSubject'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.Score, "field 'mTvScore'", TextView.class);
    target.mTvmemo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'mTvmemo'", TextView.class);
    target.mLlExam = Utils.findRequiredViewAsType(source, R.id.ll_exam, "field 'mLlExam'", LinearLayout.class);
    target.mTvNoExam = Utils.findRequiredViewAsType(source, R.id.tv_no_exam, "field 'mTvNoExam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentLessonTaskListFragment target = this.target;
    // Clearing target before the fields means a repeated unbind throws IllegalStateException
    // rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mTvSubject = null;
    target.mTvScore = null;
    target.mTvmemo = null;
    target.mLlExam = null;
    target.mTvNoExam = null;
  }
}
