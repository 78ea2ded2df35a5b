/*
 * Connects FamilyInfoActivity to its inflated layout. The constructor fills the two TextView
 * fields and gives each of the six rows a debouncing click listener that forwards to
 * clickBindView, which tells the rows apart by view id. Each row is kept in a field so unbind can
 * remove its listener, and unbind clears the activity's fields and may run only once.
 */
package com.mivivio.android.mvp.ui.activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class FamilyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private FamilyInfoActivity target;

  private View viewChild;

  private View viewFather;

  private View viewMother;

  private View viewSituation;

  private View viewChilds;

  private View viewEducation;

  @UiThread
  public FamilyInfoActivity_ViewBinding(final FamilyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the layout lacks the id, so a layout change shows up at
    // bind time rather than as a null field later.
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirthday'", TextView.class);
    target.mTvHomStatus = Utils.findRequiredViewAsType(source, R.id.tv_homestatus, "field 'mTvHomStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_child, "method 'clickBindView'");
    viewChild = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from opening
    // an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_father, "method 'clickBindView'");
    viewFather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mother, "method 'clickBindView'");
    viewMother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_situation, "method 'clickBindView'");
    viewSituation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_childs, "method 'clickBindView'");
    viewChilds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_education, "method 'clickBindView'");
    viewEducation = view;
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
    FamilyInfoActivity target = this.target;
    // A second unbind fails fast instead of dereferencing view fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBirthday = null;
    target.mTvHomStatus = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    viewChild.setOnClickListener(null);
    viewChild = null;
    viewFather.setOnClickListener(null);
    viewFather = null;
    viewMother.setOnClickListener(null);
    viewMother = null;
    viewSituation.setOnClickListener(null);
    viewSituation = null;
    viewChilds.setOnClickListener(null);
    viewChilds = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
  }
}
