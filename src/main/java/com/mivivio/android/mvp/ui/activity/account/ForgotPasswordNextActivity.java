/*
 * Runs the second step of password recovery. On submit, it takes the phone and code passed in by
 * ForgotPasswordActivity plus two password entries and hands all four to the presenter's
 * resetPassword. showEntityDetail closes the screen. The refresh and paging callbacks are left
 * empty.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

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

public class ForgotPasswordNextActivity extends MvpBaseActivity<UserPresenter> implements PagedView {
    @BindView(R.id.et_pwd)
    protected EditText mEtPwd;
    @BindView(R.id.et_pwd_again)
    protected EditText mEtPwdAgain;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forgot_password_next;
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
        // Neither argument is read, so any entity result closes the screen.
        finish();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public String getPageTitle() {
        return "找回密码";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @OnClick({R.id.tv_submit})
    protected void viewClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // These extras come from the Intent built in ForgotPasswordActivity.loadMore. If
                // the screen is started another way, getStringExtra returns null and null is
                // passed on.
                String strmoble = getIntent().getStringExtra("strmobile");
                String strcode = getIntent().getStringExtra("strcode");
                String strPwd = mEtPwd.getText().toString().trim();
                // No match check is made here. Both entries go to resetPassword trimmed, exactly
                // as typed.
                String strPwdAgain = mEtPwdAgain.getText().toString().trim();
                presenter.resetPassword(strmoble, strcode, strPwd, strPwdAgain);

                break;
        }
    }
}
