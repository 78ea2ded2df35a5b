/*
 * Runs the first step of password recovery. The user enters a phone number and asks the presenter
 * to send a reset code, then asks it to verify the phone and code together. Of the PagedView
 * callbacks, refreshData starts a 60-second resend countdown on the send-code button. loadMore
 * opens ForgotPasswordNextActivity with the trimmed phone and code under the extras keys strmobile
 * and strcode, then closes this screen. The countDownTimer field is shared between refreshData and
 * onDestroy.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class ForgotPasswordActivity extends MvpBaseActivity<UserPresenter> implements PagedView {
    @BindView(R.id.et_phone)
    protected EditText mEdPhone;
    @BindView(R.id.et_code)
    protected EditText mEdCode;
    @BindView(R.id.tv_send_code)
    protected TextView mTvSendCode;
    @BindView(R.id.tv_next)
    protected TextView mTvNext;
    /**
     * Holds the single live countdown. refreshData replaces it and onDestroy cancels it, so no
     * tick touches the views after the screen is destroyed.
     */
    CountDownTimer countDownTimer;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupComponent(@NonNull AppComponent armsComponent) {
        AccountComponent.builder().appComponent(armsComponent).profileModule(new ProfileModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    @Override
    public void showEntityDetail(String tag, BaseEntity entity) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void refreshData() {
        // Cancel any countdown still running before creating a new one. Otherwise two timers would
        // both write the button label, and the older one's onFinish would re-enable the button
        // early.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs 60000 ms in total with a 1000 ms tick. Integer division drops the remainder, so
        // 59999 ms left shows 59, and the label counts down to 1 before onFinish.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText(getResources().getString(R.string.str_countdown_timer, String.valueOf(millisUntilFinished / 1000)));
                // Disabled on every tick, so a new code can't be requested until onFinish runs.
                mTvSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Puts back the fixed label and re-enables sending.
                mTvSendCode.setText("发送验证码");
                mTvSendCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void loadMore() {
        Intent in = new Intent(this, ForgotPasswordNextActivity.class);
        // These keys must match the ones ForgotPasswordNextActivity reads in its submit handler.
        in.putExtra("strmobile", mEdPhone.getText().toString().trim());
        in.putExtra("strcode", mEdCode.getText().toString().trim());
        startActivity(in);
        // Finishing here means that pressing back on the next step does not return to this screen.
        finish();
    }

    @Override
    public String getPageTitle() {
        return "找回密码";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @OnClick({R.id.tv_next, R.id.tv_send_code})

    protected void viewClickView(View view) {
        // Both fields are read for either button, but sending a code uses only the phone.
        String strmoble = mEdPhone.getText().toString().trim();
        String strcode = mEdCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_next:
                presenter.verifyPhone(strmoble, strcode);
                break;
            case R.id.tv_send_code:
                presenter.sendResetCode(strmoble);
                break;


        }
    }
}
