/*
 * Extends ResultView with a callback that pairs an entity type string with a BaseEntity result.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.BaseEntity;

public interface DetailResultView extends ResultView {

    void showEntityResult(String entityType, BaseEntity resultInfo);

}
