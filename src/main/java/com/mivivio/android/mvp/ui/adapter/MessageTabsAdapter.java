/*
 * Supplies two fragment tabs to a ViewPager: recent contacts at position 0 and the notice list at
 * position 1. A non-null RecentContactsCallback is handed to the recent-contacts fragment before
 * it is added. The page-change callbacks do nothing.
 */
package com.mivivio.android.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.mivivio.android.mvp.ui.fragment.information.NoticeListFragment;
import com.mivivio.android.mvp.ui.fragment.information.RecentContactsFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageTabsAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private List<Fragment> fragments = new ArrayList<>();
    private RecentContactsFragment recentContactsFragment = new RecentContactsFragment();
    private NoticeListFragment noticeFragment = new NoticeListFragment();

    public MessageTabsAdapter(FragmentManager fragmentManager, RecentContactsCallback callback) {
        super(fragmentManager);
        // With a null callback, the recent-contacts fragment is left without one.
        if (callback != null) {
            this.recentContactsFragment.setCallback(callback);
        }
        // The order of the adds fixes the tab positions.
        fragments.add(recentContactsFragment);
        fragments.add(noticeFragment);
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
