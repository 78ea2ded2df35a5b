/*
 * Hosts the exam home screen as four swipeable pages joined to a SmartTabLayout strip. initData
 * calls initTabs, which puts an ExamIndexFragment first and three ExamListFragment pages after it,
 * each given an "ExamType" argument. selectTab turns one of those type strings back into a page
 * index, so the two methods must keep the same order. The ExamView callbacks do nothing here apart
 * from the message and loading ones.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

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
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.fragment.exam.ExamIndexFragment;
import com.mivivio.android.mvp.ui.fragment.exam.ExamListFragment;

import java.util.List;

public class ExamIndexActivity extends MvpBaseActivity<ExamPresenter> implements ExamView
{
    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;

    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;
    private FragmentPagerItemAdapter tabAdapter;
    private FragmentPagerItems pagerItems;

    private void initTabs()
    {
        // The item list is created on first use and cleared every time, so calling initTabs again
        // rebuilds the four pages rather than adding four more.
        if (pagerItems == null)
        {
            pagerItems = new FragmentPagerItems(this);
        }
        pagerItems.clear();
        // Tab titles are empty strings, and the first page gets no arguments.
        FragmentPagerItem fragmentItem1 = FragmentPagerItem.of("", ExamIndexFragment.class);
        Bundle b1 = new Bundle();
        // Each list page gets its type under the "ExamType" bundle key; pages one to three get
        // "1", "7" and "6" in that order.
        b1.putString("ExamType", "1");
        FragmentPagerItem fragmentItem2 = FragmentPagerItem.of("", ExamListFragment.class, b1);

        Bundle b2 = new Bundle();
        b2.putString("ExamType", "7");
        FragmentPagerItem fragmentItem3 = FragmentPagerItem.of("", ExamListFragment.class, b2);

        Bundle b3 = new Bundle();
        b3.putString("ExamType", "6");
        FragmentPagerItem fragmentItem4 = FragmentPagerItem.of("", ExamListFragment.class, b3);


        pagerItems.add(fragmentItem1);
        pagerItems.add(fragmentItem2);
        pagerItems.add(fragmentItem3);
        pagerItems.add(fragmentItem4);

        // A fresh adapter is built over the items and set on the pager before the pager is handed
        // to the tab strip, which takes its tabs from that adapter.
        tabAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);

        mViewPager.setAdapter(tabAdapter);
        mSmartTabLayout.setViewPager(mViewPager);
        // A limit of 4 covers all three pages beside the current one, so every page's fragment
        // stays alive while swiping.
        mViewPager.setOffscreenPageLimit(4);

    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_exam_index;
    }

    @Override
    public void showPageError(int examType)
    {

    }

    @Override
    public void showExams(int page, List<ExamIndexInfo.ExamListBean> exams)
    {

    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent)
    {
        // Builds the Dagger component with an ExamModule bound to this activity and injects it.
        ActivityComponent.builder().appComponent(appComponent).examModule(new ExamModule(this)).build().inject(this);
    }

    @Override
    public void showExamInfo(ExamBaseEntity examInfo)
    {

    }

    @Override
    public void showMessage(@NonNull String message)
    {
        showToast(message);
    }

    @Override
    public void showEntity(String task, BaseEntity entity)
    {

    }

    @Override
    public void hideLoading()
    {
        dismissLoading();

    }

    @Override
    public void appendExams(int page, List<ExamIndexInfo.ExamListBean> exams)
    {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        initTabs();
    }

    @Override
    public void showExamError(String msg)
    {

    }

    @Override
    public void refreshExams()
    {

    }

    public void selectTab(String type)
    {
        // Page indexes follow initTabs: "1" is page 1, "7" page 2 and "6" page 3. Any other value
        // leaves the pager where it is, and a null type throws, because a switch on a String calls
        // hashCode.
        switch (type)
        {
            case "1":
                mViewPager.setCurrentItem(1);
                break;
            case "6":
                mViewPager.setCurrentItem(3);
                break;
            case "7":
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageTitle()
    {
        return "";
    }

    @Override
    public void showLoading()
    {
        showLoadingDialog();
    }
}
