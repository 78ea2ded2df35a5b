/*
 * Extends com.jess.arms.mvp.c directly with one callback that takes a MainFirstEntity.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.MainFirstEntity;

public interface HomeView extends com.jess.arms.mvp.c {

    void showHomeData(MainFirstEntity resultInfo);

}
