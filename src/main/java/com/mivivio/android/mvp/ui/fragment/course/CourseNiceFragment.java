/*
 * Shows a paged list of courses. initData asks the presenter for page 1, and the presenter answers
 * through showCourseArticles, which replaces the list, or appendCourseArticles, which adds to it.
 * The first showCourseArticles builds a chain of adapters over the shared articles list: course
 * rows, wrapped by an empty view, wrapped by a load-more footer. Later calls only change that list
 * and notify. The page field is shared by the presenter callbacks and by the footer's load-more
 * and retry handlers, which pass page + 1 to reloadLessons. A RefreshEvent2 of type -10 and a
 * login success both restart from page 1.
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
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerCourseComponent;
import com.mivivio.android.di.module.CourseModule;
import com.mivivio.android.mvp.contract2.CourseView;
import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CourseEntry;
import com.mivivio.android.mvp.model.entity.CourseJzwyInfo;
import com.mivivio.android.mvp.presenter.CoursePresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayCourseActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.widget.LoadMoreFooterView;
import com.mivivio.android.utils.AppEvents.LoginSuccessEvent;
import com.mivivio.android.utils.AppEvents.RefreshEvent2;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品课程Fragment
 **/
public class CourseNiceFragment extends MvpBaseFragment<CoursePresenter> implements CourseView {

    /**
     * Page last set by a presenter callback or by showPageError; the load-more and retry handlers
     * pre-increment it before each request.
     */
    int page = 1;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    /**
     * Created once, in the first showCourseArticles, over the articles list itself, so that list
     * must be changed in place and never reassigned.
     */
    private c courseAdapter;
    private com.telrera.recyclerview.f.a_2 emptyAdapter;
    private com.telrera.recyclerview.f.c loadMoreAdapter;
    LoadMoreFooterView statusView;
    View emptyView;
    /**
     * Backing list shared with courseAdapter: showCourseArticles clears and refills it, and
     * appendCourseArticles adds to its end.
     */
    List<ArticleBean> articles = new ArrayList<>();

    @Override
    public View createView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState) {
        // Inflated before any data arrives because the first showCourseArticles hands this view to
        // the empty-view wrapper.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无课程");
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setTextColor(getResources().getColor(R.color.colorSettingFontC));
        // Built here because showPageError, showCourseArticles and appendCourseArticles all use
        // statusView without a null check.
        statusView = new LoadMoreFooterView(getContext());
        View view = inflater.inflate(R.layout.fragment_course_nice, null);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Always starts at page 1; the reply comes back through showCourseArticles or
        // showPageError.
        presenter.loadLessonsById(1);
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Supplies the presenter that initData and every click and footer handler below call, with
        // this fragment as its view.
        DaggerCourseComponent
                .builder()
                .appComponent(appComponent)
                .courseModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showPageError(int errorCount) {

        // Page is derived from errorCount: an errorCount of 3 leaves page at 2, and the retry
        // click raises it back to 3 and requests that page again.
        this.page = errorCount - 1;

        statusView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                presenter.reloadLessons(++page);
            }
        });
    }

    @Override
    public void showCourseArticles(int nextPageNum, List<ArticleBean> articles1) {
        this.page = nextPageNum;
        // Replaces the whole list, unlike appendCourseArticles, which appends.
        this.articles.clear();
        this.articles.addAll(articles1);

        // The footer is reset before rebuilding or notifying, so an earlier error or end state
        // does not carry over into a fresh first page.
        statusView.reset();

        // The adapters are built only on the first result; on a later full reload they already
        // wrap the refilled articles list.
        if (courseAdapter == null) {
            // 初始化操作
            courseAdapter = new c<ArticleBean>(R.layout.layout_course_nice_list_item, articles) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ArticleBean bean, int position) {

                    // The image loads through the hosting activity, so this binding needs the
                    // fragment to still be attached.
                    GlideArms.with(getActivity())
                            .load(bean.getImg())
                            .into((ImageView) holder.a(R.id.iv_img));

                    holder.a(R.id.tv_title, bean.getTitle());
                    holder.a(R.id.tv_price, "¥" + bean.getPrice());
                    holder.a(R.id.tv_count, bean.getHits() + "人学习过");
                    // isViewright picks the label, 查看 when true and 购买 when false, and the click
                    // handler below branches on the same flag.
                    holder.a(R.id.tv_buy, bean.isViewright() ? "查看" : "购买");

                    // 视图点击
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A logged-out user goes to login whatever the flag says; loginSuccess
                            // then reloads page 1.
                            if (!UserSession.isLoggedIn(getActivity())) {
                                LoginActivity.startAndLogout(getActivity());
                            } else {
                                // For a logged-in user, a true flag opens the article detail and a
                                // false one opens payment, both with the item's a_id.
                                if (bean.isViewright()) {
                                    ArticleDetailActivity.launch(getActivity(), bean.getA_id());
                                } else {
                                    PayCourseActivity.start(getActivity(), bean.getA_id());
                                }
                            }
                        }
                    });
                }
            };


            // 加载空布局
            emptyAdapter = new com.telrera.recyclerview.f.a_2<>(
                    mRecyclerView,
                    courseAdapter,
                    emptyView,
                    new com.telrera.recyclerview.d.a_2() {
                        // The empty view's callback requests page 1 again.
                        @Override
                        public void a(@NonNull View emptyView) {
                            presenter.loadLessonsById(1);
                        }
                    });

            //加载更多布局
            loadMoreAdapter = new com.telrera.recyclerview.f.c<>(
                    mRecyclerView,
                    emptyAdapter,
                    statusView,
                    new com.telrera.recyclerview.d.b_2() {
                        @Override
                        public void a(@NonNull View loadMoreView) {
                            // Requests a page only when statusView exists and its state is neither
                            // 1 nor 2; otherwise the trigger is ignored.
                            if (statusView != null && statusView.state != 2 && statusView.state != 1) {
                                statusView.showLoading();
                                // Pre-increment: with page at 1 this requests page 2. appendCourseArticles
                                // then overwrites page with the presenter's nextPageNum.
                                presenter.reloadLessons(++page);
                            }
                        }
                    });

            loadMoreAdapter.a(2);

            // Nested scrolling is turned off and the layout is a vertical list.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);

            // The outermost wrapper is attached, so the footer and empty view surround the course
            // rows.
            mRecyclerView.setAdapter(loadMoreAdapter);
        } else {
            // The articles list has already been cleared and refilled above, so notifying the
            // outer adapter redraws everything.
            loadMoreAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void appendCourseArticles(int nextPageNum, List<ArticleBean> articles1) {
        // Appends to the list the first showCourseArticles built, so that call must come first,
        // since loadMoreAdapter is created there.
        this.page = nextPageNum;
        statusView.reset();
        this.articles.addAll(articles1);
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshCourse() {
        // Puts the footer into its end state.
        statusView.showEnd();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(getActivity(), message);
    }

    /**
     * 强制刷新
     */
    @Subscribe
    public void refreshByBus(RefreshEvent2 refreshEvent) {
        // Only type -10 reloads page 1; any other type is ignored.
        switch (refreshEvent.getType()) {
            case -10:
                presenter.loadLessonsById(1);
                break;
        }
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent refreshEvent) {
        // After login, the list restarts at page 1.
        presenter.loadLessonsById(1);
    }

    @Override
    public void showCourseMenu(String json, int lesson_parent_id, CourseJzwyInfo.MenuBean info) {
    }

    @Override
    public void showCourseInfo(CourseJzwyInfo info) {

    }

    @Override
    public void showResult(BaseEntity baseEntity) {
        // Converts info to JSON and parses it back as a CourseEntry.
        String content = new Gson().toJson(baseEntity.getInfo());
        CourseEntry course = new Gson().fromJson(content, CourseEntry.class);

        System.out.println();
    }
}
