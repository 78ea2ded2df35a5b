/*
 * Binds ModifyPasswordActivity's three password fields by id and routes save-button clicks into
 * clickBindView. unbind is permitted once; it nulls the fields and detaches the listener, so the
 * button no longer refers to the activity.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    private View viewSave;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldpassword, "field 'mEtOldPassword'", EditText.class);
        target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'mEtNewPassword'", EditText.class);
        target.mEtRNewPassword = Utils.findRequiredViewAsType(source, R.id.et_rnewpassword, "field 'mEtRNewPassword'", EditText.class);
        // The save button has no field of its own. viewSave is kept only so that unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'clickBindView'");
        viewSave = view;
        // Debouncing lets only one of two quick taps through, so a double tap makes a single
        // changePassword call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBindView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOldPassword = null;
        target.mEtNewPassword = null;
        target.mEtRNewPassword = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
