/*
 * Wires the exam screens to their presenter: each inject overload hands an activity or fragment to
 * a private helper that builds a new ExamPresenter and binds it through ActivityPresenterBinder or
 * FragmentPresenterBinder. createPresenters assembles a presenter from two parts. One is the
 * ExamApi that ExamContractFactory derives from the ExamModule and a fresh ExamModel. The other is
 * the repository that ExamRepositoryFactory takes from the same module. The presenter then
 * receives the AppComponent's rxErrorHandler. The two held references, examModule and
 * armsComponent, are set once from the Builder and shared by every injection, and build() refuses
 * to finish until both are supplied.
 */
package com.mivivio.android.di.component;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.ExamContractFactory;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.di.module.ExamRepositoryFactory;
import com.mivivio.android.mvp.contract.ExamApi;
import com.mivivio.android.mvp.model.ExamModel;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.presenter.ExamPresenterFactory;
import com.mivivio.android.mvp.presenter.ExamPresenterInjector;
import com.mivivio.android.mvp.ui.activity.exam.ExamBirthdayActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamCompareActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamIndexActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamPeqsActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamPeqsByDimensionActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamReportActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultByStandActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultDetailByFunActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.exam.ExamIndexFragment;
import com.mivivio.android.mvp.ui.fragment.exam.ExamListFragment;
import com.mivivio.android.mvp.ui.fragment.exam.ExamRepordListFragment;
import dagger.internal.Preconditions;

public final class ActivityComponent implements ExamComponent {
  /**
   * Source of the contract and repository for every presenter this component builds; set once in
   * initialize and never reassigned.
   */
  private ExamModule examModule;

  /**
   * Supplies the repositoryManager for each new ExamModel and the rxErrorHandler for each
   * presenter; both are asked for again on every injection rather than cached here.
   */
  private AppComponent armsComponent;

  /**
   * Sets the error handler on a presenter that is already constructed, so the presenter's
   * constructor runs before the handler is present. A null from rxErrorHandler() raises
   * NullPointerException with the given message instead of letting a presenter be bound without
   * one.
   */
  private ExamPresenter injectErrorHandler1(ExamPresenter instance) {
    ExamPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(armsComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Private, so the only way in is Builder.build, which has already checked that both references
   * are non-null.
   */
  private ActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.examModule = builder.examModule;
    this.armsComponent = builder.armsComponent;
  }

  /**
   * Builds a new model on each call, so two screens never share an ExamModel; a null
   * repositoryManager fails here with NullPointerException.
   */
  private ExamModel createExamModel() {
    return new ExamModel(Preconditions.checkNotNull(armsComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Every activity and fragment helper below follows this pattern: a fresh presenter for each
   * screen instance, bound by the matching binder, with the same instance returned.
   */
  private ExamBirthdayActivity injectExamBirthdayActivity(ExamBirthdayActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamCompareActivity injectExamCompareActivity(ExamCompareActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamDetailActivity injectExamDetailActivity(ExamDetailActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamIndexActivity injectExamIndexActivity(ExamIndexActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamPeqsActivity injectExamPeqsActivity(ExamPeqsActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamPeqsByDimensionActivity injectExamPeqsByDimensionActivity(
      ExamPeqsByDimensionActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamReportActivity injectExamReportActivity(ExamReportActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamResultActivity injectExamResultActivity(ExamResultActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamResultByStandActivity injectExamResultByStandActivity(
      ExamResultByStandActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamResultDetailActivity injectExamResultDetailActivity(
      ExamResultDetailActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamResultDetailByFunActivity injectExamResultDetailByFunActivity(
      ExamResultDetailByFunActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  /**
   * Fragments go through FragmentPresenterBinder rather than ActivityPresenterBinder; otherwise
   * the steps match the activity helpers above.
   */
  private ExamIndexFragment injectExamIndexFragment(ExamIndexFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamListFragment injectExamListFragment(ExamListFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private ExamRepordListFragment injectExamRepordListFragment(ExamRepordListFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  /**
   * The module turns the model into the ExamApi the presenter talks to; the model is created
   * inside this call, so each ExamApi wraps its own model.
   */
  private ExamApi examApi() {
    return ExamContractFactory.provideContract(examModule, createExamModel()
    
        );
  }

  /**
   * Steps in order: contract and repository come from the module, the presenter is constructed
   * from them, the error handler is injected, and only then is it returned for binding. Example:
   * injecting ExamIndexActivity and then ExamListFragment calls this twice, giving two
   * ExamPresenter objects and two ExamModel objects over the same examModule and armsComponent.
   */
  private ExamPresenter createPresenters() {
    return injectErrorHandler1(ExamPresenterFactory.newInstance(examApi()
    , ExamRepositoryFactory.provideRepository(examModule)
    ));
  }

  /**
   * Each public overload forwards to its private helper and drops the returned instance; which
   * overload runs is chosen by the static type of the argument.
   */
  @Override
  public void inject(ExamBirthdayActivity activity) {
    injectExamBirthdayActivity(activity);
  }

  @Override
  public void inject(ExamCompareActivity activity) {
    injectExamCompareActivity(activity);
  }

  @Override
  public void inject(ExamDetailActivity activity) {
    injectExamDetailActivity(activity);
  }

  @Override
  public void inject(ExamIndexActivity activity) {
    injectExamIndexActivity(activity);
  }

  @Override
  public void inject(ExamPeqsActivity activity) {
    injectExamPeqsActivity(activity);
  }

  @Override
  public void inject(ExamPeqsByDimensionActivity activity) {
    injectExamPeqsByDimensionActivity(activity);
  }

  @Override
  public void inject(ExamReportActivity activity) {
    injectExamReportActivity(activity);
  }

  @Override
  public void inject(ExamResultActivity activity) {
    injectExamResultActivity(activity);
  }

  @Override
  public void inject(ExamResultByStandActivity activity) {
    injectExamResultByStandActivity(activity);
  }

  @Override
  public void inject(ExamResultDetailActivity activity) {
    injectExamResultDetailActivity(activity);
  }

  @Override
  public void inject(ExamResultDetailByFunActivity activity) {
    injectExamResultDetailByFunActivity(activity);
  }

  @Override
  public void inject(ExamIndexFragment fragment) {
    injectExamIndexFragment(fragment);
  }

  @Override
  public void inject(ExamListFragment fragment) {
    injectExamListFragment(fragment);
  }

  @Override
  public void inject(ExamRepordListFragment fragment) {
    injectExamRepordListFragment(fragment);
  }

  /**
   * Collects the two required references; its constructor is private, so it is reached only
   * through ActivityComponent.builder().
   */
  public static final class Builder {
    private ExamModule examModule;

    private AppComponent armsComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException; calling it again replaces the module set
     * earlier.
     */
    public Builder examModule(ExamModule examModule) {
      this.examModule = Preconditions.checkNotNull(examModule);
      return this;
    }

    public Builder appComponent(AppComponent armsComponent) {
      this.armsComponent = Preconditions.checkNotNull(armsComponent);
      return this;
    }

    /**
     * Checks the fields in order, so when neither is set the message names ExamModule; the result
     * is typed as ExamComponent.
     */
    public ExamComponent build() {
      if (examModule == null) {
        throw new IllegalStateException(ExamModule.class.getCanonicalName() + " must be set");
      }
      if (armsComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent(this);
    }
  }
}
