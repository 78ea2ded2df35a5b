/*
 * Provides the change-password screen. On save, it reads the old password and the new one entered
 * twice, all trimmed, and passes the three values to the presenter's changePassword. When
 * showEntityDetail is called, it dispatches a UserInfoChangedEvent, the event type that
 * PersonInfoActivity.refreshPersonInfo subscribes to, and then closes. The refresh and paging
 * callbacks are empty.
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
import com.mivivio.android.utils.AppEvents;

public class ModifyPasswordActivity extends MvpBaseActivity<UserPresenter> implements PagedView {
    @BindView(R.id.et_oldpassword)
    protected EditText mEtOldPassword;
    @BindView(R.id.et_newpassword)
    protected EditText mEtNewPassword;
    @BindView(R.id.et_rnewpassword)
    protected EditText mEtRNewPassword;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupComponent(@NonNull AppComponent armsComponent) {
        // Injects the UserPresenter through a ProfileModule built around this activity, the same
        // wiring the other account screens use.
        AccountComponent.builder().appComponent(armsComponent).profileModule(new ProfileModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);

    }

    @Override
    public void showEntityDetail(String tag, BaseEntity entity) {
        // Neither argument is read. Any result dispatches UserInfoChangedEvent first and only then
        // finishes the screen.
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.UserInfoChangedEvent());
        finish();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void refreshData() {

    }


    @OnClick({R.id.tv_save})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                String oldPwd = mEtOldPassword.getText().toString().trim();
                String newPwd = mEtNewPassword.getText().toString().trim();
                String rNewPwd = mEtRNewPassword.getText().toString().trim();
                // The two new entries are not compared here; all three values go to
                // changePassword.
                presenter.changePassword(oldPwd, newPwd, rNewPwd);
                break;

        }
    }

    @Override
    public void loadMore() {

    }

    @Override
    public String getPageTitle() {
        return "修改密码";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
