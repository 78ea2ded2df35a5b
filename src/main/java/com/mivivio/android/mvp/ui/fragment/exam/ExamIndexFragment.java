/*
 * Builds the exam home page. initData hides the content and asks the presenter for exam types.
 * showEntity parses the reply into groups: the group with examType 0 becomes indexInfo and all
 * others go into subjects. It then fills a horizontal hot list from indexInfo and a vertical list
 * of subject sections, each with its own nested list of exams built by bindExamRow. Tapping an
 * exam opens ExamDetailActivity, and a section's more button asks a hosting ExamIndexActivity to
 * select that type's tab. The paging callbacks of ExamView are empty here.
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

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.mivivio.android.mvp.ui.activity.exam.ExamIndexActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExamIndexFragment extends MvpBaseFragment<ExamPresenter> implements ExamView {


    @BindView(R.id.recyclerview_hot)
    RecyclerView mRecyclerViewHot;
    @BindView(R.id.recyclerview_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.ll_content)
    View ll_content;

    /**
     * Groups other than type 0; they back the section adapter and are cleared and refilled when a
     * non-null reply is parsed.
     */
    List<ExamIndexInfo> subjects = new ArrayList<>();
    /**
     * Group with examType 0; it keeps its earlier value when a new reply has none.
     */
    ExamIndexInfo indexInfo;


    @Override
    public View createView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_index, null);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Content stays hidden until showEntity has filled the lists.
        ll_content.setVisibility(View.GONE);
        // The reply arrives in showEntity, which shows the content again.
        presenter.loadExamTypes();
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
        String json = new Gson().toJson(baseEntity.getInfo());
        try {
            // Info is turned back into JSON and parsed as a list of ExamIndexInfo through a
            // TypeToken, so the generic element type is kept.
            Type type = new TypeToken<List<ExamIndexInfo>>() {
            }.getType();

            List<ExamIndexInfo> exams = new Gson().fromJson(json, type);
            // A null parse result leaves subjects and indexInfo as they were.
            if (exams != null) {
                subjects.clear();
                for (ExamIndexInfo info : exams) {
                    // Example: types 0, 1 and 6 give indexInfo the type-0 group and subjects the
                    // other two, in order; if several groups have type 0, the last one wins.
                    if (info.getExamType() == 0) {
                        indexInfo = info;
                    } else {
                        subjects.add(info);
                    }
                }
            }
        } catch (Exception e) {

        }

        // This runs even after a parse exception, so the lists are built from whatever earlier
        // data remains.
        ll_content.setVisibility(View.VISIBLE);
        // Both lists get new adapters on every showEntity call.
        initHotList();
        initSubjectList();
    }

    @Override
    public void showExams(int nextPageNum, List<ExamIndexInfo.ExamListBean> exams) {

    }

    @Override
    public void appendExams(int nextPageNum, List<ExamIndexInfo.ExamListBean> exams) {

    }

    @Override
    public void showExamError(String json) {

    }

    @Override
    public void refreshExams() {

    }

    @Override
    public void showPageError(int errorCount) {

    }

    private void initHotList() {

        // The hot list is skipped when no type-0 group has arrived.
        if (mRecyclerViewHot != null && indexInfo != null) {
            c adapter = new c<ExamIndexInfo.ExamListBean>(R.layout.fragment_exam_index_hot_item, indexInfo.getExamList()) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ExamIndexInfo.ExamListBean list, int position) {

                    holder.a(R.id.tv_title, list.getSubject());
                    holder.a(R.id.tv_count, list.getExamInt() + "人测过");

                    GlideArms.with(getContext())
                            .load(list.getImgUrl())
                            .into((ImageView) holder.a(R.id.iv_img));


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

            mRecyclerViewHot.setHasFixedSize(true);
            mRecyclerViewHot.setNestedScrollingEnabled(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // The hot list scrolls horizontally; the lists below are vertical.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerViewHot.setLayoutManager(layoutManager);

            mRecyclerViewHot.setAdapter(adapter);
        }

    }

    private void initSubjectList() {


        // A new adapter is built on each call, over the subjects list.
        c adapter = new c<ExamIndexInfo>(R.layout.fragment_exam_index_sub_item, subjects) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ExamIndexInfo list, int position) {

                holder.a(R.id.tv_title, list.getTypeName());

                // Each section row holds its own RecyclerView, which bindExamRow fills every time
                // the row is bound.
                final RecyclerView recyclerView = (RecyclerView) holder.a(R.id.recyclerview_item);

                // The type is passed as a string because bindExamRow compares it with "6".
                bindExamRow(recyclerView, list.getExamList(), list.getExamType() + "", list.getTypeName());

                holder.a(R.id.ll_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only acts when the host is an ExamIndexActivity; under any other host
                        // the tap does nothing.
                        if (getActivity() instanceof ExamIndexActivity)
                            ((ExamIndexActivity) getActivity()).selectTab(list.getExamType() + "");
                    }
                });
            }
        };

        mRecyclerViewList.setHasFixedSize(true);
        mRecyclerViewList.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewList.setLayoutManager(layoutManager);

        mRecyclerViewList.setAdapter(adapter);
    }

    private void bindExamRow(RecyclerView mRecyclerViewList, List<ExamIndexInfo.ExamListBean> exams, final String examType, final String typeName) {

        // A fresh adapter replaces the nested list's adapter each time its section row is bound.
        c adapter = new c<ExamIndexInfo.ExamListBean>(R.layout.fragment_exam_list_item, exams) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ExamIndexInfo.ExamListBean list, int position) {

                holder.a(R.id.tv_title, list.getSubject());
                holder.a(R.id.tv_scontent, list.getScontent());
                holder.a(R.id.tv_count, list.getExamInt() + "人测过");

                GlideArms.with(getContext())
                        .load(list.getImgUrl())
                        .into((ImageView) holder.a(R.id.iv_img));


                // For section type "6" the price with ¥ is shown; other sections show the
                // section's type name instead.
                holder.a(R.id.tv_price, "6".equals(examType) ? "¥" + list.getPrice() : typeName);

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

        // Each nested list gets fixed size, no nested scrolling and its own vertical layout
        // manager.
        mRecyclerViewList.setHasFixedSize(true);
        mRecyclerViewList.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewList.setLayoutManager(layoutManager);

        mRecyclerViewList.setAdapter(adapter);

    }


    @Override
    public void showExamInfo(ExamBaseEntity info) {

    }

}
