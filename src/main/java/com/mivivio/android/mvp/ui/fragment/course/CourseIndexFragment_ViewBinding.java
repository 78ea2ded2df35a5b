/*
 * Looks up the fragment's recycler view, tab group and three tab buttons by id in the given root
 * view and stores them in its fields, then clears them on unbind. Binding needs the inflated
 * layout, and each binding can be cleared only once.
 */
package com.mivivio.android.mvp.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class CourseIndexFragment_ViewBinding implements Unbinder {
  private CourseIndexFragment target;

  @UiThread
  public CourseIndexFragment_ViewBinding(CourseIndexFragment target, View source) {
    this.target = target;

    // Fails while binding if a view with this id is missing or has another type, rather than
    // leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.rb_tab_1, "field 'mRadioButton1'", RadioButton.class);
    target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.rb_tab_2, "field 'mRadioButton2'", RadioButton.class);
    target.mRadioButton3 = Utils.findRequiredViewAsType(source, R.id.rb_tab_3, "field 'mRadioButton3'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIndexFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment holds no views after this call.
    target.mRecyclerView = null;
    target.mRadioGroup = null;
    target.mRadioButton1 = null;
    target.mRadioButton2 = null;
    target.mRadioButton3 = null;
  }
}
