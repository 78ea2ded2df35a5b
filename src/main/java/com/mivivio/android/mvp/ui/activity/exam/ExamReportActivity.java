/*
 * Shows the user's assessment reports, with one tab per report type. initData asks the presenter
 * for the report. showEntity converts the returned info to ExamReportInfo through JSON and, when a
 * type list exists, setupTabs builds one ExamRepordListFragment page per type. Each page receives
 * its type's list as JSON and its id as text, and the pager is then attached to the tab strip. The
 * other ExamView callbacks are left empty.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;
import com.mivivio.android.mvp.model.entity.ExamReportInfo;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.fragment.exam.ExamRepordListFragment;

import java.util.List;

/**
 * 我的测评
 */
public class ExamReportActivity extends MvpBaseActivity<ExamPresenter> implements ExamView {
    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;

    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;

    /**
     * The last report converted in showEntity; null until that call.
     */
    ExamReportInfo reportInfo;

    /**
     * Takes no extras, because all content comes from loadExamReport.
     */
    public static final void start(Context context) {
        Intent intent = new Intent(context, ExamReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exam_report;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent).examModule(new ExamModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter.loadExamReport();
    }

    @Override
    public void showEntity(String action, BaseEntity entity) {
        // The info is serialized and read again so that whatever type getInfo returns becomes
        // ExamReportInfo; a null type list leaves the tabs unbuilt.
        String json = new Gson().toJson(entity.getInfo());
        reportInfo = new Gson().fromJson(json, ExamReportInfo.class);
        if (reportInfo != null && reportInfo.getTypelist() != null) {
            setupTabs(reportInfo.getTypelist());
        }
    }

    @Override
    public void appendExams(int index, List<ExamIndexInfo.ExamListBean> data) {
    }

    @Override
    public void refreshExams() {
    }

    @Override
    public void showExamInfo(ExamBaseEntity info) {
    }

    @Override
    public void showExamError(String msg) {
    }

    @Override
    public void showPageError(int index) {
    }

    @Override
    public void showExams(int index, List<ExamIndexInfo.ExamListBean> data) {
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public String getPageTitle() {
        return "我的测评";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    private void setupTabs(List<ExamReportInfo.TypelistBean> types) {
        // pagerItems is kept across calls, so a second report appends its types after the existing
        // tabs rather than replacing them.
        if (pagerItems == null) {
            pagerItems = new FragmentPagerItems(this);
        }
        for (ExamReportInfo.TypelistBean bean : types) {
            Bundle bundle = new Bundle();
            // Each page receives its rows as a JSON string under data; for example, typeID 3 is
            // stored as the text 3 under typeId.
            bundle.putString("data", new Gson().toJson(bean.getData().getList()));
            bundle.putString("typeId", bean.getTypeID() + "");
            FragmentPagerItem item = FragmentPagerItem.of(bean.getTypeName(), ExamRepordListFragment.class,
                    bundle);

            pagerItems.add(item);
        }
        // A fresh adapter over the whole item list is set each time, and the tab strip is bound to
        // the pager afterwards so its tabs match the pages.
        pagerAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pagerItems);
        mViewPager.setAdapter(pagerAdapter);
        mSmartTabLayout.setViewPager(mViewPager);
    }
}
