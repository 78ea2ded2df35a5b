/*
 * Shows five fixed guardianship steps for a child from a GuardChildStartInfo passed as JSON under
 * "params_data". The parsed status number decides each row's look: earlier rows are done, the row
 * at that index is unlocked, and later rows are disabled and locked. A row click opens the screen
 * for that step, which depends on whether an exam was submitted or a teacher order already exists.
 * Exam-result, refresh and family-info-confirm bus events ask the host to reload its start info. A
 * JumpMakeEvent opens the booking screen for the current step when no order exists yet.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.GuardChildStartInfo;
import com.mivivio.android.mvp.model.entity.GuardChildStep;
import com.mivivio.android.mvp.ui.activity.assets.GuardChildStartActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardMakeActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamPeqsByDimensionActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultByStandActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyInfoActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeDetailActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.utils.AppEvents.ExamResultEvent;
import com.mivivio.android.utils.AppEvents.JumpMakeEvent;
import com.mivivio.android.utils.AppEvents.RefreshEvent;
import com.mivivio.android.utils.AppEvents.RefreshEvent3;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 孩子守护之首页
 * </pre>
 */
public class GuardChildStartFragment extends MvpBaseFragment {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;


    /**
     * Filled with the five steps in initData; a row's position, 0 to 4, is compared with
     * currentStatus.
     */
    List<GuardChildStep> steps = new ArrayList<>();
    /**
     * Null when the host is not a GuardChildStartActivity, because onAttach catches the failed
     * cast.
     */
    GuardChildStartActivity activity;
    /**
     * Latest data shown; stays null if the argument JSON fails to parse, which makes onStepClick
     * do nothing.
     */
    private GuardChildStartInfo info;
    /**
     * Index of the unlocked step, and so the count of completed steps; 0 when the status is not a
     * number.
     */
    private int currentStatus;

    /**
     * Serializes info with Gson so it survives in the fragment's arguments; initData parses it
     * back.
     */
    public static GuardChildStartFragment newInstance(GuardChildStartInfo info) {
        GuardChildStartFragment fragment = new GuardChildStartFragment();
        Bundle args = new Bundle();
        args.putString("params_data", new Gson().toJson(info));
        fragment.setArguments(args);
        return fragment;
    }

    private void onStepClick(GuardChildStep step) {
        if (info == null) {
            return;
        }
        switch (step.getId()) {
            // With a host, the form opens with the stage id and the host's child info; without one
            // it opens plainly.
            case "1"://编辑家庭信息
                if (activity != null) {
                    FamilyInfoActivity.startWithChildInfo(getActivity(), info.getStageID(), activity.getChildInfo());
                } else {
                    FamilyInfoActivity.start(getActivity());
                }
                break;
            case "2"://测评
                // An exam counts as done when the submitted exam info has a non-empty docNo; then
                // its result page opens, otherwise the exam starts for this stage.
                if (info.getStageInExam() != null && info.getStageInExam().getSubmitExamInfo() != null && !TextUtils.isEmpty(info.getStageInExam().getSubmitExamInfo().getDocNo())) {//已测评
                    String docNo = info.getStageInExam().getSubmitExamInfo().getDocNo();
                    ExamResultByStandActivity.start(getActivity(), docNo, info.getChildName(), info.getChildBirthday(), "");
                } else {//未测评
                    ExamPeqsByDimensionActivity.startWithStage(getActivity(), info.getChildBirthday(), "2", "", info.getStageID());
                }
                break;
            case "3"://解读报告
                // Steps 3 to 5 follow one pattern: an existing teacher order opens its detail,
                // otherwise the booking screen opens with that stage's bean and the type code "1",
                // "2" or "22".
                GuardChildStartInfo.StageInOrderBean.TeacherOrderedBean ordered = info.getStageInOrder().getTeacherOrdered();
                if (ordered != null) {
                    MakeDetailActivity.start(getActivity(), ordered.getID());
                } else {
                    GuardMakeActivity.start(getActivity(), info.getStageID(), info.getDocNo(), info.getStageInOrder(), getString(R.string.str_make_1), "1");
                }
                break;
            case "4"://老师回访
                ordered = info.getStageInVisit().getTeacherOrdered();
                if (ordered != null) {
                    MakeDetailActivity.start(getActivity(), ordered.getID());
                } else {
                    GuardMakeActivity.start(getActivity(), info.getStageID(), info.getDocNo(), info.getStageInVisit(), getString(R.string.str_make_2), "2");
                }
                break;
            case "5"://老师二次回访
                ordered = info.getStageInVisitAgain().getTeacherOrdered();
                if (ordered != null) {
                    MakeDetailActivity.start(getActivity(), ordered.getID());
                } else {
                    GuardMakeActivity.start(getActivity(), info.getStageID(), info.getDocNo(), info.getStageInVisitAgain(), getString(R.string.str_make_2), "22");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guard_child_start, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            // Only a JsonSyntaxException is caught; info then stays null and no rows are shown.
            info = new Gson().fromJson(getArguments().getString("params_data"), GuardChildStartInfo.class);
        } catch (JsonSyntaxException e) {
            ThrowableExtension.printStackTrace(e);
        }

        steps.add(new GuardChildStep("1", "1、  填写", "家庭信息采集表"));
        steps.add(new GuardChildStep("2", "2、  测评", "家庭教育指标安全测评"));
        steps.add(new GuardChildStep("3", "3、  解读", "测评师解读报告"));
        steps.add(new GuardChildStep("4", "4、  回访", "测评回访"));
        steps.add(new GuardChildStep("5", "5、  回访", "测评师二次回访"));
        if (info != null) {
            showInfo(info);
        }
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    public void showInfo(GuardChildStartInfo info) {
        this.info = info;
        try {
            // Integer.parseInt also throws NumberFormatException for null, so a missing status
            // falls back to 0 as well.
            currentStatus = Integer.parseInt(info.getStatus());
        } catch (NumberFormatException e) {
            currentStatus = 0;
        }
        // Built once; later calls only notify so that rows rebind against the new currentStatus.
        // For example, status "2" marks rows 0 and 1 done, unlocks row 2, and locks rows 3 and 4.
        if (stepAdapter == null) {
            stepAdapter = new c<GuardChildStep>(R.layout.layout_step_item, steps) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull GuardChildStep item, int position) {
                    holder.a(R.id.tv_step, item.getStep());
                    holder.a(R.id.tv_desc, item.getDec());
                    // The gray background is set first on every bind because rows are reused; only
                    // done rows replace it.
                    holder.b(R.id.ll_content, R.drawable.shape_bt_gray_boder);
                    if (position < currentStatus) {
                        holder.a().setEnabled(true);
                        holder.c(R.id.tv_step, getResources().getColor(R.color.colorWhite));
                        holder.c(R.id.tv_desc, getResources().getColor(R.color.colorWhite));
                        holder.b(R.id.ll_content, R.drawable.shape_base_bt_bg);
                        holder.a(R.id.iv_icon, R.drawable.icon_done);
                    } else if (position == currentStatus) {
                        holder.a().setEnabled(true);
                        holder.c(R.id.tv_step, getResources().getColor(R.color.colorSettingFontC));
                        holder.c(R.id.tv_desc, getResources().getColor(R.color.colorSettingFontC));
                        holder.a(R.id.iv_icon, R.drawable.icon_unlock);
                    } else {
                        holder.a().setEnabled(false);
                        holder.c(R.id.tv_step, getResources().getColor(R.color.colorSettingFontC));
                        holder.c(R.id.tv_desc, getResources().getColor(R.color.colorSettingFontC));
                        holder.a(R.id.iv_icon, R.drawable.icon_lock);
                    }

                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onStepClick(item);
                        }
                    });
                }
            };
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(stepAdapter);
        } else {
            stepAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null until the first showInfo call.
     */
    private c<GuardChildStep> stepAdapter;

    @Subscribe
    public void jumpMake(JumpMakeEvent event) {
        // Status 2, 3 or 4 is the index of steps "3", "4" and "5", so this opens the same booking
        // screen as onStepClick, and only when no teacher order exists; other statuses do nothing.
        switch (currentStatus) {
            case 2:
                if (info.getStageInOrder().getTeacherOrdered() == null) {
                    GuardMakeActivity.start(getActivity(), info.getStageID(), info.getDocNo(), info.getStageInOrder(), getString(R.string.str_make_1), "1");
                }
                break;
            case 3:
                if (info.getStageInVisit().getTeacherOrdered() == null) {
                    GuardMakeActivity.start(getActivity(), info.getStageID(), info.getDocNo(), info.getStageInVisit(), getString(R.string.str_make_2), "2");
                }
                break;
            case 4:
                if (info.getStageInVisitAgain().getTeacherOrdered() == null) {
                    GuardMakeActivity.start(getActivity(), info.getStageID(), info.getDocNo(), info.getStageInVisitAgain(), getString(R.string.str_make_2), "22");
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host of another type is logged, leaving activity null so that onStepClick uses the
            // plain family-info start.
            activity = (GuardChildStartActivity) context;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Subscribe
    public void refreshByBus(ExamResultEvent event) {
        if (activity != null) {
            activity.loadStartInfo();
        }
    }

    @Subscribe
    public void refreshByBus(RefreshEvent event) {
        if (activity != null) {
            activity.loadStartInfo();
        }
    }

    @Subscribe
    public void refreshByBus(RefreshEvent3 event) {
        //编辑了表单
        if ("UserProtectedChildFamilyInfoConfirm".equals(event.type) && activity != null) {
            activity.loadStartInfo();
        }
    }
}
