/*
 * Shows a training plan page with a horizontal row of category tabs, a vertical list of training
 * entries and an optional video, all filled from one response. initData hides the content and asks
 * the presenter for the list of the selected category. showEntity parses the response into
 * GuardPlanTrainingInfo, refills the two lists and adds the video the first time an ID arrives.
 * selectedCatId is shared state: tab clicks change it and start a new load, and both the tab
 * colouring and the bus-driven reload read it. Item buttons open the detail page or the payment
 * page, and lifecycle callbacks are forwarded to the video view when one exists.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.easefun.polyvsdk.ui.VideoView;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerProductComponent;
import com.mivivio.android.di.module.ProductModule;
import com.mivivio.android.mvp.contract2.ShareView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.GuardPlanTrainingInfo;
import com.mivivio.android.mvp.presenter.ProductPresenter;
import com.mivivio.android.mvp.ui.activity.assets.GuardTrainingActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuradPlanActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuardPlanTrainingActivity extends MvpBaseActivity<ProductPresenter> implements ShareView {

    @BindView(R.id.recyclerview_tab)
    protected RecyclerView mRecyclerViewTab;

    @BindView(R.id.recyclerview_list)
    protected RecyclerView mRecyclerViewList;

    @BindView(R.id.fl_video)
    protected FrameLayout mFlVideo;

    /**
     * Not bound from the layout. It is created in loadVideo and stays null until a video ID
     * arrives, which is why each lifecycle method checks it.
     */
    VideoView videoView;


    /**
     * Both adapters are created on the first refresh and then reused. They wrap cateList and
     * trainList, which later refreshes refill in place before notifying.
     */
    private c<GuardPlanTrainingInfo.CatelistBean> catAdapter;
    private c<GuardPlanTrainingInfo.TrainlistBean> trainAdapter;

    List<GuardPlanTrainingInfo.CatelistBean> cateList = new ArrayList<>();
    List<GuardPlanTrainingInfo.TrainlistBean> trainList = new ArrayList<>();

    /**
     * Category ID sent with every list request. It is also compared with each tab's ID to pick
     * that tab's colour.
     */
    private String selectedCatId = "";
    private GuardPlanTrainingInfo info;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_guardplan_home;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerProductComponent.builder().initialize(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * Parses the payload by serialising data.getInfo() back to JSON and reading it as
     * GuardPlanTrainingInfo. If that throws, a message is shown and the lists, video and previous
     * info stay as they were, although the content container has already been made visible.
     */
    @Override
    public void showEntity(String tag, BaseEntity data) {

        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String json = new Gson().toJson(data.getInfo());
        try {
            info = new Gson().fromJson(json, GuardPlanTrainingInfo.class);
        } catch (Exception e) {
            showMessage("");
            return;
        }
        if (TextUtils.isEmpty(selectedCatId)) {
            selectedCatId = "";
        }

        showCategories(info.getCatelist());
        showTrainList(info.getTrainlist());

        loadVideo(info.getVedio_id());
    }

    /**
     * A null list keeps the current tabs. Otherwise the tabs are rebuilt with an extra entry
     * prepended at index 0, so the server's first category sits at position 1.
     */
    private void showCategories(List<GuardPlanTrainingInfo.CatelistBean> list) {
        if (list != null) {
            cateList.clear();
            // leading tab with an empty ID
            GuardPlanTrainingInfo.CatelistBean all = new GuardPlanTrainingInfo.CatelistBean();
            all.setID("");
            all.setName("");
            cateList.add(0, all);
            cateList.addAll(list);
        }

        if (catAdapter == null) {
            // The binding colours a tab with the accent colour only when its ID equals
            // selectedCatId. The prepended entry gets the same ID that selectedCatId starts with,
            // so that tab is highlighted before any click.
            catAdapter = new c<GuardPlanTrainingInfo.CatelistBean>(R.layout.layout_training_tab, cateList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final GuardPlanTrainingInfo.CatelistBean item, int position) {
                    holder.a(R.id.line, position != 0);
                    holder.c(R.id.tv_tab, getResources().getColor(selectedCatId.equals(item.getID()) ? R.color.colorAccent : R.color.colorMyFontA));
                    holder.a(R.id.tv_tab, item.getName());
                    // A click stores the tab's ID and requests a new list. Tab colours are not
                    // redrawn here; they change on the notifyDataSetChanged triggered by the next
                    // successful showEntity.
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedCatId = item.getID();
                            presenter.loadParentTrainingList(selectedCatId);
                        }
                    });
                }
            };

            mRecyclerViewTab.setHasFixedSize(true);
            mRecyclerViewTab.setNestedScrollingEnabled(false);
            LinearLayoutManager manager1 = new LinearLayoutManager(this);
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerViewTab.setLayoutManager(manager1);
            mRecyclerViewTab.setAdapter(catAdapter);
        } else {
            // Later refreshes reuse the adapter and layout manager. The list was already refilled
            // above, so notifying is enough.
            catAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the player only when vid is non-empty and no player exists yet, so a later response
     * with another ID does not replace it. The player gets the fl_full frame and is added to
     * mFlVideo.
     */
    private void loadVideo(String vid) {
        if (!TextUtils.isEmpty(vid) && videoView == null) {
            videoView = new VideoView(this, vid, (FrameLayout)findViewById(R.id.fl_full));
            mFlVideo.addView(videoView);
        }
    }

    /**
     * Follows the same pattern as the tabs but without a prepended entry. A null list keeps the
     * current entries; otherwise trainList is replaced in place.
     */
    private void showTrainList(List<GuardPlanTrainingInfo.TrainlistBean> list) {
        if (list != null) {
            trainList.clear();
            trainList.addAll(list);
        }

        if (trainAdapter == null) {
            trainAdapter = new c<GuardPlanTrainingInfo.TrainlistBean>(R.layout.layout_training_item, trainList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final GuardPlanTrainingInfo.TrainlistBean item, int position) {
                    // Each text field is formatted through its own string resource, with the
                    // item's value as the format argument.
                    holder.a(R.id.tv_ptName, getResources().getString(R.string.str_training_time_ptName, item.getPtName()));
                    holder.a(R.id.tv_ptOpenDateString, getResources().getString(R.string.str_training_time_ptOpenDateString, item.getPtOpenDateString()));
                    holder.a(R.id.tv_ptQuantityString, getResources().getString(R.string.str_training_time_ptQuantityString, item.getPtQuantityString()));
                    holder.a(R.id.tv_ptTarget, getResources().getString(R.string.str_training_time_ptTarget, item.getPtTarget()));
                    holder.a(R.id.tv_ptCycle, getResources().getString(R.string.str_training_time_ptCycle, item.getPtCycle()));
                    holder.a(R.id.tv_ptPrice, getResources().getString(R.string.str_training_time_ptPrice, item.getPtPrice()));

                    holder.a(R.id.tv_apply, !item.isPtHasBuyed());

                    // The detail button passes the item's name as the page title along with its
                    // ptId, which the detail activity reads back from its intent extras.
                    holder.a(R.id.tv_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GuardPlanTrainingDetailActivity.start(GuardPlanTrainingActivity.this, item.getPtName(), item.getPtId());
                        }
                    });

                    // The apply button opens the payment page with the kind "training" and a
                    // single-entry map keyed "ID" that holds the item's ptId.
                    holder.a(R.id.tv_apply, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> pms = new HashMap<String, String>();
                            pms.put("ID", item.getPtId());
                            PayGuradPlanActivity.start(GuardPlanTrainingActivity.this, "training", pms);
                        }
                    });
                }
            };

            mRecyclerViewList.setHasFixedSize(true);
            mRecyclerViewList.setNestedScrollingEnabled(false);
            LinearLayoutManager manager2 = new LinearLayoutManager(this);
            mRecyclerViewList.setLayoutManager(manager2);
            mRecyclerViewList.setAdapter(trainAdapter);
        } else {
            trainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Content stays hidden until the first response reaches showEntity. The first request uses the
     * initial selectedCatId.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        AutoUtils.auto(mRecyclerViewTab);

        presenter.loadParentTrainingList(selectedCatId);
    }


    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * If the video view's onBack returns true, the back press stops there. Otherwise, or when
     * there is no video, it falls through to the default handling.
     */
    @Override
    public void onBackPressed() {
        if(videoView == null || !videoView.onBack())
            super.onBackPressed();
    }

    /**
     * This and the following lifecycle methods call the superclass first, then forward the same
     * event to the video view if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoView != null)
            videoView.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(videoView != null)
            videoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(videoView != null)
            videoView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(videoView != null)
            videoView.onStop();
    }

    /**
     * Receives RefreshEvent2 bus events, and only type 9 acts. It reloads the list for the current
     * category, then opens GuardTrainingActivity on top of this page.
     */
    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent2 event){
        if(9 == event.getType()){
            presenter.loadParentTrainingList(selectedCatId);

            GuardTrainingActivity.start(this);
        }
    }
}
