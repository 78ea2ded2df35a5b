/*
 * Declares inject overloads for the two article activities; DaggerArticleComponent binds a newly
 * built ArticlePresenter to each.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleIndexActivity;

/**
 * 文章
 */
public interface ArticleComponent {

    void inject(ArticleDetailActivity activity);

    void inject(ArticleIndexActivity activity);

}
