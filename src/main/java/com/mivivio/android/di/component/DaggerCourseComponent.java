/*
 * Supplies CoursePresenter instances to two course activities and three course fragments. Each
 * inject overload routes to a helper that calls createPresenters and binds the result with
 * ActivityPresenterBinder or FragmentPresenterBinder. A presenter is built from two parts. One is
 * the CompactApi that CourseContractFactory makes from the CourseModule and a new CourseModel over
 * the AppComponent's repositoryManager. The other is the repository from CourseRepositoryFactory.
 * After construction it receives the rxErrorHandler. The courseModule and armsComponent fields are
 * filled once from the Builder and read on every injection.
 */
package com.mivivio.android.di.component;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.CourseContractFactory;
import com.mivivio.android.di.module.CourseModule;
import com.mivivio.android.di.module.CourseRepositoryFactory;
import com.mivivio.android.mvp.contract.CompactApi;
import com.mivivio.android.mvp.model.CourseModel;
import com.mivivio.android.mvp.presenter.CoursePresenter;
import com.mivivio.android.mvp.presenter.CoursePresenterFactory;
import com.mivivio.android.mvp.presenter.CoursePresenterInjector;
import com.mivivio.android.mvp.ui.activity.course.ExpCourseActivity;
import com.mivivio.android.mvp.ui.activity.course.YoYoCourseActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.course.CourseIndexFragment;
import com.mivivio.android.mvp.ui.fragment.course.CourseJzwyFragment;
import com.mivivio.android.mvp.ui.fragment.course.CourseNiceFragment;
import dagger.internal.Preconditions;

public final class DaggerCourseComponent implements CourseComponent {
  /**
   * Shared by every presenter built here; passed both to the contract factory and to the
   * repository factory.
   */
  private CourseModule courseModule;

  private AppComponent armsComponent;

  /**
   * Injected after the presenter is created, so the presenter's constructor never sees the
   * handler; a null handler throws NullPointerException.
   */
  private CoursePresenter injectErrorHandler1(CoursePresenter instance) {
    CoursePresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(armsComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DaggerCourseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.courseModule = builder.courseModule;
    this.armsComponent = builder.armsComponent;
  }

  /**
   * Called once per presenter, so screens do not share a CourseModel; a null repositoryManager
   * throws NullPointerException.
   */
  private CourseModel createCourseModel() {
    return new CourseModel(Preconditions.checkNotNull(armsComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Binds a freshly built presenter and returns the same activity.
   */
  private ExpCourseActivity injectExpCourseActivity(ExpCourseActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private YoYoCourseActivity injectYoYoCourseActivity(YoYoCourseActivity instance) {
    ActivityPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  /**
   * Fragment helpers differ from the activity ones only in the binder they call.
   */
  private CourseIndexFragment injectCourseIndexFragment(CourseIndexFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private CourseJzwyFragment injectCourseJzwyFragment(CourseJzwyFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  private CourseNiceFragment injectCourseNiceFragment(CourseNiceFragment instance) {
    FragmentPresenterBinder.bindPresenter(instance, createPresenters());
    return instance;
  }

  /**
   * Turns a fresh model into the CompactApi, so each presenter talks to its own model.
   */
  private CompactApi courseApi() {
    return CourseContractFactory.provideContract(courseModule, createCourseModel()
    
        );
  }

  /**
   * Example: injecting CourseIndexFragment and CourseNiceFragment runs this twice and leaves each
   * fragment with a distinct CoursePresenter, though both draw on the same courseModule and
   * armsComponent.
   */
  private CoursePresenter createPresenters() {
    return injectErrorHandler1(CoursePresenterFactory.newInstance(courseApi()
    , CourseRepositoryFactory.provideRepository(courseModule)
    ));
  }

  /**
   * Public overloads only forward to the helpers; the returned instance is not used.
   */
  @Override
  public void inject(ExpCourseActivity activity) {
    injectExpCourseActivity(activity);
  }

  @Override
  public void inject(YoYoCourseActivity activity) {
    injectYoYoCourseActivity(activity);
  }

  @Override
  public void inject(CourseIndexFragment fragment) {
    injectCourseIndexFragment(fragment);
  }

  @Override
  public void inject(CourseJzwyFragment fragment) {
    injectCourseJzwyFragment(fragment);
  }

  @Override
  public void inject(CourseNiceFragment fragment) {
    injectCourseNiceFragment(fragment);
  }

  public static final class Builder {
    private CourseModule courseModule;

    private AppComponent armsComponent;

    private Builder() {
    }

    /**
     * Null fails here with NullPointerException; a second call overwrites the first module.
     */
    public Builder courseModule(CourseModule courseModule) {
      this.courseModule = Preconditions.checkNotNull(courseModule);
      return this;
    }

    public Builder appComponent(AppComponent armsComponent) {
      this.armsComponent = Preconditions.checkNotNull(armsComponent);
      return this;
    }

    /**
     * The CourseModule check runs first, so that is the message seen when both are missing; the
     * result is typed as CourseComponent.
     */
    public CourseComponent build() {
      if (courseModule == null) {
        throw new IllegalStateException(CourseModule.class.getCanonicalName() + " must be set");
      }
      if (armsComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseComponent(this);
    }
  }
}
