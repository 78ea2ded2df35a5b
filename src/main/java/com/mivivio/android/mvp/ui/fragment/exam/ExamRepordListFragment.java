/*
 * Shows a list of exam report records parsed from a JSON string in the fragment arguments, and
 * opens a result detail screen when a row's report link is tapped. initData parses the "data"
 * argument into reportList, reads "typeId", and only then builds the list, because every row reads
 * typeId while it is drawn. A tap on a row's report text asks the presenter for that record's
 * result by doc number. The answer comes back through showExamInfo, which turns it into an
 * ExamResultDetailBean and picks the detail activity by exam type.
 */
package com.mivivio.android.mvp.ui.fragment.exam;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;
import com.mivivio.android.mvp.model.entity.ExamReportListBean;
import com.mivivio.android.mvp.model.entity.ExamResultDetailBean;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamResultDetailByFunActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.utils.rxtool.DateTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Of the ExamView callbacks, only showExamInfo does any work here; the presenter it reports to is
 * injected in setupComponent.
 */
public class ExamRepordListFragment extends MvpBaseFragment<ExamPresenter> implements ExamView {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerViewList;
    /**
     * Backs the adapter; initData fills it once, before the adapter is created, so the first
     * layout already holds every parsed record.
     */
    List<ExamReportListBean> reportList = new ArrayList<>();
    /**
     * Taken from the arguments; the value "2" adds the status, child name and stage time lines to
     * every row.
     */
    private String typeId;


    private void initRecyclerView() {
        // The same reportList instance is handed to the adapter together with the row layout.
        c adapter = new c<ExamReportListBean>(R.layout.fragment_exam_report_list_item,
                reportList) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c viewHolder, @NonNull final ExamReportListBean entityBean, int itemPosition) {
                viewHolder.a(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The submit time is formatted before it goes into the time label.
                String date = DateTool.formatDateTime(entityBean.getSubmittime());
                ((TextView) viewHolder.a(R.id.tv_name)).setText(Html.fromHtml(getResources().getString(R.string.str_exam_subject, entityBean.getSubject())));
                ((TextView) viewHolder.a(R.id.tv_no)).setText(Html.fromHtml(getResources().getString(R.string.str_exam_docNo, entityBean.getDocNo())));
                ((TextView) viewHolder.a(R.id.tv_time)).setText(Html.fromHtml(getResources().getString(R.string.str_exam_submittime, date)));
                ((TextView) viewHolder.a(R.id.tv_result)).setText(Html.fromHtml(getResources().getString(R.string.str_exam_score, entityBean.getScore())));
                ((TextView) viewHolder.a(R.id.tv_report)).setText(Html.fromHtml(getResources().getString(R.string.str_exam_url)));
                // The constant is on the left, so a missing typeId (null) falls into the else
                // branch instead of throwing.
                if ("2".equals(typeId)) {
                    viewHolder.a(R.id.tv_status, true);
                    viewHolder.a(R.id.tv_childName, true);
                    viewHolder.a(R.id.tv_stageTime, true);
                    ((TextView) viewHolder.a(R.id.tv_status)).setText(
                            Html.fromHtml(getResources().getString(R.string.str_exam_status, entityBean.getStatus())));
                    ((TextView) viewHolder.a(R.id.tv_childName)).setText(
                            Html.fromHtml(getResources().getString(R.string.str_exam_childName, entityBean.getChildName())));
                    ((TextView) viewHolder.a(R.id.tv_stageTime)).setText(
                            Html.fromHtml(getResources().getString(R.string.str_exam_stageTime, entityBean.getStageTime())));
                } else {
                    viewHolder.a(R.id.tv_status, false);
                    viewHolder.a(R.id.tv_childName, false);
                    viewHolder.a(R.id.tv_stageTime, false);
                }
                // entityBean is final and captured, so the click always sends the doc number of
                // the bean this row was bound with, even after the holder is reused.
                viewHolder.a(R.id.tv_report, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply is asynchronous and arrives later in showExamInfo.
                        presenter.loadExamResult(entityBean.getDocNo());
                    }
                });
            }
        };
        // Nested scrolling is turned off and a vertical LinearLayoutManager is set before the
        // adapter is attached.
        mRecyclerViewList.setNestedScrollingEnabled(false);
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewList.setAdapter(adapter);

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exam_report_list, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The anonymous TypeToken subclass keeps the generic List<ExamReportListBean> type for
        // Gson, which a plain class literal can't carry because of erasure.
        Type type = new TypeToken<List<ExamReportListBean>>() {
        }.getType();
        // getArguments() must be non-null; a missing "data" string makes Gson return null, and an
        // array such as "[]" gives an empty list.
        List<ExamReportListBean> examReportListBeans = new Gson().fromJson(getArguments().getString("data"), type);
        typeId = getArguments().getString("typeId");
        // On null nothing is added, and the list is still built, with no rows.
        if (examReportListBeans != null) {
            reportList.addAll(examReportListBeans);
        }
        // Must run after typeId is set, because the rows read it.
        initRecyclerView();
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with an ExamModule bound to this fragment and injects the
        // fragment's fields, presenter included.
        ActivityComponent.builder()
                .appComponent(appComponent)
                .examModule(new ExamModule(this))
                .build()
                .inject(this);
    }

    /**
     * This fragment only ever asks the presenter for an exam result, so these list and state
     * callbacks do nothing.
     */
    @Override
    public void showPageError(int type) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showExams(int type, List<ExamIndexInfo.ExamListBean> examsBeans) {

    }

    @Override
    public void appendExams(int type, List<ExamIndexInfo.ExamListBean> examsBeans) {

    }

    @Override
    public void showExamError(String type) {

    }

    @Override
    public void refreshExams() {

    }

    @Override
    public void showExamInfo(ExamBaseEntity examBaseEntity) {
        // getData() is converted back to JSON and parsed again, so whatever runtime type Gson gave
        // it (such as a map) becomes an ExamResultDetailBean.
        String examlistData = new Gson().toJson(examBaseEntity.getData());
        ExamResultDetailBean bean = new Gson().fromJson(examlistData, ExamResultDetailBean.class);
        // An exam type of "7" opens ExamResultDetailByFunActivity; any other value, null included,
        // opens ExamResultDetailActivity.
        if("7".equals(bean.getExamType())){
            ExamResultDetailByFunActivity.launch(getActivity(),bean);
        }else{
            ExamResultDetailActivity.start(getActivity(), bean);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showEntity(String type, BaseEntity entity) {

    }

    @Override
    public void hideLoading() {

    }
}
