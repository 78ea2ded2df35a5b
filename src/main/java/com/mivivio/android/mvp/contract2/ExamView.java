/*
 * Declares the callbacks for a view that receives ExamListBean lists, a single ExamBaseEntity, an
 * error string and a refresh request, plus showEntity.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;

import java.util.List;

public interface ExamView extends EntityView {

    void showPageError(int page);

    /**
     * The exam list methods are keyed by an int type, while showPageError is keyed by a page
     * number.
     */
    void showExams(int type, List<ExamIndexInfo.ExamListBean> exams);

    void appendExams(int type, List<ExamIndexInfo.ExamListBean> exams);

    void showExamInfo(ExamBaseEntity resultInfo);

    void showExamError(String info);

    void refreshExams();

}
