/*
 * Declares the injection entry points for the account, settings, launch and login screens;
 * AccountComponent implements each one by building a new presenter and binding it to the screen
 * passed in.
 */
package com.mivivio.android.di;

import com.mivivio.android.mvp.ui.activity.account.BindingPhoneActivity;
import com.mivivio.android.mvp.ui.activity.account.FeedBackActivity;
import com.mivivio.android.mvp.ui.activity.account.ForgotPasswordActivity;
import com.mivivio.android.mvp.ui.activity.account.ForgotPasswordNextActivity;
import com.mivivio.android.mvp.ui.activity.account.ModifyPasswordActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonInfoActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonInfoModifyMobileActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonInfoModifyNickNameActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonInfoModifyUserNameActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonInfoModifyWechatActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonSettingActivity;
import com.mivivio.android.mvp.ui.activity.account.RegisterActivity;
import com.mivivio.android.mvp.ui.activity.account.SettingActivity;
import com.mivivio.android.mvp.ui.activity.main.LaunchActivity;
import com.mivivio.android.mvp.ui.fragment.login.LoginAccountFragment;
import com.mivivio.android.mvp.ui.fragment.login.LoginPhoneFragment;

/**
 * Callers receive this type from AccountComponent's builder, so the concrete component stays out
 * of their view; every method takes the screen to fill in and returns nothing.
 */
public interface AccountInjector {
    /**
     * Thirteen activity types share the overloaded name inject, and the argument's compile-time
     * type selects the method.
     */
    void inject(BindingPhoneActivity bindingPhoneActivity);
    void inject(FeedBackActivity feedBackActivity);
    void inject(ForgotPasswordActivity forgotPasswordActivity);
    void inject(ForgotPasswordNextActivity forgotPasswordNextActivity);
    void inject(ModifyPasswordActivity modifyPasswordActivity);
    void inject(PersonInfoActivity personInfoActivity);
    void inject(PersonInfoModifyMobileActivity personInfoModifyMobileActivity);
    void inject(PersonInfoModifyNickNameActivity personInfoModifyNickNameActivity);
    void inject(PersonInfoModifyUserNameActivity personInfoModifyUserNameActivity);
    void inject(PersonInfoModifyWechatActivity personInfoModifyWechatActivity);
    void inject(PersonSettingActivity personSettingActivity);
    void inject(RegisterActivity registerActivity);
    void inject(SettingActivity settingActivity);
    /**
     * LaunchActivity and the two login fragments get distinct method names instead of further
     * inject overloads.
     */
    void injectLaunchActivity(LaunchActivity launchActivity);
    void injectLoginAccountFragment(LoginAccountFragment loginAccountFragment);
    void injectLoginPhoneFragment(LoginPhoneFragment loginPhoneFragment);
}
