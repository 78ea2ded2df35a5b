/*
 * Connects GuardChildDetailActivity's annotated fields and click handler to the views of its
 * layout, and undoes that link on unbind. The constructor looks up six required text views and the
 * confirm button, and wires the confirm button and the title's right button to clickBindView
 * through debounced listeners. It keeps both clickable views in fields so unbind can detach their
 * listeners. unbind nulls the target's fields and can run only once.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class GuardChildDetailActivity_ViewBinding implements Unbinder {
    private GuardChildDetailActivity target;
    private View                     viewConfirm;
    private View                     viewBaseRight;

    @UiThread
    public GuardChildDetailActivity_ViewBinding(final GuardChildDetailActivity target, View source) {
        this.target = target;

        View v;
        target.mTvChildName = Utils.findRequiredViewAsType(source, R.id.child_info_name, "field 'mTvChildName'", TextView.class);
        target.mTvChildSex = Utils.findRequiredViewAsType(source, R.id.child_info_sex, "field 'mTvChildSex'", TextView.class);
        target.mTvChildCls = Utils.findRequiredViewAsType(source, R.id.child_info_cls, "field 'mTvChildCls'", TextView.class);
        target.mTvChildBirthday = Utils.findRequiredViewAsType(source, R.id.child_info_birthday, "field 'mTvChildBirthday'", TextView.class);
        target.mTvChildState = Utils.findRequiredViewAsType(source, R.id.child_info_state, "field 'mTvChildState'", TextView.class);
        target.mTvChildOther = Utils.findRequiredViewAsType(source, R.id.child_info_other, "field 'mTvChildOther'", TextView.class);
        v = Utils.findRequiredView(source, R.id.start_shouhu, "field 'mTvConfirm' and method 'clickBindView'");
        target.mTvConfirm = Utils.castView(v, R.id.start_shouhu, "field 'mTvConfirm'", TextView.class);
        viewConfirm = v;
        // Debouncing drops clicks that arrive while an earlier click is still pending, so a quick
        // double tap makes one clickBindView call.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBindView(view);
            }
        });
        // The right title button is looked up only to attach the click; it is not stored on the
        // target.
        v = Utils.findRequiredView(source, R.id.tv_base_right, "method 'clickBindView'");
        viewBaseRight = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBindView(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuardChildDetailActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvChildName = null;
        target.mTvChildSex = null;
        target.mTvChildCls = null;
        target.mTvChildBirthday = null;
        target.mTvChildState = null;
        target.mTvChildOther = null;
        target.mTvConfirm = null;

        // Removing the listeners drops each view's reference to the activity.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewBaseRight.setOnClickListener(null);
        viewBaseRight = null;
    }
}
