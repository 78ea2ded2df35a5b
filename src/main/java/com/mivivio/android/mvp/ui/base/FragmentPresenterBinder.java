package com.mivivio.android.mvp.ui.base;

/**
 * Sets a fragment's presenter; called by the di components' inject methods.
 */
public final class FragmentPresenterBinder {

    private FragmentPresenterBinder() {
    }

    public static <P> void bindPresenter(MvpBaseFragment<P> fragment, P presenter) {
        fragment.presenter = presenter;
    }
}
