/*
 * Registration screen. The phone, code, nickname, password, remark and two radio-group choices are
 * sent to the presenter as one parameter map. "Send code" asks the presenter to text the phone.
 * refreshData then runs a 60-second countdown that disables the button. A successful registerUser
 * result triggers a password login with the same phone and password. When a LoginSuccessEvent
 * arrives on the Otto bus, the screen closes. onCheckedChanged keeps the sex and babyType strings
 * in step with the radio groups.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

/**
 * 注册
 */
public class RegisterActivity extends MvpBaseActivity<UserPresenter> implements RadioGroup.OnCheckedChangeListener, PagedView {
    /**
     * At most one countdown runs at a time. It is cancelled both before it is replaced and in
     * onDestroy.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.et_phone)
    protected EditText mEtPhone;
    @BindView(R.id.et_code)
    protected EditText mEtCode;
    @BindView(R.id.et_nickname)
    protected EditText mEtNickName;
    @BindView(R.id.et_pwd)
    protected EditText mEtPwd;
    @BindView(R.id.et_remark)
    protected EditText mEtRemark;
    @BindView(R.id.rg_sex)
    protected RadioGroup mRgSex;
    @BindView(R.id.rg_baby)
    protected RadioGroup mRgBaby;
    @BindView(R.id.tv_send_code)
    protected TextView mTvSendCode;
    /**
     * Both values stay null until a button in their group is checked, and null values leave the
     * key out of the register request.
     */
    private String sex, babyType;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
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

    /**
     * For "registerUser" the user is logged straight in with the trimmed phone and password still
     * in the form. Any other method reloads the "my" page. RESULT_OK is set in both cases.
     */
    @Override
    public void showEntityDetail(String method, BaseEntity entity) {
        switch (method) {
            case "registerUser":
                presenter.loginByPassword(mEtPhone.getText().toString().trim(), mEtPwd.getText().toString().trim());
                break;
            default:
                UserSession.refreshMyPage(this);
                break;
        }
        setResult(RESULT_OK);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * The radio buttons are scaled with AutoUtils one by one because they are looked up by id
     * rather than bound. The listeners are attached here so that the first user choice already
     * fills sex or babyType.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        AutoUtils.auto(findViewById(R.id.rb_sex_1));
        AutoUtils.auto(findViewById(R.id.rb_sex_2));
        AutoUtils.auto(findViewById(R.id.rb_baby_1));
        AutoUtils.auto(findViewById(R.id.rb_baby_2));
        AutoUtils.auto(findViewById(R.id.rb_baby_3));
        mRgSex.setOnCheckedChangeListener(this);
        mRgBaby.setOnCheckedChangeListener(this);
    }

    /**
     * Restarts the send-code countdown: 60 seconds, ticking once per second. Integer division of
     * the remaining time gives the whole seconds shown; for example, 45,300 ms left shows 45. The
     * button stays disabled until onFinish restores its text and enables it.
     */
    @Override
    public void refreshData() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText(getResources().getString(R.string.str_countdown_timer, String.valueOf(millisUntilFinished / 1000)));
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

    @OnClick({
            R.id.tv_register,
            R.id.tv_send_code,
    })
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // Code, password, nickname and remark are always sent, even when empty. Sex and
                // babytype are added only after a choice is made, with values "1" or "2" and "1"
                // to "3".
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", mEtPhone.getText().toString().trim());
                params.put("code", mEtCode.getText().toString().trim());
                params.put("password", mEtPwd.getText().toString().trim());
                params.put("nickname", mEtNickName.getText().toString().trim());
                if (!TextUtils.isEmpty(sex)) {
                    params.put("sex", sex);
                }
                if (!TextUtils.isEmpty(babyType)) {
                    params.put("babytype", babyType);
                }
                params.put("regmemo", mEtRemark.getText().toString().trim());
                // The "registerUser" tag returns as the method in showEntityDetail, where it picks
                // the auto-login branch.
                presenter.register("registerUser", params);
                break;
            case R.id.tv_send_code:
                presenter.sendRegisterCode(mEtPhone.getText().toString().trim());
                break;
        }
    }

    @Override
    public void loadMore() {

    }

    @Override
    public String getPageTitle() {
        return "注册";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Closes the screen once any login success is posted on the Otto bus, including the login
     * started after registration.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent loginSuccessEvent) {
        finish();
    }

    /**
     * One listener serves both groups. Their button ids are distinct, so a single switch decides
     * whether sex or babyType is set. An unknown id changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_sex_1:
                sex = "1";
                break;
            case R.id.rb_sex_2:
                sex = "2";
                break;
            case R.id.rb_baby_1:
                babyType = "1";
                break;
            case R.id.rb_baby_2:
                babyType = "2";
                break;
            case R.id.rb_baby_3:
                babyType = "3";
                break;
        }
    }

    /**
     * Cancelling stops pending ticks from writing to the send-code button after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
