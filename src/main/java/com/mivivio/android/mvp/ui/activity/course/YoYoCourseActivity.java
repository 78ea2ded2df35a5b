/*
 * Shows a paged list of articles for a fixed category, with an empty view and a load-more footer
 * around it; a tap on an item opens ArticleDetailActivity. initData asks the injected
 * CoursePresenter for page 1. showCourseArticles replaces the list and builds the adapter chain
 * the first time, and appendCourseArticles adds a further page. showPageError sets up a retry on
 * the footer, and refreshCourse marks the end of the list. The page field holds the last page
 * requested or loaded, and every request uses categoryId.
 */
package com.mivivio.android.mvp.ui.activity.course;

import android.content.Context;
import android.content.Intent;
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

import com.telrera.recyclerview.f.c;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerCourseComponent;
import com.mivivio.android.di.module.CourseModule;
import com.mivivio.android.mvp.contract2.CourseView;
import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CourseJzwyInfo;
import com.mivivio.android.mvp.presenter.CoursePresenter;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class YoYoCourseActivity extends MvpBaseActivity<CoursePresenter> implements CourseView {

    public static final void start(Context context) {
        Intent intent = new Intent(context, YoYoCourseActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    View emptyView;
    /***
     * 得到布局id
     */
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // The empty view and footer are built here along with choosing the layout, so statusView
        // exists before any presenter callback touches it; the -1 sizes are MATCH_PARENT in both
        // directions.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("");
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setTextColor(getResources().getColor(R.color.colorSettingFontC));
        statusView = new LoadMoreFooterView(this);
        return R.layout.activity_guardplan_training;
    }
    /**
     * Starts at 1 to match the first request in initData; load-more increments it before asking
     * for the next page.
     */
    int page=1;
    @Override
    public void showPageError(int totalPage) {
        // Steps back by one so that the retry's ++page asks for the same page again; for example,
        // a failure reported with totalPage 3 sets page to 2, and the retry requests 3.
        page=totalPage-1;
        statusView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                presenter.reloadLessonPage(categoryId,++page);
            }
        });
    }

    List<ArticleBean> articles = new ArrayList<>();
    /**
     * Passed unchanged to every presenter call in this class.
     */
    private String categoryId="477";

    @Override
    public void showCourseArticles(int loadPage, List<ArticleBean> articles) {
        // Takes the reported page and replaces the contents of the same articles list in place, so
        // the adapters built below keep working on the list object they were given.
        page=loadPage;
        this.articles.clear();
        this.articles.addAll(articles);
        statusView.reset();
        if (mListAdapter == null) {
            mListAdapter = new com.telrera.recyclerview.a.c<ArticleBean>(R.layout.layout_course_index_list_item, this.articles) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ArticleBean articleEntity, int position) {
                    com.jess.arms.http.imageloader.glide.GlideArms.with(YoYoCourseActivity.this).load(articleEntity.getImgUrl()).into((ImageView) holder.a(R.id.iv_img));
                    holder.a(R.id.tv_title, articleEntity.getTitle());
                    holder.a(R.id.tv_count, articleEntity.getHits());
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                             // articleEntity is final so each row's listener opens the article it
                             // was bound to.
                             ArticleDetailActivity.launch(YoYoCourseActivity.this, articleEntity.getA_id());
                        }
                    });
                }
            };
            // The list adapter is wrapped together with the empty view; a tap on the empty view
            // asks for page 1 again through loadLessonPage.
            mWrapperAdapter =new com.telrera.recyclerview.f.a_2<>(mRecyclerView, mListAdapter, emptyView, new com.telrera.recyclerview.d.a_2() {
                @Override
                public void a(@NonNull View view) {
                    presenter.loadLessonPage(categoryId, 1);
                }
            });
            // Adds statusView as the footer layer. Traced from page 1, the callback shows loading,
            // raises page to 2 and calls reloadLessonPage with categoryId and 2.
            mLoadMoreAdapter = new c<>(mRecyclerView, mWrapperAdapter, statusView, new com.telrera.recyclerview.d.b_2() {
                @Override
                public void a(@NonNull View view) {
                    // load the next page only when the footer is in neither state 2 nor state 1
                    if (statusView != null && statusView.state != 2 && statusView.state != 1) {
                        statusView.showLoading();
                        presenter.reloadLessonPage(categoryId,++page);
                    }
                }
            });
            mLoadMoreAdapter.a(2);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // Only the outermost adapter is attached to the view, and the later
            // notifyDataSetChanged calls go to it rather than to the inner list adapter.
            mRecyclerView.setAdapter(mLoadMoreAdapter);

        } else {
            mLoadMoreAdapter.notifyDataSetChanged();
        }
    }
    // 自动加载更多的Adapter
    private c mLoadMoreAdapter;
    // 包装 数据RecyclerView的Adapter
    private com.telrera.recyclerview.f.a_2 mWrapperAdapter;
    // 数据RecyclerView的Adapter
    private com.telrera.recyclerview.a.c mListAdapter;
     /**
      * Created in getLayoutId; every callback that uses it depends on that having run.
      */
     LoadMoreFooterView statusView;
    /**
     * 初始化Dagger2的component
     *
     * @param appComponent
     */
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerCourseComponent.builder()
                .appComponent(appComponent)
                .courseModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(BaseEntity jzwyInfoBaseEntity) {
        new Gson().toJson(jzwyInfoBaseEntity.getInfo());
        System.out.println();

    }

    @Override
    public void showCourseInfo(CourseJzwyInfo courseJzwyInfo) {

    }


    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showCourseMenu(String title, int loadPage, CourseJzwyInfo.MenuBean menuBean) {
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void appendCourseArticles(int totalPage, List<ArticleBean> articles) {
        // Takes the page number from the callback and appends instead of replacing, so earlier
        // pages stay in the list; this path needs showCourseArticles to have created
        // mLoadMoreAdapter first.
        page=totalPage;
        statusView.reset();
        this.articles.addAll(articles);
        mLoadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The first load uses loadLessonList; retries and load-more use reloadLessonPage, and the
        // empty view uses loadLessonPage.
        this.presenter.loadLessonList(categoryId,1);
    }

    @Override
    public void refreshCourse() {
         statusView.showEnd();
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void showLoading() {
        this.showLoadingDialog();
    }
}
