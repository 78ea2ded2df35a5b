/*
 * Supplies two fixed fragment tabs to a ViewPager: the receive fragment at position 0 and the send
 * fragment at position 1. The page-change callbacks do nothing.
 */
package com.mivivio.android.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mivivio.android.mvp.ui.fragment.information.InforReceiveFragment;
import com.mivivio.android.mvp.ui.fragment.information.InforSendFragment;

import java.util.ArrayList;
import java.util.List;

public class InformationPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Both fragments are created with the adapter and kept here, so getItem returns the same
     * instance for a position every time.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private InforReceiveFragment receiveFragment = new InforReceiveFragment();
    private InforSendFragment sendFragment = new InforSendFragment();

    /**
     * The order of the adds sets the tab order.
     */
    public InformationPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        fragments.add(receiveFragment);
        fragments.add(sendFragment);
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
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
