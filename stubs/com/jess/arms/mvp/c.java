// Stand-in for MVPArms' IView (obfuscated name com.jess.arms.mvp.c), written from this app's views and
// presenters: showLoading / hideLoading / showMessage / killMyself (the obfuscated e_() / b() / a(String)
// are the same three slots; callers use these real names).
package com.jess.arms.mvp;

import android.support.annotation.NonNull;

public interface c {

    /** Shows the loading state. */
    default void showLoading() {
    }

    /** Hides the loading state. */
    default void hideLoading() {
    }

    /** Shows a message to the user. */
    void showMessage(@NonNull String message);

    /** Closes the view. */
    default void killMyself() {
    }
}
