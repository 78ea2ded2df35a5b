/*
 * Declares the callbacks for a view that receives ArticleBean lists page by page, plus
 * EntityView's showEntity.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.ArticleIndexInfo;

import java.util.List;

public interface ArticleView extends EntityView {

    /**
     * showArticles and appendArticles share one signature: a page number, an entityInfo string and
     * that page's beans.
     */
    void showArticles(int page, String entityInfo, List<ArticleBean> articleBeans);

    /**
     * Takes the LabelBean entries nested in ArticleIndexInfo.
     */
    void showLabelList(List<ArticleIndexInfo.LabelBean> labelBeans);

    void appendArticles(int page, String entityInfo, List<ArticleBean> articleBeans);

    void refreshArticles();

    void showPageError(int page);
}
