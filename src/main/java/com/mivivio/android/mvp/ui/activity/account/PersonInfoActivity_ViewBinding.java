/*
 * Connects the person-info screen's layout to its PersonInfoActivity. The constructor looks up a
 * content container and five TextViews and stores them in the activity's fields. It also wires
 * five clickable rows (nickname, username, sex, phone, WeChat) so that a tap on any of them calls
 * target.clickBindView with the tapped view. The five row views are kept here because unbind needs
 * them to detach the listeners again. unbind may run at most once after construction, and it
 * clears both the activity's fields and the row listeners.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is also how a second unbind is
     * detected.
     */
    private PersonInfoActivity target;

    /**
     * Row views are held only so unbind can remove their click listeners; each one is null after
     * unbind.
     */
    private View nicknameView;
    private View usernameView;
    private View phoneView;
    private View sexView;
    private View wechatView;

    @UiThread
    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these ids fails here at bind time rather than later as a null field. mLlContent is
        // stored as a plain View, with no type check.
        target.mLlContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
        target.mTvNiceName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNiceName'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_nickname, "method 'clickBindView'");
        nicknameView = view;
        // All five rows share one handler, target.clickBindView, which must tell the rows apart by
        // v's id. The debouncing wrapper stops a quick double tap from reaching it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_username, "method 'clickBindView'");
        usernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_sex, "method 'clickBindView'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_phone, "method 'clickBindView'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_wechat, "method 'clickBindView'");
        wechatView = view;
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
        PersonInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlContent = null;
        target.mTvNiceName = null;
        target.mTvUserName = null;
        target.mTvSex = null;
        target.mTvPhone = null;
        target.mTvWechat = null;

        // The anonymous listeners capture target, so removing them drops the references this
        // binding's views hold to the activity.
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        usernameView.setOnClickListener(null);
        usernameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
    }
}
