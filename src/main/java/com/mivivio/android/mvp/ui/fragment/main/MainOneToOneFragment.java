/*
 * Shows a vertical list of AngelInfo entries in a pull-to-refresh RecyclerView, and tapping an
 * entry opens MakeSelectTimeActivity for it. initData first draws any entity already held in
 * UserSession, and each answer to presenter.loadAngelList then arrives through showEntity, which
 * stores it back in UserSession before redrawing. loadAngels is the single drawing path for both
 * the cached and the fresh entity: it refills angelList in place, creates the adapter on its first
 * call and only notifies it afterwards. A network change event can repeat the h call made at the
 * end of initData.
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
import com.mivivio.android.mvp.model.entity.AngelInfo;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.ProductPresenter;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainOneToOneFragment extends MvpBaseFragment<ProductPresenter> implements ShareView {
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_base_back)
    ImageView mIvBack;
    @BindView(R.id.tv_base_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Read from UserSession once, when the fragment object is created; showEntity updates
     * UserSession but not this field, so it keeps the value found at creation.
     */
    private BaseEntity cachedEntity = UserSession.getAngelCache();
    /**
     * The adapter holds this exact list object, so loadAngels clears and refills it; assigning a
     * new list here would leave the adapter drawing the old one.
     */
    List<AngelInfo> angelList = new ArrayList<>();
    CommonAdapter<AngelInfo> adapter;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_one_to_one, null);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Hands this fragment to ProductModule and injects this fragment from the built component,
        // which is what makes presenter usable from the refresh listener set up in initData.
        DaggerProductComponent.builder().initialize(appComponent).productModule(new ProductModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("预约咨询");

        mRefreshLayout.c(60.0F);
        mRefreshLayout.a(false);
        // Pulling to refresh asks the presenter again. The answer arrives through showEntity, and
        // hideLoading ends the refresh.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadAngelList();
            }
        });
        mRefreshLayout.h();

        // Draws earlier data straight away instead of waiting for showEntity; when nothing was
        // cached, the list stays empty until the first answer.
        if (cachedEntity != null) {
            loadAngels(cachedEntity);
        }

    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Subscribe
    public void requestPagerData(AppEvents.NetworkChangeEvent event){
        // Both conditions must hold: an event whose networkType is -1 is ignored, and so is any
        // event once a cached entity was found at creation.
        if(event.networkType!=-1&&cachedEntity==null){
            mRefreshLayout.h();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEntity(String key, BaseEntity entity) {
        // Caching before drawing lets a fragment created later start from this entity through
        // getAngelCache.
        UserSession.setAngelCache(entity);
        loadAngels(entity);
    }

    private void loadAngels(BaseEntity entity){
        // Round-trips getInfo through Gson, serialising it and parsing the JSON back as
        // List<AngelInfo>, which turns an untyped value into typed AngelInfo objects.
        String json = new Gson().toJson(entity.getInfo());
        Type type = new TypeToken<List<AngelInfo>>() {}.getType();
        List<AngelInfo> list;
        try {
            list = new Gson().fromJson(json, type);
        }catch (Exception e){
            list = new ArrayList<>();
        }

        angelList.clear();
        // Gson's fromJson returns null for JSON null, for example when getInfo returned null, and
        // the list is then left empty.
        if (list != null) {
            angelList.addAll(list);
        }

        if (adapter == null) {
            // Built once around angelList; every later call takes the else branch and only
            // notifies the existing adapter.
            adapter = new CommonAdapter<AngelInfo>(getContext(), R.layout.fragment_main_one_to_one_item, angelList) {
                @Override
                protected void convert(ViewHolder holder, final AngelInfo angel, int position) {
                    holder.setText(R.id.tv_name, angel.getName());
                    holder.setText(R.id.tv_sub, angel.getJobward());
                    // The avatar is cropped to a circle, and the default head drawable shows while
                    // loading and when the load fails.
                    GlideArms.with(MainOneToOneFragment.this.getContext())
                            .load(angel.getAttachID())
                            .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation())
                            .placeholder(R.drawable.icon_user_head_default)
                            .error(R.drawable.icon_user_head_default)
                            .into((ImageView) holder.getView(R.id.iv_head));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // angel is final so the click listener keeps the entry bound to this
                            // row; the tap passes its ID to the time-selection screen.
                            MakeSelectTimeActivity.start(getActivity(), angel.getID());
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

    @Override
    public void hideLoading() {
        mRefreshLayout.g();
    }
}
