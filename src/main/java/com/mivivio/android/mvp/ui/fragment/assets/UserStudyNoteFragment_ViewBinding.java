/*
 * Connects UserStudyNoteFragment's mEtNote field to the et_note view and sends clicks on the
 * tv_submit view to clickBindView. It uses ButterKnife's DebouncingOnClickListener, which ignores
 * further clicks until the current one has been handled on the main thread. unbind nulls the field
 * and detaches the listener, and it throws IllegalStateException if it is called a second time.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class UserStudyNoteFragment_ViewBinding implements Unbinder {
  private UserStudyNoteFragment target;

  /**
   * Held only so unbind can detach the listener from this view.
   */
  private View submitView;

  @UiThread
  public UserStudyNoteFragment_ViewBinding(final UserStudyNoteFragment target, View source) {
    this.target = target;

    View view;
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clickBindView'");
    submitView = view;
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
    UserStudyNoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNote = null;

    // Detaching the listener removes the click listener's captured reference to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
