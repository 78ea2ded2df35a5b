/*
 * SMS code login screen. Creating the view logs out any current session first. Tapping send calls
 * the presenter's sendLoginCode. refreshData, a PagedView callback, is used here to start a
 * 60-second countdown that disables the send button until it ends. Tapping login submits the phone
 * and code, and the WeChat path matches the password screen. showEntityDetail only refreshes the
 * "my" page. The countdown timer is the one piece of shared state; it is replaced on each
 * refreshData and cancelled in onDestroy.
 */
package com.mivivio.android.mvp.ui.fragment.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.mivivio.android.R;
import com.mivivio.android.di.AccountComponent;
import com.mivivio.android.di.module2.ProfileModule;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.squareup.otto.Subscribe;

/**
 * description:手机验证码登录
 */
public class LoginPhoneFragment extends MvpBaseFragment<UserPresenter> implements PagedView {

    @BindView(R.id.et_phone)
    protected EditText mEdPhone;
    @BindView(R.id.et_code)
    protected EditText mEdCode;
    @BindView(R.id.tv_send_code)
    protected TextView mTvSendCode;
    @BindView(R.id.tv_login)
    protected TextView mTvLogin;
    @BindView(R.id.iv_wechat)
    protected ImageView mIvWechat;
    /**
     * At most one timer is live, because refreshData cancels the old one before creating a new
     * one.
     */
    CountDownTimer countDownTimer;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This uses presenter during view creation, so injection must already have happened.
        if (UserSession.isLoggedIn(getContext())) {
            presenter.logout();
        }
        return inflater.inflate(R.layout.fragment_login_phone, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        AccountComponent.builder()
                .appComponent(appComponent)
                .profileModule(new ProfileModule(this))
                .build()
                .injectLoginPhoneFragment(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(getContext(), message);
    }

    @Override
    public void showEntityDetail(String tag, BaseEntity entity) {
        UserSession.refreshMyPage(getContext());
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void refreshData() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The timer runs 60000 ms with 1000 ms ticks. Integer division floors the remaining time,
        // so 59400 ms left shows as 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                mTvSendCode.setText(getResources().getString(R.string.str_countdown_timer, String.valueOf(l / 1000)));
                // The button is disabled on every tick, so repeated send taps are blocked until
                // onFinish.
                mTvSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mTvSendCode.setText("");
                // Re-enabling the button here lets a new code be requested once the countdown
                // ends.
                mTvSendCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps any tick or finish from touching the button after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Subscribe
    public void onOauthResult(c event) {
        // Only case 1 starts a login. Cases 0 and 2 call an accessor and discard its result.
        switch (event.a()) {
            case 0: {
                event.c();
                break;
            }
            case 1: {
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


    @OnClick({R.id.tv_send_code, R.id.tv_login, R.id.iv_wechat})
    protected void viewClickView(View view) {
        // Both fields are read on every click, so a send-code tap also reads the code field it
        // ignores.
        String phone = mEdPhone.getText().toString().trim();
        String code = mEdCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_code: {
                presenter.sendLoginCode(phone);
                break;
            }
            case R.id.tv_login: {
                // Phone and code are passed unvalidated, so empty strings reach the presenter.
                presenter.loginByPhoneCode(phone, code);
                break;
            }
            case R.id.iv_wechat: {
                // When sso.b_2.c returns false, the a_2 calls run and the login depends on a later
                // case-1 event reaching onOauthResult. Otherwise the user info is fetched and
                // submitted immediately.
                if (!com.elbbbird.android.socialsdk.sso.b_2.c(getContext())) {
                    com.elbbbird.android.socialsdk.a_2.a("", "");
                    com.elbbbird.android.socialsdk.a_2.a(getContext());
                } else {
                    b_2 socialUserInfo = com.elbbbird.android.socialsdk.sso.b_2.a(getContext());
                    presenter.loginByWechat(socialUserInfo);
                }
                break;
            }
        }
    }
}
