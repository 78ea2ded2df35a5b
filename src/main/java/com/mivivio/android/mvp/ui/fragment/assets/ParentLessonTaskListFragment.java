/*
 * Shows a parent's homework feedback: a RecyclerView of work status rows and an exam summary
 * section. newInstance stores the WorklistBean as JSON plus a message. initData parses it and
 * falls back to an empty list, then setupContent fills the rows, the empty view's message and the
 * exam section. Tapping a row's detail link opens UserStudyPlayActivity, and tapping the score
 * opens ExamDetailActivity.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.telrera.recyclerview.f.a_2;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.ParentLessonDataBean;
import com.mivivio.android.mvp.ui.activity.assets.UserStudyPlayActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamDetailActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ParentLessonTaskListFragment extends MvpBaseFragment {

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerview;
    @BindView(R.id.Subject)
    protected TextView mTvSubject;
    @BindView(R.id.Score)
    protected TextView mTvScore;
    @BindView(R.id.memo)
    protected TextView mTvmemo;
    @BindView(R.id.ll_exam)
    protected LinearLayout mLlExam;
    @BindView(R.id.tv_no_exam)
    protected TextView mTvNoExam;

    private a_2 adapter;
    private View emptyView;
    private TextView emptyText;
    private String msg;
    private List<ParentLessonDataBean.WorklistBean.WorkStatusBean> workStatusList;
    private ParentLessonDataBean.WorklistBean worklist;

    /**
     * A null worklistBean is stored as the JSON "null", which initData reads back as null, giving
     * an empty list and a hidden exam section.
     */
    public static ParentLessonTaskListFragment newInstance(ParentLessonDataBean.WorklistBean worklistBean, String msg) {
        ParentLessonTaskListFragment fragment = new ParentLessonTaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_worklist", new Gson().toJson(worklistBean));
        bundle.putString("key_msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent drops the root's layout params, so match-parent size is set
        // by hand.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        return inflater.inflate(R.layout.fragment_parent_lesson_task_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            worklist = new Gson().fromJson(getArguments().getString("key_worklist"), ParentLessonDataBean.WorklistBean.class);
        } catch (JsonSyntaxException e) {
            // On malformed JSON, worklist stays null and is handled like a missing worklist.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        msg = getArguments().getString("key_msg");
        // Two cases end in an empty row list: no worklist at all, or a worklist whose
        // getWorkStatus is null.
        if (worklist!=null){
            workStatusList = worklist.getWorkStatus();
            if (workStatusList == null) {
                workStatusList = new ArrayList<>();
            }
        }else {
            workStatusList = new ArrayList<>();
        }
        // setupContent reads recyclerview and the exam views, so those views must already be bound
        // when initData runs.
        setupContent();
    }

    private void setupContent() {
        if (emptyText != null) {
            emptyText.setText(msg);
        }
        // The overridden a runs for each work status row, passing pv_name, operation situation,
        // angel feedback, after-class question and score with their view ids, then styling
        // checkdetail as a link.
        c adapter = new c<ParentLessonDataBean.WorklistBean
                .WorkStatusBean>(R.layout
                .fragment_parent_lesson_task_list_item, workStatusList) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ParentLessonDataBean.WorklistBean
                    .WorkStatusBean workStatus, int position) {
                holder.a(R.id.tv_pvname, workStatus.getPv_name());
                holder.a(R.id.operationsituation, workStatus.getOperationSituation());
                holder.a(R.id.angelfeedback, workStatus.getAngelFeedback());
                holder.a(R.id.afterclassquestion, workStatus.getAfterClassQuestion());
                // Concatenation turns the score into a String; for example, 85 becomes "85".
                holder.a(R.id.score, "" + workStatus.getScore());
                //文字加下划线
                TextView tvCheckDetail = (TextView) holder.a(R.id.checkdetail);
                // setFlags replaces every paint flag with underline alone, which is why
                // anti-aliasing is switched back on in the next line.
                tvCheckDetail.getPaint().setFlags(
                        Paint.UNDERLINE_TEXT_FLAG); //下划线
                tvCheckDetail.getPaint().setAntiAlias(true);//抗锯齿
                holder.a(R.id.checkdetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看详情
                        UserStudyPlayActivity.start(getActivity(), workStatus.getPlayID());
                    }
                });
            }
        };
        // The work status rows and emptyView go to a_2, and that object becomes the RecyclerView's
        // adapter.
        this.adapter = new a_2<>(recyclerview, adapter, emptyView, null);
        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(this.adapter);
        // With a worklist, the exam block is shown and getExamStatus is expected to be non-null;
        // without one, the whole block is hidden.
        if (worklist != null) {
            mLlExam.setVisibility(View.VISIBLE);
            // Status 1 fills subject, score and memo and hides the no-exam text; any other status
            // shows the no-exam text and leaves those three views unset.
            if (worklist.getExamStatus().getStatus()==1){
                mTvNoExam.setVisibility(View.GONE);
                mTvSubject.setText(worklist.getExamStatus().getSubject());
                mTvScore.setText(worklist.getExamStatus().getScore());
                mTvmemo.setText(worklist.getExamStatus().getMemo());

                mTvScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看详情
                        ExamDetailActivity.start(getActivity(), "", worklist.getExamStatus().getExamID(), "");
                    }
                });
            }else {
                mTvNoExam.setVisibility(View.VISIBLE);
            }
        } else {
            mLlExam.setVisibility(View.GONE);
        }
    }
}
