/*
 * Supplies the five main tab fragments to a ViewPager, with titles taken by position from a
 * parallel array. As a page-change listener, it calls the parent-training fragment's onResume when
 * that page is selected and its onPause when any other page is.
 */
package com.mivivio.android.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mivivio.android.mvp.ui.fragment.main.MainFirstFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainOneToOneFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainParentTrainingFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainPlanFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles match the fragments list by index, so this order must follow the adds in the
     * constructor, where index 2 is parent training.
     */
    private String[] titles = {"首页", "守护计划", "百分提升", "1对1指导", "我的"};
    /**
     * Fragment on the last selected page, updated in onPageSelected.
     */
    private Fragment currentFragment;
    private MainFirstFragment firstFragment = new MainFirstFragment();
    private MainPlanFragment planFragment = new MainPlanFragment();
    private MainOneToOneFragment oneToOneFragment = new MainOneToOneFragment();
    private MainMyFragment myFragment = new MainMyFragment();
    private MainParentTrainingFragment parentTrainingFragment = new MainParentTrainingFragment();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        fragments.add(firstFragment);
        fragments.add(planFragment);
        // Parent training is added third, before one-to-one, to match the title array.
        fragments.add(parentTrainingFragment);
        fragments.add(oneToOneFragment);
        fragments.add(myFragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting page 2 resumes the parent-training fragment. Selecting any other page, such as
        // 4, calls its onPause even if it was already paused.
        currentFragment = fragments.get(position);
        if (currentFragment instanceof MainParentTrainingFragment) {
            if (parentTrainingFragment != null) {
                parentTrainingFragment.onResume();
            }
        } else {
            if (parentTrainingFragment != null) {
                parentTrainingFragment.onPause();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
