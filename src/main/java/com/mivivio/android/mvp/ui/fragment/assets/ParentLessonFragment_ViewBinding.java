/*
 * Binds the radio group and its two tab buttons of a ParentLessonFragment to views in the inflated
 * layout, and unbind nulls all three once.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ParentLessonFragment_ViewBinding implements Unbinder {
  private ParentLessonFragment target;

  @UiThread
  public ParentLessonFragment_ViewBinding(ParentLessonFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source, so the layout must hold rg_tab,
    // rb_tab_course and rb_tab_task.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbTabCourse = Utils.findRequiredViewAsType(source, R.id.rb_tab_course, "field 'mRbTabCourse'", RadioButton.class);
    target.mRbTabTask = Utils.findRequiredViewAsType(source, R.id.rb_tab_task, "field 'mRbTabTask'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentLessonFragment target = this.target;
    // Clearing target before the fields makes a repeat unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mRbTabCourse = null;
    target.mRbTabTask = null;
  }
}
