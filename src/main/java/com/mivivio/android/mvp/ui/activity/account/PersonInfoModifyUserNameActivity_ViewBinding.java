/*
 * Binds the username-edit layout to PersonInfoModifyUserNameActivity. It fills mEtUserName and
 * sends debounced clicks on the clean icon to clickBindView. unbind clears the field and the
 * listener so the views no longer reference the activity.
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

public class PersonInfoModifyUserNameActivity_ViewBinding implements Unbinder {
    private PersonInfoModifyUserNameActivity target;

    /**
     * Kept only so unbind can detach its listener.
     */
    private View cleanView;

    @UiThread
    public PersonInfoModifyUserNameActivity_ViewBinding(final PersonInfoModifyUserNameActivity target, View source) {
        this.target = target;

        View view;
        // Throws during binding if et_username is missing or is not an EditText.
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", EditText.class);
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
        PersonInfoModifyUserNameActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtUserName = null;

        cleanView.setOnClickListener(null);
        cleanView = null;
    }
}
