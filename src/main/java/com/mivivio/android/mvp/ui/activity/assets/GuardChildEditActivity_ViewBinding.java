/*
 * Connects GuardChildEditActivity's five annotated form views to its layout, routes taps on the
 * birthday, sex, grade, clear and confirm views to clickBindView, and reverses all of it on
 * unbind. Each clickable view is kept in a field so unbind can remove its listener, while the form
 * views are set on the target and nulled again. unbind clears target first, so a second call
 * throws.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class GuardChildEditActivity_ViewBinding implements Unbinder {
    private GuardChildEditActivity target;
    private View                   viewBirthday;
    private View                   viewSex;
    private View                   viewCls;
    private View                   viewClean;
    private View                   viewConfirm;

    @UiThread
    public GuardChildEditActivity_ViewBinding(final GuardChildEditActivity target, View source) {
        this.target = target;

        View v;
        // Each required lookup throws with the named field in the message if the id is missing or
        // the view is not of the requested EditText or TextView type.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'mEtOther'", EditText.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvCls = Utils.findRequiredViewAsType(source, R.id.tv_cls, "field 'mTvCls'", TextView.class);
        // All five clickable views share one handler; clickBindView tells them apart by view id.
        v = Utils.findRequiredView(source, R.id.ll_birthday, "method 'clickBindView'");
        viewBirthday = v;
        // Debouncing drops clicks that arrive while an earlier one is still pending, so a double
        // tap on confirm makes one save request.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBindView(view);
            }
        });
        v = Utils.findRequiredView(source, R.id.ll_sex, "method 'clickBindView'");
        viewSex = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBindView(view);
            }
        });
        v = Utils.findRequiredView(source, R.id.ll_cls, "method 'clickBindView'");
        viewCls = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBindView(view);
            }
        });
        v = Utils.findRequiredView(source, R.id.iv_clean, "method 'clickBindView'");
        viewClean = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBindView(view);
            }
        });
        v = Utils.findRequiredView(source, R.id.tv_confirm, "method 'clickBindView'");
        viewConfirm = v;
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
        GuardChildEditActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtOther = null;
        target.mTvBirthday = null;
        target.mTvSex = null;
        target.mTvCls = null;

        // Removing the listeners drops each view's reference to the activity.
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewCls.setOnClickListener(null);
        viewCls = null;
        viewClean.setOnClickListener(null);
        viewClean = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
