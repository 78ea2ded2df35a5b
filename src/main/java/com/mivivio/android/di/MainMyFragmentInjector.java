/*
 * Declares the single entry point that fills in a MainMyFragment's presenter.
 */
package com.mivivio.android.di;

import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;

public interface MainMyFragmentInjector {
    void injectFragment(MainMyFragment mainMyFragment);
}
