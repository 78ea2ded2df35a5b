// Stand-in for MVPArms' IModel (obfuscated name com.jess.arms.mvp.a_2); the app's model contracts extend it.
package com.jess.arms.mvp;

public interface a_2 {

    /** Called by BasePresenter.onDestroy. */
    void onDestroy();
}
