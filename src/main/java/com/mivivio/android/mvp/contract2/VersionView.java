/*
 * Extends com.jess.arms.mvp.c with a callback that takes a VersionInfo. It also requires the
 * implementer to expose a support-library FragmentManager.
 */
package com.mivivio.android.mvp.contract2;

import android.support.v4.app.FragmentManager;

import com.mivivio.android.mvp.model.entity.VersionInfo;

public interface VersionView extends com.jess.arms.mvp.c {

    void showVersion(VersionInfo resultInfo);

    /**
     * Returns the android.support.v4 FragmentManager, not the framework one, so an implementer
     * must supply that type.
     */
    FragmentManager getViewFragmentManager();

}
