/*
 * Connects ForgotPasswordActivity to its layout. It looks up two text fields and two buttons by
 * id, stores them in the activity's fields, and routes clicks on both buttons into viewClickView,
 * which tells them apart by view id. unbind reverses this once: it nulls the activity's view
 * fields and detaches the listeners, and a second call throws.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    /**
     * Kept so that unbind can detach the click listeners set here.
     */
    private View viewSendCode;
    private View viewNext;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent or the view has the wrong type. The
        // quoted text names the field in that error.
        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdPhone'", EditText.class);
        target.mEdCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEdCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'viewClickView'");
        target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
        viewSendCode = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread has
        // come round again, so a double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'viewClickView'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewNext = view;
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
        ForgotPasswordActivity target = this.target;
        // Guards against unbinding twice, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdPhone = null;
        target.mEdCode = null;
        target.mTvSendCode = null;
        target.mTvNext = null;

        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
