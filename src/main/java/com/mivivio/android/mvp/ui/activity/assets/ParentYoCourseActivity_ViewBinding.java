/*
 * Finds the radio group and its two buttons in the given source view and stores them in the
 * activity's fields; unbind sets all three fields back to null.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ParentYoCourseActivity_ViewBinding implements Unbinder {
  private ParentYoCourseActivity target;

  @UiThread
  public ParentYoCourseActivity_ViewBinding(ParentYoCourseActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type fails immediately, and
    // the message names the activity field.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'mRbGroup'", RadioButton.class);
    target.mRbSingle = Utils.findRequiredViewAsType(source, R.id.rb_single, "field 'mRbSingle'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentYoCourseActivity target = this.target;
    // The first unbind drops the target, so a second call throws IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mRbGroup = null;
    target.mRbSingle = null;
  }
}
