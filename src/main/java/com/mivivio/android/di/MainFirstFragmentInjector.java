/*
 * Declares the single entry point that fills in a MainFirstFragment's presenter.
 */
package com.mivivio.android.di;

import com.mivivio.android.mvp.ui.fragment.main.MainFirstFragment;

public interface MainFirstFragmentInjector {
    void injectFragment(MainFirstFragment mainFirstFragment);
}
