/*
 * Shows the guard plans as a vertical list of GuardPlanInfo rows in a pull-to-refresh
 * RecyclerView, and a tap hands the row's app URL to DeepLinkUtils.handleUrl. initData draws any
 * entity already held in UserSession, and answers to presenter.loadProtectedChildHome come through
 * showEntity, which caches them in UserSession before redrawing. loadPlans is the single drawing
 * path for both the cached and the fresh entity: it refills planList in place, builds the adapter
 * on its first call and only notifies it afterwards.
 */
package com.mivivio.android.mvp.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerProductComponent;
import com.mivivio.android.di.module.ProductModule;
import com.mivivio.android.mvp.contract2.ShareView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.GuardPlanInfo;
import com.mivivio.android.mvp.presenter.ProductPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.DeepLinkUtils;
import com.squareup.otto.Subscribe;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainPlanFragment extends MvpBaseFragment<ProductPresenter> implements ShareView {
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_base_back)
    ImageView mIvBack;
    @BindView(R.id.tv_base_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Read from UserSession once, at construction; showEntity refreshes UserSession but not this
     * field.
     */
    private BaseEntity cachedEntity = UserSession.getPlanCache();
    /**
     * Handed to the adapter as its data, so loadPlans clears and refills this same list instead of
     * replacing it.
     */
    List<GuardPlanInfo> planList = new ArrayList<>();
    CommonAdapter<GuardPlanInfo> adapter;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_plan, null);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Injects this fragment from a component whose ProductModule wraps it, so presenter is
        // usable by the time a refresh calls it.
        DaggerProductComponent.builder().initialize(appComponent).productModule(new ProductModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("守护计划");

        mRefreshLayout.c(60.0F);
        mRefreshLayout.a(false);
        // Pulling to refresh asks the presenter again. Results come back through showEntity and
        // hideLoading.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadProtectedChildHome();
            }
        });
        mRefreshLayout.h();

        // Draws the cached plans straight away; with no cache the list stays empty until
        // showEntity.
        if (cachedEntity != null) {
            loadPlans(cachedEntity);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showEntity(String key, BaseEntity entity) {
        // Caching first means a fragment created later starts from this entity through
        // getPlanCache.
        UserSession.setPlanCache(entity);
        loadPlans(entity);
    }

    @Subscribe
    public void requestPagerData(AppEvents.NetworkChangeEvent event){
        // Both checks must pass: events with networkType -1 are ignored, and so is every event
        // once a cached entity was found at creation.
        if(event.networkType!=-1&&cachedEntity==null){
            mRefreshLayout.h();
        }
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.g();
    }

    @Override
    public void showLoading() {

    }

    private void loadPlans(BaseEntity entity){
        // Serialises getInfo with Gson and parses it back as List<GuardPlanInfo>, turning an
        // untyped value into typed plan objects.
        String json = new Gson().toJson(entity.getInfo());
        Type type = new TypeToken<List<GuardPlanInfo>>() {}.getType();
        List<GuardPlanInfo> list;
        try {
            list = new Gson().fromJson(json, type);
        }catch (Exception e){
            list = new ArrayList<>();
        }

        planList.clear();
        // fromJson yields null for JSON null, leaving planList empty.
        if (list != null) {
            planList.addAll(list);
        }

        if (adapter == null) {
            // Created once; every later call only runs notifyDataSetChanged on this adapter.
            adapter = new CommonAdapter<GuardPlanInfo>(getContext(), R.layout.fragment_main_plan_item, planList) {
                @Override
                protected void convert(ViewHolder holder, final GuardPlanInfo plan, int position) {
                    holder.setText(R.id.tv_title, plan.getSubject());
                    holder.setText(R.id.tv_sub, plan.getScontent());
                    // Unlike the avatars in the one-to-one list, the image has no placeholder or
                    // error drawable.
                    GlideArms.with(MainPlanFragment.this.getContext())
                            .load(plan.getImgUrl())
                            .into((ImageView) holder.getView(R.id.iv_head));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // plan is final so the listener keeps the plan bound to this row; its
                            // app URL goes to DeepLinkUtils together with the fragment's context.
                            DeepLinkUtils.handleUrl(MainPlanFragment.this.getContext(), plan.getAppUrl());
                        }
                    });
                }
            };
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
