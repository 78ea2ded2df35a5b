/*
 * Extends com.jess.arms.mvp.c with two no-argument calls and a detail callback that takes an
 * entity type and a BaseEntity. It does not extend EntityView.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.BaseEntity;

public interface PagedView extends com.jess.arms.mvp.c {

    void refreshData();

    void showEntityDetail(String entityType, BaseEntity entityInfo);

    void loadMore();

}
