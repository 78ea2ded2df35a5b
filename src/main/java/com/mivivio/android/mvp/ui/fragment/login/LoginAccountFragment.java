/*
 * Password login screen. initData restores a phone number from the JSON stored under
 * USER_ACCOUNT_PWD in shared preferences and turns the remember switch on when that entry parses.
 * Clicks read the trimmed phone and password and pass them to the presenter's password or WeChat
 * login. When the presenter reports back through showEntityDetail, the switch decides whether the
 * entry is rewritten or deleted, and the "my" page is then refreshed. OAuth results also arrive
 * through an Otto subscription and can start the same WeChat login. The bound views must exist
 * before initData runs, because it writes into them.
 */
package com.mivivio.android.mvp.ui.fragment.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbbbird.android.socialsdk.a.c;
import com.elbbbird.android.socialsdk.model.b_2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kyleduo.switchbutton.SwitchButton;
import com.mivivio.android.R;
import com.mivivio.android.di.AccountComponent;
import com.mivivio.android.di.module2.ProfileModule;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.SharedPrefUtils;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;

/**
 * description:手机密码登录
 */
public class LoginAccountFragment extends MvpBaseFragment<UserPresenter> implements PagedView {

    @BindView(R.id.et_phone)
    protected EditText mEdPhone;
    @BindView(R.id.et_pwd)
    protected EditText mEdPwd;
    @BindView(R.id.tv_login)
    protected TextView mTvLogin;
    @BindView(R.id.iv_wechat)
    protected ImageView mIvWechat;
    @BindView(R.id.switchbutton)
    protected SwitchButton mSwitchButton;
    @BindView(R.id.tv_forget)
    protected TextView mTvForget;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is ignored and no parent is passed, so the inflated root gets no layout
        // params from the container.
        return inflater.inflate(R.layout.fragment_login_account, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A null or empty result skips the restore entirely, leaving both fields empty and the
        // switch in its default state.
        String phoneInfo = SharedPrefUtils.getString2(getContext(), "USER_ACCOUNT_PWD");
        if (!TextUtils.isEmpty(phoneInfo)) {
            try {
                // Malformed JSON throws here and falls to the catch, so nothing is restored and
                // the switch stays unchecked.
                JSONObject jsonObject = new JSONObject(phoneInfo);
                // The has check keeps an absent key from overwriting the field, since optString
                // would return an empty string.
                if (jsonObject.has("phone")) {
                    mEdPhone.setText(jsonObject.optString("phone"));
                }
                if(jsonObject.has("")){
                    mEdPwd.setText(jsonObject.optString(""));
                }
                // The switch is checked whenever the stored JSON parses, even if it holds neither
                // key.
                mSwitchButton.setChecked(true);
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
        // setFlags replaces the paint's whole flag set, so only the underline flag stays set after
        // this call.
        mTvForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }


    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // This fragment is passed to ProfileModule and then injected. The click and event handlers
        // below call presenter, so this must run before any of them fires.
        AccountComponent.builder()
                .appComponent(appComponent)
                .profileModule(new ProfileModule(this))
                .build()
                .injectLoginAccountFragment(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(getContext(), message);
    }

    @Override
    public void showEntityDetail(String tag, BaseEntity entity) {
        //存储手机密码信息
        if (mSwitchButton.isChecked()) {
            try {
                String phone = mEdPhone.getText().toString().trim();
                String pwd = mEdPwd.getText().toString().trim();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("phone", phone);
                jsonObject.put("", pwd);
                // Each save replaces the previous entry under the same key, so only one account is
                // remembered at a time.
                SharedPrefUtils.putString(getContext(), "USER_ACCOUNT_PWD", jsonObject.toString());
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }

        } else {
            // With the switch off, any saved entry is deleted, so the next initData finds nothing
            // to restore.
            SharedPrefUtils.remove(getContext(), "USER_ACCOUNT_PWD");
        }
        // This runs in both branches, even when saving failed.
        UserSession.refreshMyPage(getContext());
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * These paging callbacks are empty here because this screen has no list to refresh or extend.
     */
    @Override
    public void refreshData() {
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Subscribe
    public void onOauthResult(c event) {
        // Only case 1 starts a login. Cases 0 and 2 call an accessor and discard its result, and
        // any other value is ignored.
        switch (event.a()) {
            case 0: {
                event.c();
                break;
            }
            case 1: {
                // The user info goes to the same presenter call as the direct path in
                // viewClickView.
                b_2 socialUserInfo = event.b();
                //绑定登录
                presenter.loginByWechat(socialUserInfo);
                break;
            }
            case 2: {
                event.d();
                break;
            }
            default:
                break;
        }
    }

    @OnClick({R.id.tv_login, R.id.iv_wechat, R.id.tv_forget})
    protected void viewClickView(View view) {
        // Both fields are read on every click, including the forget-password tap that does not use
        // them.
        String phone = mEdPhone.getText().toString().trim();
        String pwd = mEdPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_login: {
                // No validation happens here, so empty strings reach the presenter unchanged.
                presenter.loginByPassword(phone, pwd);
                break;
            }
            case R.id.iv_wechat: {
                // When sso.b_2.c returns false, the two a_2 calls run and no login is made here;
                // the login then happens only if a case-1 event later reaches onOauthResult. When
                // it returns true, the user info from sso.b_2.a goes straight to loginByWechat.
                if (!com.elbbbird.android.socialsdk.sso.b_2.c(getContext())) {
                    com.elbbbird.android.socialsdk.a_2.a("", "");
                    com.elbbbird.android.socialsdk.a_2.a(getContext());
                } else {
                    b_2 socialUserInfo = com.elbbbird.android.socialsdk.sso.b_2.a(getContext());
                    presenter.loginByWechat(socialUserInfo);
                }
                break;
            }
            case R.id.tv_forget: {
                //跳转忘记密码界面
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.ForgetPwdEvent());
                break;
            }
        }
    }

}
