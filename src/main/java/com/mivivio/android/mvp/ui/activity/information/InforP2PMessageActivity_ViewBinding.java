/*
 * Binds the chat screen's header views and sends clicks on the back and end controls to
 * onClickBindView. The constructor keeps the two clickable views so unbind can later remove their
 * listeners. unbind clears target first, so a second call throws. It then nulls the three fields
 * and detaches both listeners.
 */
package com.mivivio.android.mvp.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class InforP2PMessageActivity_ViewBinding implements Unbinder {
  private InforP2PMessageActivity target;

  private View headBackView;
  private View headOverView;

  @UiThread
  public InforP2PMessageActivity_ViewBinding(final InforP2PMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and castView then checks the view's type before
    // assigning the field.
    view = Utils.findRequiredView(source, R.id.iv_base_back, "field 'mHeadBack' and method 'onClickBindView'");
    target.mHeadBack = Utils.castView(view, R.id.iv_base_back, "field 'mHeadBack'", ImageView.class);
    headBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled. A
    // quick double tap therefore reaches onClickBindView once and does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBindView(p0);
      }
    });
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'mHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_base_over, "field 'mHeadOver' and method 'onClickBindView'");
    target.mHeadOver = Utils.castView(view, R.id.tv_base_over, "field 'mHeadOver'", TextView.class);
    headOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBindView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InforP2PMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadBack = null;
    target.mHeadTitle = null;
    target.mHeadOver = null;

    // The listeners are removed because each anonymous listener holds a reference to the activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
    headOverView.setOnClickListener(null);
    headOverView = null;
  }
}
