/*
 * Shows the user's appointments as swipeable tabs, one MakeListFragment per type. initData and
 * every RefreshEvent ask the presenter for the list, and showResult parses the reply into
 * MakeListEntry and hands its type list to setupTabs. The first reply builds the pager and tab
 * strip; later replies reuse them and push new data into the pages, so pagerAdapter also marks
 * whether the tabs exist.
 */
package com.mivivio.android.mvp.ui.activity.make;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent2;
import com.mivivio.android.di.module.MakeModule;
import com.mivivio.android.mvp.contract2.DetailResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.MakeListEntry;
import com.mivivio.android.mvp.model.entity.MakeListEntryItem;
import com.mivivio.android.mvp.presenter.MakePresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.fragment.make.MakeListFragment;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MakeListActivity extends MvpBaseActivity<MakePresenter>
        implements DetailResultView {

    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;

    /**
     * Null until the first successful load; setupTabs checks it to choose between building and
     * refreshing.
     */
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * The adapter's backing item list; entries are replaced in place on refresh.
     */
    private FragmentPagerItems pagerItems;
    private MakeListEntry listEntry;

    public static final void start(Context context) {
        Intent intent = new Intent(context, MakeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_make_list;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        ActivityComponent2.builder().appComponent(appComponent)
                .makeModule(new MakeModule(this))
                .build()
                .inject(this);

    }

    /**
     * The first call builds one page per item and passes the item's data as JSON under "data".
     * Later calls keep the existing pages and hand each page its item by position; a page not
     * created yet is built later from its item's refreshed data. The number and order of types
     * must therefore match the first load.
     */
    private void setupTabs(List<MakeListEntryItem> list){
        if (pagerAdapter == null) {
            pagerItems = new FragmentPagerItems(this);
            for (MakeListEntryItem item : list) {
                Bundle bundle = new Bundle();
                bundle.putString("data", new Gson().toJson(item.getData()));
                FragmentPagerItem pagerItem = FragmentPagerItem.of(item.getTypename(), MakeListFragment.class, bundle);

                pagerItems.add(pagerItem);
            }

            pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
            mViewPager.setAdapter(pagerAdapter);
            // Keeps up to five pages on each side of the current one alive, so with six or fewer
            // types every created page stays reachable through getPage.
            mViewPager.setOffscreenPageLimit(5);

            mSmartTabLayout.setViewPager(mViewPager);
        } else {
            // Tabs already exist: hand each page its refreshed data
            int i = 0 ;
            // Indexes follow list order; a list longer than pagerItems makes set throw
            // IndexOutOfBoundsException, and a shorter one leaves the trailing pages with their
            // old data.
            for (MakeListEntryItem item : list) {
                Bundle bundle = new Bundle();
                bundle.putString("data", new Gson().toJson(item.getData()));
                pagerItems.set(i, FragmentPagerItem.of(item.getTypename(), MakeListFragment.class, bundle));
                // getPage returns null for a page that has not been created; that page is later
                // built from the bundle set just above.
                MakeListFragment fragment = (MakeListFragment) pagerAdapter.getPage(i);
                if (fragment != null) {
                    // list.get(i) is the same item as the loop variable.
                    fragment.loadEntryItem(list.get(i));
                }
                i++;
            }

        }
    }


    @Override
    public void showResult(BaseEntity orderInfo) {
        // Converts whatever getInfo returns into MakeListEntry by writing it to JSON and reading
        // it back.
        String json = new Gson().toJson(orderInfo.getInfo());
        try{
            listEntry = new Gson().fromJson(json, MakeListEntry.class);
        }catch (JsonSyntaxException e){}
        if(listEntry!=null){
            setupTabs(listEntry.getTypelist());
        }

    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }


    /**
     * Action results are ignored on this screen.
     */
    @Override
    public void showEntityResult(String action,BaseEntity info) {
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter.loadMakeList();
    }

    @Override
    public String getPageTitle() {
        return "我的预约";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Called for each RefreshEvent delivered to this subscriber; the reply reaches setupTabs
     * through showResult and takes the refresh branch.
     */
    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent event) {
        presenter.loadMakeList();
    }

}
