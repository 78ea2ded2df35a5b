/*
 * Declares the callbacks for a view that receives AnswerBean lists page by page, plus EntityView's
 * showEntity.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.AnswerBean;
import com.mivivio.android.mvp.model.entity.AnswerIndexInfo;

import java.util.List;

public interface AnswerView extends EntityView {

    void showPageError(int page);

    /**
     * showAnswers and appendAnswers share one signature: a page number, an info string and the
     * list for that page.
     */
    void showAnswers(int page, String answerInfo, List<AnswerBean> answerBeans);

    /**
     * Takes the TypelistBean entries nested in AnswerIndexInfo.
     */
    void showAnswerTypes(List<AnswerIndexInfo.TypelistBean> typeBeans);

    void appendAnswers(int page, String answerInfo, List<AnswerBean> answerBeans);

    void refreshAnswers();

}
