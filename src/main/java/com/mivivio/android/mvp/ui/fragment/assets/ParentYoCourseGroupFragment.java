/*
 * Shows course groups as tabs, one ParentGroupListFragment per ViewPager page, using an injected
 * AssetsPresenter to load them. initData and RefreshEvent2 events of type 3 from the Otto bus both
 * ask the presenter to load. showEntity converts an entity's info and hands its group list to
 * setupTabs. The first call to setupTabs builds the tabs, and later calls refresh the existing
 * pages instead of rebuilding them.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.AssetsCourseGroupInfo;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.utils.AppEvents.RefreshEvent2;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ParentYoCourseGroupFragment extends MvpBaseFragment<AssetsPresenter> implements AnswerResultView {

    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;

    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;

    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;

    // The first load builds the tabs; later loads update the existing pages
    private void setupTabs(List<AssetsCourseGroupInfo.MenulistBean> menulist) {
        // pagerItems doubles as the first-load flag: null means no tabs exist yet.
        if (pagerItems == null) {
            pagerItems = new FragmentPagerItems(getActivity());
            for (AssetsCourseGroupInfo.MenulistBean group : menulist) {
                Bundle bundle = new Bundle();
                // Each page receives its group as JSON under "params_ket_list" and takes the
                // group's gm_name as its tab title.
                bundle.putString("params_ket_list", new Gson().toJson(group));
                FragmentPagerItem t = FragmentPagerItem.of(group.getGm_name(), ParentGroupListFragment
                        .class, bundle);
                pagerItems.add(t);
            }
            pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
            mViewPager.setAdapter(pagerAdapter);
            // The tab strip is attached only after the pager has its adapter.
            mSmartTabLayout.setViewPager(mViewPager);
        } else {
            // Groups are matched to pages by index, so the tab count and titles stay as first
            // loaded. For example, with three tabs and four groups, the fourth update ends in the
            // catch and is only logged, as does any page that is not yet created.
            for (int i = 0; i < menulist.size(); i++) {
                try {
                    ((ParentGroupListFragment) pagerAdapter.getPage(i)).showCourses(menulist.get(i));
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static ParentYoCourseGroupFragment newInstance() {
        ParentYoCourseGroupFragment fragment = new ParentYoCourseGroupFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_parent_yo_course_group, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter.loadCourseGroups();
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Injection sets presenter, which initData and refreshByBus call.
        DaggerAssetsComponent
                .builder()
                .init(appComponent)
                .assetsModule(new AssetsModule(this))
                .build()
                .inject(this);
    }

    /**
     * These view callbacks forward to the toast and loading-dialog helpers inherited from
     * MvpBaseFragment.
     */
    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showStatus(int status) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showEntity(String keyOrUrl, BaseEntity baseEntity) {
        // getInfo is written to JSON and read back as AssetsCourseGroupInfo to convert whatever
        // type the entity holds; keyOrUrl is ignored.
        String json = new Gson().toJson(baseEntity.getInfo());
        AssetsCourseGroupInfo group=new Gson().fromJson(json, AssetsCourseGroupInfo.class);
        System.out.println();
        setupTabs(group.getMenulist());
    }

    @Subscribe
    public void refreshByBus(RefreshEvent2 event) {
        // Only events of type 3 reload; other RefreshEvent2 types are ignored here.
        if (3 == event.getType()) {
            presenter.loadCourseGroups();
        }
    }

    @Override
    public void showResult(int type, BaseEntity baseEntity) {

    }
}
