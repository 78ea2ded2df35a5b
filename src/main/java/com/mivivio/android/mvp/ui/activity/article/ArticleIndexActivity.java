/*
 * Lists articles under a row of label tags that filter them, and adds further pages through the
 * footer's load callback. initData creates the label adapter and requests page 1 for labelId 0.
 * showArticles replaces the list, appendArticles adds to it, and showLabelList fills the tag row
 * once. articleList is the single list the item adapter reads, so every update changes it in place
 * and then notifies. pageNumber holds the last page requested, and statusView is the footer whose
 * state gates further loads, shows errors with a retry, and shows the end through refreshArticles.
 */
package com.mivivio.android.mvp.ui.activity.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerArticleComponent;
import com.mivivio.android.di.module.ArticleModule;
import com.mivivio.android.mvp.contract2.ArticleView;
import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.ArticleIndexInfo;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.ArticlePresenter;
import com.mivivio.android.mvp.ui.adapter.ArticleLabelAdapter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.widget.LoadMoreFooterView;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.OnTagClickListener;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 教子百科 ArticleIndexActivity
 */
public class ArticleIndexActivity extends MvpBaseActivity<ArticlePresenter> implements ArticleView {

    @BindView(R.id.tag_flow_layout)
    protected TagFlowLayout mTagFlowLayout;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    private com.telrera.recyclerview.a.c articleAdapter;

    private ArticleLabelAdapter labelAdapter;
    private com.telrera.recyclerview.f.a_2 headerAdapter;
    private com.telrera.recyclerview.f.c loadMoreAdapter;
    View emptyView;
    LoadMoreFooterView statusView;
    /**
     * Backing list given to the item adapter; it is cleared and refilled, never replaced, so the
     * adapter keeps reading the same object.
     */
    private List<ArticleBean> articleList = new ArrayList<>();
    private List<ArticleIndexInfo.LabelBean> labelList = new ArrayList();
    /**
     * pageNumber is the last page asked for; labelId is the selected label's cid, 0 until a tag is
     * clicked, and is sent as a string with every request.
     */
    int pageNumber = 1, labelId = 0;
    /**
     * Slot the clicked tag is swapped into: 0 when the first tag is clicked, otherwise 1.
     */
    private int selectedTag = 0;

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // Always page 1; showArticles then sets pageNumber from the page it receives.
        presenter.loadArticleList(1, labelId + "");
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Incremented before the request. On failure, the retry in showPageError decrements it
        // and calls this again, so the same page is requested.
        pageNumber++;
        presenter.loadArticlePage(pageNumber, labelId + "");
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // The empty view and the footer are built once here and reused by every list update; the
        // empty view fills its parent.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("列表暂无数据");

        statusView = new LoadMoreFooterView(this);
        return R.layout.activity_article_index;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerArticleComponent.builder().init(appComponent).articleModule(new ArticleModule(this)).build().inject(this);

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this,message);
    }

    @Override
    public void showEntity(String tag, BaseEntity baseEntity) {
        // Only reveals the content block that initData hid; the entity itself is not read.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
    }

    @Override
    public void showPageError(int data) {
        // The footer shows an error whose click retries the same page.
        statusView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber--;
                loadNextPage();
            }
        });
    }

    @Override
    public void showArticles(int page, String tag, List<ArticleBean> list) {
        // A first-page result resets paging to the page it reports and replaces the list contents.
        pageNumber = page;
        articleList.clear();
        articleList.addAll(list);
        statusView.reset();
        // The adapter chain is built on the first result only; later results reuse it, notify, and
        // scroll back to the top.
        if (articleAdapter == null) {
            articleAdapter = new com.telrera.recyclerview.a.c<ArticleBean>(R.layout.layout_article_item, articleList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ArticleBean article, final int position) {
                    // Row 0 passes true for ll_new and every other row passes false.
                    if (position == 0) {
                        holder.a(R.id.ll_new, true);
                    } else {
                        holder.a(R.id.ll_new, false);
                    }
                    com.jess.arms.http.imageloader.glide.GlideArms.with(ArticleIndexActivity.this).load(article.getImgUrl()).into((ImageView) holder.a(R.id.iv_img));
                    holder.a(R.id.tv_title, article.getTitle());
                    holder.a(R.id.tv_spt_name, article.getSpt_name());
                    holder.a(R.id.tv_hits, article.getHits());

                    // Clicking a row opens its detail screen with the article's a_id.
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArticleDetailActivity.launch(ArticleIndexActivity.this, article.getA_id());
                        }
                    });
                }
            };

            // loadFirstPage is the callback passed along with the empty view.
            headerAdapter = new com.telrera.recyclerview.f.a_2<>(mRecyclerView, articleAdapter, emptyView, new com.telrera.recyclerview.d.a_2() {
                @Override
                public void a(@NonNull View v) {
                    loadFirstPage();
                }
            });

            loadMoreAdapter = new com.telrera.recyclerview.f.c<>(mRecyclerView, headerAdapter, statusView, new com.telrera.recyclerview.d.b_2() {
                @Override
                public void a(@NonNull View v) {
                    // The next page is requested only when the footer state is neither 1 nor 2,
                    // and the footer is switched to loading first.
                    if (statusView != null && statusView.state != 2 && statusView.state != 1) {
                        statusView.showLoading();
                        loadNextPage();
                    }
                }
            });
            loadMoreAdapter.a(2);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(ArticleIndexActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(loadMoreAdapter);
        } else {
            // After the in-place refill, the list is notified and jumps to the top when it holds
            // at least one article.
            loadMoreAdapter.notifyDataSetChanged();
            if (articleList.size()>0) {
                mRecyclerView.scrollToPosition(0);
                ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
    }

    @Override
    public void showLabelList(List<ArticleIndexInfo.LabelBean> list) {
        // The tag row is set up only while labelList is still empty, so later label results are
        // ignored.
        if (labelList.size() <= 0) {
            labelList.clear();
            labelList.addAll(list);
            mTagFlowLayout.setTitle("");
            mTagFlowLayout.setTitleTextColor(getResources().getColor(R.color.colorPrimaryDark));
            mTagFlowLayout.setTitleTextSize(15);
            mTagFlowLayout.setTagAdapter(labelAdapter);
            mTagFlowLayout.setTagListener(new OnTagClickListener() {
                @Override
                public void onSelected(View view, int position) {

                }

                @Override
                public void onClick(View view, int position) {
                    // Clicking the label that is already selected does nothing.
                    if (labelId != ArticleIndexActivity.this.labelList.get(position).getCid()) {
                        //当前选中 classid
                        labelId = ArticleIndexActivity.this.labelList.get(position).getCid();
                        if (position == 0)
                            selectedTag = 0;
                        else selectedTag = 1;
                        // Moves the clicked tag into slot 0 or 1. For example, clicking position 4
                        // swaps it with position 1, so it becomes the second tag and the former
                        // second tag moves to position 4.
                        Collections.swap(ArticleIndexActivity.this.labelList, selectedTag, position);
                        // The adapter is given the new selection and the row is redrawn before
                        // page 1 for the new label is requested.
                        labelAdapter.updateItems(labelId, ArticleIndexActivity.this.labelList);
                        mTagFlowLayout.notifyDataChanged();
                        loadFirstPage();
                    }
                }
            });
            labelAdapter.setData(labelList);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void appendArticles(int page, String tag, List<ArticleBean> list) {
        // The new page goes after the existing items; pageNumber already holds this page because
        // loadNextPage raised it.
        statusView.reset();
        articleList.addAll(list);
        loadMoreAdapter.notifyDataSetChanged();
        System.out.println();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        // The label adapter has to exist before showLabelList hands it to the tag row.
        labelAdapter = new ArticleLabelAdapter(this);
        loadFirstPage();
    }

    @Override
    public void refreshArticles() {
        if (statusView != null) {
            // Shows the footer's end state.
            statusView.showEnd();
        }
    }

    @Override
    public String getPageTitle() {
        return "教子百科";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }
}
