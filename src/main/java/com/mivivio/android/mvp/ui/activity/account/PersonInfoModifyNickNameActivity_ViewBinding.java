/*
 * Binds the nickname-edit layout to PersonInfoModifyNickNameActivity. It fills mEtNickName and
 * routes debounced clicks on the clean icon to clickBindView. unbind clears the field and the
 * listener so the views stop referencing the activity.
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

public class PersonInfoModifyNickNameActivity_ViewBinding implements Unbinder {
    private PersonInfoModifyNickNameActivity target;

    /**
     * Held only so unbind can remove its click listener.
     */
    private View cleanView;

    @UiThread
    public PersonInfoModifyNickNameActivity_ViewBinding(final PersonInfoModifyNickNameActivity target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if et_nickname is absent or is not an EditText.
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickName'", EditText.class);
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
        PersonInfoModifyNickNameActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNickName = null;

        cleanView.setOnClickListener(null);
        cleanView = null;
    }
}
