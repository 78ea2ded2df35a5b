/*
 * Adds showEntity, which takes an entity type string and a BaseEntity, on top of
 * com.jess.arms.mvp.c. Many of the view contracts here extend it.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.BaseEntity;

public interface EntityView extends com.jess.arms.mvp.c {

    void showEntity(String entityType, BaseEntity entityInfo);

}
