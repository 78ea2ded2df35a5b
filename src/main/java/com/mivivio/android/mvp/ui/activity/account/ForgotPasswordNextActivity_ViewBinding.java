/*
 * Binds ForgotPasswordNextActivity's two password fields by id and routes submit-button clicks
 * into viewClickView. unbind is allowed once; it nulls those fields and removes the listener.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ForgotPasswordNextActivity_ViewBinding implements Unbinder {
    private ForgotPasswordNextActivity target;

    private View viewSubmit;

    @UiThread
    public ForgotPasswordNextActivity_ViewBinding(final ForgotPasswordNextActivity target, View source) {
        this.target = target;

        View view;
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'mEtPwdAgain'", EditText.class);
        // The submit button has no field in the activity. It is looked up only to attach the click
        // listener, and kept in viewSubmit so that unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'viewClickView'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPasswordNextActivity target = this.target;
        // A second unbind throws here instead of failing later on a null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPwd = null;
        target.mEtPwdAgain = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
