package com.mivivio.android.mvp.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.dialog.LoadingDialog;

/**
 * Base of every fragment screen. onCreate injects the presenter through {@link #setupComponent};
 * onCreateView takes the view from {@link #createView}, binds ButterKnife to it and registers the
 * fragment on the app's event bus until the view is destroyed; {@link #initData} runs once the
 * activity is created, each time the view is made again.
 *
 * @param <P> the presenter that the di components set through {@link FragmentPresenterBinder}
 */
public abstract class MvpBaseFragment<P> extends Fragment {

    protected P presenter;

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponent(com.jess.arms.c.a_2.b(getActivity()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        com.elbbbird.android.socialsdk.a.a_2.a().b(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        com.elbbbird.android.socialsdk.a.a_2.a().c(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /** The fragment's view; bound by ButterKnife after it is made. */
    public abstract View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** Builds the fragment's component, which sets {@link #presenter}. Runs in onCreate. */
    public void setupComponent(@NonNull AppComponent appComponent) {
    }

    /** Runs after the view is bound and the activity is created. */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /** The view's loading state (the presenters' call): the loading dialog. */
    public void showLoading() {
        showLoadingDialog();
    }

    /** Ends the view's loading state. */
    public void hideLoading() {
        dismissLoading();
    }

    /** Shows the loading dialog unless it is already showing. */
    public void showLoadingDialog() {
        if ((loadingDialog != null && loadingDialog.isAdded()) || !isAdded()) {
            return;
        }
        loadingDialog = LoadingDialog.newInstance("");
        loadingDialog.show(getChildFragmentManager());
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    public void showToast(String message) {
        com.jess.arms.c.a_2.a(getContext(), message);
    }
}
