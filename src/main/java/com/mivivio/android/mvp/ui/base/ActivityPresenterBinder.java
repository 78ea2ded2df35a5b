package com.mivivio.android.mvp.ui.base;

/**
 * Sets a screen's presenter; called by the di components' inject methods.
 */
public final class ActivityPresenterBinder {

    private ActivityPresenterBinder() {
    }

    public static <P> void bindPresenter(MvpBaseActivity<P> activity, P presenter) {
        activity.presenter = presenter;
    }
}
