/*
 * Hosts login. A ViewPager holds two tabs, LoginPhoneFragment and LoginAccountFragment, and the
 * title bar's right-hand text opens registration. Its @Subscribe methods react to a social
 * authorization result by opening BindingPhoneActivity, to ForgetPwdEvent by opening
 * ForgotPasswordActivity, and to LoginSuccessEvent by closing. Request code 100 is shared by
 * registration and phone binding, and RESULT_OK from either closes this screen. startAndLogout is
 * the static entry that opens it and then logs the user out.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.login.LogoutHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.fragment.login.LoginAccountFragment;
import com.mivivio.android.mvp.ui.fragment.login.LoginPhoneFragment;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;

public class LoginActivity extends MvpBaseActivity<BasePresenter> {

    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;

    /**
     * Opens the login screen and then logs out. From an Activity it starts for result with code
     * 1000, which onActivityResult here does not act on. From any other Context it needs
     * FLAG_ACTIVITY_NEW_TASK, because there is no current task to start in.
     */
    public static void startAndLogout(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1000);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Starting the activity is only queued, so the token is overwritten and
        // LogoutHelper.logout runs before the login screen appears.
        Preferences.saveUserToken("");
        LogoutHelper.logout();
    }

    private void initTabs() {
        final com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("快捷免密登录", LoginPhoneFragment.class)
                .add("账号密码登录", LoginAccountFragment.class)
                .create()
        );

        mViewPager.setAdapter(adapter);
        mSmartTabLayout.setViewPager(mViewPager);
        // A limit of 3 is more than the two tabs. Both fragments therefore stay alive, and typed
        // input is kept when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void setupComponent(@NonNull AppComponent armsComponent) {

    }

    //微信授权成功的回调
    @Subscribe
    public void authWeachtSuccess(com.elbbbird.android.socialsdk.model.b_2 socialUserInfo) {

        // The three values read from the social user info are forwarded under the extras keys
        // openid, nickname and headimgurl.
        String openid = socialUserInfo.f().a();
        String nickname = socialUserInfo.b();
        String headimgurl = socialUserInfo.c();

        Intent in = new Intent(this, BindingPhoneActivity.class);
        in.putExtra("openid", openid);
        in.putExtra("nickname", nickname);
        in.putExtra("headimgurl", headimgurl);
        // Shares request code 100 with registration, so a successful binding also closes the login
        // screen.
        startActivityForResult(in, 100);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The title bar's right-hand text is reused as the register entry.
        mTvRight.setText("注册");
        mTvRight.setTextColor(getResources().getColor(R.color.colorBaseColor));
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivityForResult(in, 100);
            }
        });
        initTabs();
    }

    @Override
    public String getPageTitle() {
        return "登录";
    }

    @Subscribe
    public void jumpToForgotPwd(AppEvents.ForgetPwdEvent event) {
        // Request code 101 is not handled in onActivityResult, so returning from password recovery
        // leaves the login screen open.
        startActivityForResult(new Intent(this, ForgotPasswordActivity.class), 101);
    }

    @Subscribe
    public void loginSuccess(AppEvents.LoginSuccessEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code 100 with RESULT_OK closes the screen. A cancelled registration or binding, and
        // codes 101 and 1000, leave it open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
