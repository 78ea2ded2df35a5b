/*
 * Builds a fresh user presenter for each account, settings, login and launch screen and binds it
 * to that screen. The caller sets a ProfileModule and the app component on the builder, then calls
 * build. Each inject call then runs injectMembers, which calls createPresenter. That makes a new
 * UserModel from the app component's repository manager, turns it into a UserApi through
 * ProfileModelFactory, pairs it with the view from ProfileViewFactory, adds the app component's
 * error handler and hands the presenter to the activity or fragment binder. The module and the app
 * component are the only state; they are set once in the constructor and read on every injection.
 */
package com.mivivio.android.di;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module2.ProfileModelFactory;
import com.mivivio.android.di.module2.ProfileModule;
import com.mivivio.android.di.module2.ProfileViewFactory;
import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.model.UserModel;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenter;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenterFactory;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenterInjector;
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
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.login.LoginAccountFragment;
import com.mivivio.android.mvp.ui.fragment.login.LoginPhoneFragment;
import dagger.internal.Preconditions;

public final class AccountComponent implements AccountInjector {
  /**
   * Read by both the API factory and the view factory on every presenter build, so one module
   * serves all screens this component injects.
   */
  private ProfileModule profileModule;

  /**
   * Queried again on each presenter build for the repository manager and the error handler, so
   * nothing taken from it is cached here.
   */
  private AppComponent armsComponent;

  /**
   * Private, so instances come only from the builder, whose build has already rejected a missing
   * module or app component.
   */
  private AccountComponent(AccountComponentBuilder builder) {
    initialize(builder);
  }

  public static AccountComponentBuilder builder() {
    return new AccountComponentBuilder();
  }
  /**
   * Sets the error handler after the factory has made the presenter; if the app component returns
   * null, checkNotNull throws NullPointerException with this message and the screen is never
   * bound.
   */
  private UserPresenter injectPresenter(UserPresenter presenter){
    UserPresenterInjector.injectErrorHandler(presenter, Preconditions.checkNotNull(armsComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return presenter;
  }

  private void initialize(final AccountComponentBuilder builder) {
    this.profileModule = builder.profileModule;
    this.armsComponent = builder.armsComponent;
  }

  /**
   * Makes a new UserModel on each call, so two screens never share one model instance.
   */
  private UserModel createUserModel(){
    return new UserModel(Preconditions.checkNotNull(armsComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

    /**
     * Hands the fresh model to the module's factory, which yields the UserApi the presenter works
     * through.
     */
    private UserApi provideUserApi(){
        return ProfileModelFactory.create(profileModule, createUserModel());
    }

  // A new presenter is built for every injected screen.
  private UserPresenter createPresenter(){
    return injectPresenter(UserPresenterFactory.newInstance(provideUserApi(), ProfileViewFactory.create(profileModule)));
  }

  /**
   * Each overload below does the same two steps: build a presenter, then bind it. Activity types
   * go through ActivityPresenterBinder and fragment types through FragmentPresenterBinder.
   */
  private BindingPhoneActivity injectMembers(BindingPhoneActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  private FeedBackActivity injectMembers(FeedBackActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance,  createPresenter());
    return instance;
  }

  private ForgotPasswordActivity injectMembers(ForgotPasswordActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  private ForgotPasswordNextActivity injectMembers(ForgotPasswordNextActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  private ModifyPasswordActivity injectMembers(ModifyPasswordActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  private PersonInfoActivity injectMembers(PersonInfoActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  private PersonInfoModifyMobileActivity injectMembers(PersonInfoModifyMobileActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  private PersonInfoModifyNickNameActivity injectMembers(PersonInfoModifyNickNameActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  private PersonInfoModifyUserNameActivity injectMembers(PersonInfoModifyUserNameActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  private PersonInfoModifyWechatActivity injectMembers(PersonInfoModifyWechatActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance,createPresenter());
    return instance;
  }

  private PersonSettingActivity injectMembers(PersonSettingActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance,createPresenter());
    return instance;
  }

  private RegisterActivity injectMembers(RegisterActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance,createPresenter());
    return instance;
  }

  private SettingActivity injectMembers(SettingActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance,createPresenter());
    return instance;
  }

  /**
   * LaunchActivity gets the same kind of user presenter as the account screens.
   */
  private LaunchActivity injectMembers(LaunchActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Fragments use FragmentPresenterBinder instead of the activity binder.
   */
  private LoginAccountFragment injectMembers(LoginAccountFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  private LoginPhoneFragment injectMembers(LoginPhoneFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * The public inject overloads only forward to the matching injectMembers. Java picks the
   * overload by the argument's compile-time type, so each screen must be passed as its own
   * declared type.
   */
  @Override
  public void inject(BindingPhoneActivity bindingPhoneActivity) {
    injectMembers(bindingPhoneActivity);
  }

  @Override
  public void inject(FeedBackActivity feedBackActivity) {
    injectMembers(feedBackActivity);
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {
    injectMembers(forgotPasswordActivity);
  }

  @Override
  public void inject(ForgotPasswordNextActivity forgotPasswordNextActivity) {
    injectMembers(forgotPasswordNextActivity);
  }

  @Override
  public void inject(ModifyPasswordActivity modifyPasswordActivity) {
    injectMembers(modifyPasswordActivity);
  }

  @Override
  public void inject(PersonInfoActivity personInfoActivity) {
    injectMembers(personInfoActivity);
  }

  @Override
  public void inject(PersonInfoModifyMobileActivity personInfoModifyMobileActivity) {
    injectMembers(personInfoModifyMobileActivity);
  }

  @Override
  public void inject(PersonInfoModifyNickNameActivity personInfoModifyNickNameActivity) {
    injectMembers(personInfoModifyNickNameActivity);
  }

  @Override
  public void inject(PersonInfoModifyUserNameActivity personInfoModifyUserNameActivity) {
    injectMembers(personInfoModifyUserNameActivity);
  }

  @Override
  public void inject(PersonInfoModifyWechatActivity personInfoModifyWechatActivity) {
    injectMembers(personInfoModifyWechatActivity);
  }

  @Override
  public void inject(PersonSettingActivity personSettingActivity) {
    injectMembers(personSettingActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectMembers(registerActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectMembers(settingActivity);
  }

  /**
   * The launch screen and the two login screens use separately named interface methods rather than
   * inject overloads.
   */
  @Override
  public void injectLaunchActivity(LaunchActivity launchActivity) {
    injectMembers(launchActivity);
  }

  @Override
  public void injectLoginAccountFragment(LoginAccountFragment loginAccountFragment) {
    injectMembers(loginAccountFragment);
  }

  @Override
  public void injectLoginPhoneFragment(LoginPhoneFragment loginPhoneFragment) {
    injectMembers(loginPhoneFragment);
  }

  /**
   * Collects the two required inputs; both must be set before build, in any order.
   */
  public static final class AccountComponentBuilder {
    private ProfileModule profileModule;

    private AppComponent armsComponent;

    private AccountComponentBuilder() {}

    /**
     * checkNotNull makes a null argument fail here with NullPointerException rather than later in
     * build.
     */
    public AccountComponentBuilder appComponent(AppComponent armsComponent) {
      this.armsComponent = Preconditions.checkNotNull(armsComponent);
      return this;
    }

    public AccountComponentBuilder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    /**
     * Checks the module first, so when both inputs are missing the message names ProfileModule.
     * Returns the component typed as its AccountInjector interface.
     */
    public AccountInjector build() {
      if (profileModule == null) {
        throw new IllegalStateException(ProfileModule.class.getCanonicalName() + " must be set");
      }
      if (armsComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AccountComponent(this);
    }
  }
}
