/*
 * Connects CourseJzwyFragment to its layout. The constructor looks up each view by id in the given
 * root, stores it in the fragment's matching field, and routes clicks on the three example images
 * and the More frame to the fragment's two click methods. The views that get listeners are also
 * kept in this object's own fields so unbind can detach them. unbind nulls every bound field and
 * may run only once per binding.
 */
package com.mivivio.android.mvp.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class CourseJzwyFragment_ViewBinding implements Unbinder {
  private CourseJzwyFragment target;

  private View view2131296824;
  private View view2131296823;
  private View view2131296822;
  private View view2131296681;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source or the view
   * has the wrong type, so the layout must contain every id listed here. Clicks pass through
   * DebouncingOnClickListener, which ignores rapid repeat clicks.
   */
  @UiThread
  public CourseJzwyFragment_ViewBinding(final CourseJzwyFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerview_group, "field 'mRecyclerViewGroup'", RecyclerView.class);
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'mRecyclerViewTab'", RecyclerView.class);
    target.mRecyclerViewSignle = Utils.findRequiredViewAsType(source, R.id.recyclerview_single, "field 'mRecyclerViewSignle'", RecyclerView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.rb_tab_1, "field 'mRadioButton1'", RadioButton.class);
    target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.rb_tab_2, "field 'mRadioButton2'", RadioButton.class);
    // Looked up as a plain View first because the same reference is needed for the cast field, the
    // kept field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_spc_wei, "field 'mIvSpcWei' and method 'clickBindeView'");
    target.mIvSpcWei = Utils.castView(view, R.id.iv_spc_wei, "field 'mIvSpcWei'", ImageView.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spc_suport, "field 'mIvSpcSuport' and method 'clickBindeView'");
    target.mIvSpcSuport = Utils.castView(view, R.id.iv_spc_suport, "field 'mIvSpcSuport'", ImageView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spc_book, "field 'mIvSpcBook' and method 'clickBindeView'");
    target.mIvSpcBook = Utils.castView(view, R.id.iv_spc_book, "field 'mIvSpcBook'", ImageView.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more, "field 'mFLMore' and method 'clickBindView'");
    target.mFLMore = Utils.castView(view, R.id.fl_more, "field 'mFLMore'", FrameLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    target.mflContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mflContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseJzwyFragment target = this.target;
    // A second call finds target already null and throws. Clearing target before the fields is
    // what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewGroup = null;
    target.mRecyclerViewTab = null;
    target.mRecyclerViewSignle = null;
    target.mRadioGroup = null;
    target.mRadioButton1 = null;
    target.mRadioButton2 = null;
    target.mIvSpcWei = null;
    target.mIvSpcSuport = null;
    target.mIvSpcBook = null;
    target.mFLMore = null;
    target.mflContent = null;

    // Detaching the listeners stops later clicks from reaching the fragment, whose view fields are
    // now null.
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
  }
}
