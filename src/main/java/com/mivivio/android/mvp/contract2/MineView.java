/*
 * Extends com.jess.arms.mvp.c directly with one callback that takes a MainMyEntity.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.MainMyEntity;

public interface MineView extends com.jess.arms.mvp.c {

    void showMineData(MainMyEntity resultInfo);

}
