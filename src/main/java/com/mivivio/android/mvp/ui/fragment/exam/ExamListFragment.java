/*
 * Shows one exam type's list with paging. initData reads the ExamType argument and asks for page 1
 * with getExamList. The reply comes through showExams, which replaces the list, or appendExams,
 * which adds to it. The first showExams builds a chain over the shared exams list: rows, wrapped
 * by an empty view, wrapped by a load-more footer. The footer requests later pages with
 * loadExamQuestions and getMoreExamList. refreshExams and showPageError switch the footer to its
 * end or error state.
 */
package com.mivivio.android.mvp.ui.fragment.exam;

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
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.activity.exam.ExamDetailActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class ExamListFragment extends MvpBaseFragment<ExamPresenter> implements ExamView {


    @BindView(R.id.recyclerview_list)
    protected RecyclerView mRecyclerViewList;
    /**
     * Created once, in the first showExams, over the exams list itself, so that list must be
     * changed in place and never reassigned.
     */
    private c examAdapter;
    private com.telrera.recyclerview.f.a_2 emptyAdapter;
    private com.telrera.recyclerview.f.c loadMoreAdapter;
    LoadMoreFooterView statusView;
    View emptyView;
    /**
     * Backing list shared with examAdapter.
     */
    List<ExamIndexInfo.ExamListBean> exams = new ArrayList<>();
    /**
     * Read from the arguments in initData and sent with every request.
     */
    private String examType = "";
    /**
     * Current page number. Presenter callbacks set it; load-more changes it before requesting,
     * and the retry click requests it again.
     */
    int page = 1;


    @Override
    public View createView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_list, null);

        // Built up front because showExams, appendExams and showPageError use statusView
        // without a null check.
        statusView = new LoadMoreFooterView(getActivity());

        // 空view
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("列表暂无数据");

        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Needs arguments set before the fragment starts; if there are none, getArguments() is
        // null and this throws.
        examType = getArguments().getString("ExamType");
        // The first page goes through getExamList, while later pages and retries go through
        // loadExamQuestions with getMoreExamList.
        presenter.loadExamList("getExamList", 1, examType);
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        ActivityComponent
                .builder()
                .appComponent(appComponent)
                .examModule(new ExamModule(this))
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
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(getContext(), message);
    }

    @Override
    public void showEntity(String key, BaseEntity baseEntity) {

    }

    @Override
    public void showExams(int nextPageNum, List<ExamIndexInfo.ExamListBean> exams1) {
        this.page = nextPageNum;

        // The footer is reset first so an earlier error or end state does not carry over into a
        // fresh first page.
        statusView.reset();
        // Replaces the list. appendExams appends instead.
        this.exams.clear();
        this.exams.addAll(exams1);

        // The adapters are built only on the first result; a later full reload only needs the
        // notify below.
        if (examAdapter == null) {
            examAdapter = new c<ExamIndexInfo.ExamListBean>(R.layout.fragment_exam_list_item, exams) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ExamIndexInfo.ExamListBean list, int position) {

                    holder.a(R.id.tv_title, list.getSubject());
                    holder.a(R.id.tv_scontent, list.getScontent());
                    holder.a(R.id.tv_count, list.getExamInt() + "人测过");

                    GlideArms.with(getContext())
                            .load(list.getImgUrl())
                            .into((ImageView) holder.a(R.id.iv_img));


                    // Uses the item's own type and type title, not a section's, to choose between
                    // a ¥ price and the title.
                    holder.a(R.id.tv_price, "6".equals(list.getExamType()) ? "¥" + list.getPrice() : list.getExamType_Title());

                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ExamDetailActivity.start(
                                    getActivity(),
                                    list.getExamType(),
                                    list.getViewID(),
                                    list.getApi_name()
                            );
                        }
                    });

                }
            };


            // 加载空布局
            emptyAdapter = new com.telrera.recyclerview.f.a_2<>(
                    mRecyclerViewList,
                    examAdapter,
                    emptyView,
                    new com.telrera.recyclerview.d.a_2() {
                        // The empty view's callback reloads page 1 of the same type through
                        // getExamList.
                        @Override
                        public void a(@NonNull View emptyView) {
                            presenter.loadExamList("getExamList", 1, examType);
                        }
                    });

            //加载更多布局
            loadMoreAdapter = new com.telrera.recyclerview.f.c<>(
                    mRecyclerViewList,
                    emptyAdapter,
                    statusView,
                    new com.telrera.recyclerview.d.b_2() {
                        @Override
                        public void a(@NonNull View loadMoreView) {
                            // Requests a page only when statusView exists and its state is neither
                            // 1 nor 2.
                            if (statusView != null && statusView.state != 2 && statusView.state != 1) {
                                statusView.showLoading();
                                // Pre-increment: with page at 1 this requests page 2. appendExams
                                // then sets page to the presenter's nextPageNum.
                                presenter.loadExamQuestions("getMoreExamList", ++page, examType);
                            }
                        }
                    });

            loadMoreAdapter.a(2);

            // Nested scrolling is turned off and the layout is a vertical list; the outermost
            // wrapper is then attached.
            mRecyclerViewList.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerViewList.setLayoutManager(layoutManager);

            mRecyclerViewList.setAdapter(loadMoreAdapter);
        } else {
            // The exams list has already been refilled above, so notifying the outer adapter
            // redraws it.
            loadMoreAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void appendExams(int nextPageNum, List<ExamIndexInfo.ExamListBean> exams1) {
        // Relies on an earlier showExams, because loadMoreAdapter is created there.
        this.page = nextPageNum;
        statusView.reset();
        this.exams.addAll(exams1);
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void showExamError(String json) {

    }

    @Override
    public void refreshExams() {
        // Puts the footer into its end state when it exists.
        if (statusView != null)
            statusView.showEnd();
    }

    @Override
    public void showPageError(int errorCount) {
        // The footer shows an error whose click sends the request again.
        statusView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // page still holds the failed request's page, so the failed page is retried.
                presenter.loadExamQuestions("getMoreExamList", page, examType);
            }
        });
    }

    @Override
    public void showExamInfo(ExamBaseEntity info) {

    }

}
