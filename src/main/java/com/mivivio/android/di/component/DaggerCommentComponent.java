/*
 * Builds a CommentPresenter for each comment screen passed to inject: two activities and one list
 * fragment. Builder must be given a CommentModule and an AppComponent before build succeeds. Each
 * inject call runs getPresenter, which wraps a fresh CommentModel over the app's repository
 * manager into the PairApi contract through the module and takes a repository from the same
 * module. The factory combines the two, the RxErrorHandler is set, and the presenter goes to the
 * matching binder.
 */
package com.mivivio.android.di.component;

import dagger.internal.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.di.module.CommentContractFactory;
import com.mivivio.android.di.module.CommentModule;
import com.mivivio.android.di.module.CommentRepositoryFactory;
import com.mivivio.android.mvp.contract.PairApi;
import com.mivivio.android.mvp.model.CommentModel;
import com.mivivio.android.mvp.presenter.CommentPresenter;
import com.mivivio.android.mvp.presenter.CommentPresenterFactory;
import com.mivivio.android.mvp.presenter.CommentPresenterInjector;
import com.mivivio.android.mvp.ui.activity.comment.CommentListActivity;
import com.mivivio.android.mvp.ui.activity.comment.CommentReplyListActivity;
import com.mivivio.android.mvp.ui.base.ActivityPresenterBinder;
import com.mivivio.android.mvp.ui.base.FragmentPresenterBinder;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;

public final class DaggerCommentComponent implements CommentComponent {
    /**
     * Written only by init; both fields are non-null after build.
     */
    private AppComponent appComponent;
    private CommentModule module;

    private DaggerCommentComponent(Builder builder) {
        init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs after the factory returns, so the error handler is absent during construction; a null
     * handler throws NullPointerException with this message.
     */
    private CommentPresenter injectPresenter(CommentPresenter instance) {
        CommentPresenterInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private void init(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    /**
     * Makes one model per presenter build; a null repository manager fails fast.
     */
    private CommentModel provideCommentModel() {
        return new CommentModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(CommentListActivity activity) {
        injectActivity(activity);
    }

    @Override
    public void inject(CommentReplyListActivity activity) {
        injectActivity(activity);
    }

    /**
     * The fragment goes through FragmentPresenterBinder while both activities use
     * ActivityPresenterBinder; the presenter chain is identical.
     */
    @Override
    public void inject(CommentListFragment fragment) {
        injectFragment(fragment);
    }

    private CommentListFragment injectFragment(CommentListFragment instance) {
        FragmentPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private CommentListActivity injectActivity(CommentListActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    private CommentReplyListActivity injectActivity(CommentReplyListActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, getPresenter());
        return instance;
    }

    /**
     * No field holds the result, so each of the three screens gets a presenter from its own
     * factory call.
     */
    private CommentPresenter getPresenter() {
        return injectPresenter(CommentPresenterFactory.newInstance(provideCommentView(), CommentRepositoryFactory.provideRepository(module)));
    }

    private PairApi provideCommentView() {
        return CommentContractFactory.provideContract(module, provideCommentModel());
    }

    public static final class Builder {
        private CommentModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder init(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder commentModule(CommentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Checks the module first, so with both unset the exception names CommentModule. Because
         * the setters check for null themselves, these checks only catch setters that were never
         * called.
         */
        public CommentComponent build() {
            if (module == null) {
                throw new IllegalStateException(CommentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCommentComponent(this);
        }
    }
}
