/*
 * Hosts three course fragments in a swipeable pager with a tab strip and opens on the page index
 * passed to the start helpers. The helpers put that index into the intent under "tab". initData
 * reads it back after adding the pages in a fixed order: CourseNiceFragment at 0,
 * CourseIndexFragment at 1 and CourseJzwyFragment at 2. The three-argument start also writes a
 * static field on CourseJzwyFragment before launching, so that value is shared by every instance
 * of the fragment rather than carried in the intent.
 */
package com.mivivio.android.mvp.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.fragment.course.CourseIndexFragment;
import com.mivivio.android.mvp.ui.fragment.course.CourseJzwyFragment;
import com.mivivio.android.mvp.ui.fragment.course.CourseNiceFragment;

public class CourseIndexActivity extends MvpBaseActivity {

    public static final void start(Context context,int tab) {
        // Passes an empty source name, so a launch without one still overwrites whatever
        // CourseJzwyFragment.sourceFragmentName held before.
        start(context, tab,"");

    }public static final void start(Context context,int tab,String sourceFragmentName) {
        CourseJzwyFragment.sourceFragmentName=sourceFragmentName;
        Intent intent=new Intent(context,CourseIndexActivity.class);
        intent.putExtra("tab",tab);
        context.startActivity(intent);

    }
    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;
    /**
     * The list is created when the field is initialised, but items are added only in initData, so
     * calling initData twice would append a second set of three pages.
     */
    protected FragmentPagerItems mPagerItems=new FragmentPagerItems(this);
    protected FragmentPagerItemAdapter mPagerAdapter;

    /***
     * 得到布局id
     */
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_course_index;
    }

    /**
     * 初始化Dagger2的component
     *
     * @param appComponent
     */
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {

    }

    /***
     * 初始化组件
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Defaults to 1 when the extra is absent, which selects CourseIndexFragment; an
        // out-of-range index is left to ViewPager.setCurrentItem, which clamps it to the page
        // range.
        int tab=getIntent().getIntExtra("tab",1);
        Bundle nice=new Bundle();
        mPagerItems.add(FragmentPagerItem.of("", CourseNiceFragment.class,nice));
        Bundle index=new Bundle();
        mPagerItems.add(FragmentPagerItem.of("", CourseIndexFragment.class,index));
        Bundle jzwy=new Bundle();
        mPagerItems.add(FragmentPagerItem.of("", CourseJzwyFragment.class,jzwy));
        mPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mPagerItems);
        mViewPager.setAdapter(mPagerAdapter);
        mSmartTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(tab);
        // With three pages, a limit of 2 keeps both neighbours of any page alive, so no fragment
        // is torn down while the user swipes between them.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public String getPageTitle() {
        return "";
    }
}
