/*
 * Declares a view contract that extends EntityView with two callbacks keyed by an int directoryID:
 * one that carries only the id, and one that also carries a BaseEntity result.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.BaseEntity;

public interface AnswerResultView extends EntityView {

    void showStatus(int directoryID);

    void showResult(int directoryID, BaseEntity resultInfo);

}
