/*
 * Builds an ArticlePresenter for each of the two article activities passed to inject. Builder must
 * receive an ArticleModule and an AppComponent before build succeeds. Every inject call goes
 * through getPresenter: a fresh ArticleModel over the app's repository manager is turned into the
 * SimpleApi contract by the module, and the module also gives a repository. The factory combines
 * the two, the RxErrorHandler is set, and ActivityPresenterBinder attaches the result.
 */
package com.mivivio.android.di.component;

import dagger.internal.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.ArticleContractFactory;
import com.mivivio.android.di.module.ArticleModule;
import com.mivivio.android.di.module.ArticleRepositoryFactory;
import com.mivivio.android.mvp.contract.SimpleApi;
import com.mivivio.android.mvp.model.ArticleModel;
import com.mivivio.android.mvp.presenter.ArticlePresenter;
import com.mivivio.android.mvp.presenter.ArticlePresenterFactory;
import com.mivivio.android.mvp.presenter.ArticlePresenterInjector;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleIndexActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;

public final class DaggerArticleComponent implements ArticleComponent {
    /**
     * Both fields are copied from the builder in init; build's checks and the null-rejecting
     * setters ensure both are set.
     */
    private AppComponent appComponent;
    private ArticleModule module;

    private DaggerArticleComponent(Builder builder) {
        init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets the error handler after the factory returns, so it is not yet present while the
     * presenter is constructed; a null handler throws NullPointerException.
     */
    private ArticlePresenter injectPresenter(ArticlePresenter instance) {
        ArticlePresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private void init(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    private ArticleModel provideArticleModel() {
        return new ArticleModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Both public overloads only forward to the private overload with the same parameter type;
     * this component binds no fragments.
     */
    @Override
    public void inject(ArticleDetailActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(ArticleIndexActivity activity) {
        injectActivity(activity);
    }

    private ArticleDetailActivity injectActivity(ArticleDetailActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private ArticleIndexActivity injectActivity(ArticleIndexActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    /**
     * Runs once per inject, so each article screen gets the result of its own factory call; the
     * contract argument is evaluated before the repository.
     */
    private ArticlePresenter getPresenter() {
        return injectPresenter(ArticlePresenterFactory.newInstance(provideArticleView(), ArticleRepositoryFactory.provideRepository(module)));
    }

    private SimpleApi provideArticleView() {
        return ArticleContractFactory.provideContract(module, provideArticleModel());
    }

    public static final class Builder {
        private ArticleModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder init(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Null is rejected here, so build's null check only fires when this setter was never
         * called.
         */
        public Builder articleModule(ArticleModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public ArticleComponent build() {
            if (module == null) {
                throw new IllegalStateException(ArticleModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerArticleComponent(this);
        }
    }
}
