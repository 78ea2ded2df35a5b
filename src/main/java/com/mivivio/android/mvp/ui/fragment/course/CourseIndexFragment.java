/*
 * Shows a paged list of articles for one of three course categories, chosen with radio tabs. Tab
 * changes, retries and footer taps ask the presenter for a page, and the CourseView callbacks
 * below put results into the shared articles list and set the footer view's state. The first page
 * result builds the adapter chain once: the item adapter, wrapped with the empty view, wrapped
 * again with the footer. Later results only change articles in place and notify the outer wrapper.
 * page and categoryId hold the paging position, so footer taps and retries stay in the current
 * category.
 */
package com.mivivio.android.mvp.ui.fragment.course;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.f.c;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerCourseComponent;
import com.mivivio.android.di.module.CourseModule;
import com.mivivio.android.mvp.contract2.CourseView;
import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CourseJzwyInfo;
import com.mivivio.android.mvp.presenter.CoursePresenter;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.widget.LoadMoreFooterView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseIndexFragment extends MvpBaseFragment<CoursePresenter> implements RadioGroup.OnCheckedChangeListener, CourseView {

    @BindView(R.id.rg_tab)
    protected RadioGroup mRadioGroup;
    @BindView(R.id.rb_tab_1)
    protected RadioButton mRadioButton1;
    @BindView(R.id.rb_tab_2)
    protected RadioButton mRadioButton2;
    @BindView(R.id.rb_tab_3)
    protected RadioButton mRadioButton3;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;


    /**
     * Footer passed to the load-more wrapper; its state field gates next-page requests, and the
     * page callbacks reset it or switch it to loading, error or end.
     */
    LoadMoreFooterView loadingView;
    /**
     * Passed to the empty-state wrapper; inflated and labelled in createView.
     */
    View emptyView;
    private com.telrera.recyclerview.f.a_2 emptyWrapper;
    private c loadMoreWrapper;
    private com.telrera.recyclerview.a.c adapter;
    /**
     * Last page the list holds. It is incremented just before each next-page request and lowered
     * by one on failure, so a retry asks for the same page again.
     */
    int page = 1;
    /**
     * The single list instance handed to the adapter; every later update changes this list in
     * place.
     */
    List<ArticleBean> articles = new ArrayList<>();
    /**
     * Category of the list on screen; retries and next-page requests all read it.
     */
    private String categoryId = "283";

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so it has no layout params until they are set to fill the
        // list area on the next line.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无课程");
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setTextColor(getResources().getColor(R.color.colorSettingFontC));
        // Created here, before any load starts, because every page callback below calls into it.
        loadingView = new com.mivivio.android.mvp.ui.widget.LoadMoreFooterView(getContext());

        return inflater.inflate(R.layout.fragment_course_index, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        AutoUtils.auto(mRadioGroup);
        AutoUtils.auto(mRadioButton1);
        AutoUtils.auto(mRadioButton2);
        AutoUtils.auto(mRadioButton3);
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioButton2.setChecked(true);
        // Stored so that later retries and next-page requests use the same category as this first
        // load.
        this.categoryId = "283";
        presenter.loadLessonPage("283", 1);
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Injects this fragment's dependencies through a component built from the app-wide
        // component and a CourseModule that receives this fragment as its view.
        DaggerCourseComponent
                .builder()
                .appComponent(appComponent)
                .courseModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showPageError(int page) {

        // Steps page back by one so the retry's prefix increment lands on the failed page: page 3
        // fails, page becomes 2, and a tap requests 3.
        this.page = page - 1;
        loadingView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading();
                presenter.reloadLessonPage(categoryId, ++CourseIndexFragment.this.page);
            }
        });
    }

    @Override
    public void showCourseMenu(String code, int index, CourseJzwyInfo.MenuBean menu) {

    }

    @Override
    public void showCourseInfo(CourseJzwyInfo jzwyInfo) {

    }

    @Override
    public void showCourseArticles(int page, List<ArticleBean> list) {
        this.page = page;
        // Replaces rather than appends, so a new first page or a tab switch drops the earlier
        // items.
        articles.clear();
        articles.addAll(list);
        // Reset on every fresh result, so a footer state left from an earlier page or category
        // does not carry over.
        loadingView.reset();
        // The chain is built only on the first result; later results reuse it and just notify.
        if (adapter == null) {
            adapter = new com.telrera.recyclerview.a.c<ArticleBean>(R.layout.layout_course_index_list_item, articles) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c listHolder, @NonNull final ArticleBean course, int position) {
                    // Each row loads the image, sets title and hit count, and opens the article
                    // detail for that article's id on tap.
                    GlideArms.with(CourseIndexFragment.this.getActivity())
                            .load(course.getImg())
                            .into((ImageView) listHolder.a(R.id.iv_img));
                    listHolder.a(R.id.tv_title, course.getTitle());
                    listHolder.a(R.id.tv_count, course.getHits());
                    listHolder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArticleDetailActivity.launch(CourseIndexFragment.this.getActivity(), course.getA_id());
                        }
                    });
                }
            };
            // The empty-state wrapper gets the item adapter and emptyView; its callback reloads
            // page 1 of the current category.
            emptyWrapper = new com.telrera.recyclerview.f.a_2<>(mRecyclerView, adapter, emptyView, new com.telrera.recyclerview.d.a_2() {
                @Override
                public void a(@NonNull View view) {
                    presenter.loadLessonPage(categoryId, 1);
                }
            });
            // Outermost wrapper, around the empty-state wrapper with the footer; it is the one set
            // on the RecyclerView and the one notified after updates.
            loadMoreWrapper = new c<>(mRecyclerView, emptyWrapper, loadingView, new com.telrera.recyclerview.d.b_2() {
                @Override
                public void a(@NonNull View view) {
                    // load the next page only when the footer is in neither state 2 nor state 1
                    if (loadingView != null && loadingView.state != 2
                            && loadingView.state != 1) {
                        // When the check passes, page is incremented before the request, so with
                        // page at 2 the request is for page 3.
                        loadingView.showLoading();
                        presenter.reloadLessonPage(categoryId, ++CourseIndexFragment.this.page);
                    }
                }
            });
            loadMoreWrapper.a(2);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(loadMoreWrapper);

        } else {

            // Notifying the outermost wrapper refreshes every layer after articles was changed in
            // place.
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void appendCourseArticles(int page, List<ArticleBean> list) {
        // Needs showCourseArticles to have run, since loadMoreWrapper is only created there; new
        // items go to the end of the same list.
        this.page = page;

        loadingView.reset();
        articles.addAll(list);
        loadMoreWrapper.notifyDataSetChanged();

    }

    @Override
    public void refreshCourse() {
        // Only switches the footer to its end display; the list is left as it is.
        loadingView.showEnd();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(getActivity(), message);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab maps to one category id. Switching stores it and loads page 1, which
        // showCourseArticles uses to replace the list; an id matching no case changes nothing.
        switch (checkedId) {
            case R.id.rb_tab_1:
                this.categoryId = "285";
                presenter.loadLessonPage("285", 1);
                break;
            case R.id.rb_tab_2:
                this.categoryId = "283";
                presenter.loadLessonPage("283", 1);
                break;
            case R.id.rb_tab_3:
                this.categoryId = "284";
                presenter.loadLessonPage("284", 1);
                break;
        }
    }

    @Override
    public void showResult(BaseEntity entity) {
        System.out.println();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
