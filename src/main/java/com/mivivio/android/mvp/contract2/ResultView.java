/*
 * Adds a single showResult(BaseEntity) callback to com.jess.arms.mvp.c. CourseView,
 * DetailResultView and SearchView build on it.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.BaseEntity;

public interface ResultView extends com.jess.arms.mvp.c {

    void showResult(BaseEntity resultInfo);

}
