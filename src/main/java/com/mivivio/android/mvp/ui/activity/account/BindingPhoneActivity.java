/*
 * Binds a phone number to an account that came from an external login whose openid, nickname and
 * head image URL arrive as intent extras. initData puts those extras into a parameter map. The
 * bind button adds the typed phone and code to it and asks the presenter to bind. The presenter
 * answers through showEntityDetail with a type string, so the strings passed to bindWechat and
 * loadUserInfo decide each next step. refreshData runs a 60-second resend countdown on the
 * send-code button. A login-success event closes the screen.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.AccountComponent;
import com.mivivio.android.di.module2.ProfileModule;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents.LoginSuccessEvent;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class BindingPhoneActivity extends MvpBaseActivity<UserPresenter> implements PagedView {
    @BindView(R.id.et_phone)
    protected EditText mEtPhone;
    @BindView(R.id.et_code)
    protected EditText mEtCode;
    @BindView(R.id.tv_send_code)
    protected TextView mTvSendCode;
    /**
     * Request body for bindWechat. It holds the extras from initData, and each bind tap adds
     * mobile and code to it. A repeat tap overwrites those two keys rather than adding new ones.
     */
    private HashMap<String, String> params = new HashMap<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        AccountComponent
                .builder()
                .appComponent(appComponent)
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    @Override
    public void showEntityDetail(String type, BaseEntity baseEntity) {
        // The type matches the first argument given to the presenter. A finished bind leads to a
        // user reload, and the reload's result hides the dialog and refreshes the user's page. Any
        // other type is ignored.
        switch (type) {
            case "wechatBindPhone":
                // The dialog is shown again so it covers the user fetch that starts next.
                showLoading();
                presenter.loadUserInfo("baseGetLoginUser");
                break;
            case "baseGetLoginUser":
                hideLoading();
                UserSession.refreshMyPage(this);
                break;
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Holds the running countdown so refreshData can cancel it before starting a new one and
     * onDestroy can stop it.
     */
    CountDownTimer countDownTimer;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String openid = getIntent().getStringExtra("openid");
        String nickname = getIntent().getStringExtra("nickname");
        String headimgurl = getIntent().getStringExtra("headimgurl");

        // Empty or missing extras are left out, so the request only carries keys that have a
        // value.
        if (!TextUtils.isEmpty(openid)) {
            params.put("openid", openid);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(headimgurl)) {
            params.put("headimgurl", headimgurl);
        }
    }

    @Override
    public void refreshData() {
        // Cancelling first keeps two timers from writing to the same button at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Counts 60 seconds in one-second ticks. A tick with 42,500 ms left shows 42, because
        // integer division drops the fraction.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText(getResources().getString(R.string.str_countdown_timer, String.valueOf(millisUntilFinished / 1000)));
                // The button stays disabled for the whole countdown, so no new code can be
                // requested until onFinish enables it again.
                mTvSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mTvSendCode.setText("发送验证码");
                mTvSendCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @OnClick({R.id.tv_send_code, R.id.tv_binding})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Only the trimmed phone number goes to the presenter. The countdown is not
                // started from here.
                presenter.sendLoginCode(mEtPhone.getText().toString().trim());
                break;
            case R.id.tv_binding:
                String phone = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                // These keys join the login extras in the same map, so the bind request sends all
                // of them together.
                params.put("mobile", phone);
                params.put("code", code);
                presenter.bindWechat("wechatBindPhone", params);
                break;
        }
    }

    @Override
    public void loadMore() {

    }

    @Override
    public String getPageTitle() {
        return "绑定手机号";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event){
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its callbacks from touching the button after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
