/*
 * Binds the mobile-edit layout to PersonInfoModifyMobileActivity. It fills mEtMobile and routes
 * clicks on the clean icon to clickBindView through a debouncing listener. unbind clears both, so
 * the views no longer reference the activity.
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

public class PersonInfoModifyMobileActivity_ViewBinding implements Unbinder {
    private PersonInfoModifyMobileActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View cleanView;

    @UiThread
    public PersonInfoModifyMobileActivity_ViewBinding(final PersonInfoModifyMobileActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if et_mobile is missing or is not an EditText.
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean, "method 'clickBindView'");
        cleanView = view;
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
        PersonInfoModifyMobileActivity target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMobile = null;

        cleanView.setOnClickListener(null);
        cleanView = null;
    }
}
