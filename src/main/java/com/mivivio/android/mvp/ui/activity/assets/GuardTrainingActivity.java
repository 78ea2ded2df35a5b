/*
 * Shows the user's purchased training plans as a list, with a total in the title. initData asks
 * AssetsPresenter for the training index. The answer arrives through showEntity, which parses it,
 * refills trainingList, and builds or refreshes the list; showResult and showStatus do nothing. A
 * RefreshEvent2 of type 9 repeats the same request.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.GuardTrainingEntry;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanTrainingDetailActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.DeepLinkUtils;
import com.mivivio.android.utils.AppEvents.RefreshEvent2;
import com.mivivio.android.utils.rxtool.DateTool;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class GuardTrainingActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {


    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;

    /**
     * Built in getLayoutId with a button that opens the training product through DeepLinkUtils,
     * then handed to the helper together with the adapter.
     */
    private View emptyView;

    private com.telrera.recyclerview.a.c<GuardTrainingEntry.Training> adapter;
    private com.telrera.recyclerview.f.a_2 refreshWrapper;

    /**
     * Passed to the adapter once and refilled in place, so the adapter keeps reading this same
     * list object.
     */
    List<GuardTrainingEntry.Training> trainingList = new ArrayList<>();

    public static final void start(Context context){
        context.startActivity(new Intent(context, GuardTrainingActivity.class));
    }
    
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_buy, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(Html.fromHtml(getResources().getString(R.string.str_empty_buy, "守护计划·训练版")));
        emptyView.findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkUtils.handleUrl(GuardTrainingActivity.this, "jzwy://guard/training");
            }
        });
        return R.layout.activity_guard_training;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerAssetsComponent.builder().init(appComponent).assetsModule(new AssetsModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The whole list comes from this one request, so the screen has no paging.
        presenter.loadParentTrainingIndex();
    }

    @Override
    public String getPageTitle() {
        return "守护计划·训练版";
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    /**
     * Results for this screen arrive only through showEntity.
     */
    @Override
    public void showResult(int type, BaseEntity entity) {

    }

    @Override
    public void showEntity(String type, BaseEntity entity) {
        // info is turned back into JSON and parsed as GuardTrainingEntry. Any exception is
        // swallowed and leaves guardTEntry null.
        String jsonStr = new Gson().toJson(entity.getInfo());
        GuardTrainingEntry guardTEntry = null;
        try {
            guardTEntry  =  new Gson().fromJson(jsonStr,GuardTrainingEntry.class );
        }catch (Exception e){
            
        }
        // Rows are replaced only after a good parse with a non-null list; otherwise the previous
        // rows stay and are shown again.
        if(guardTEntry != null && guardTEntry.getList() != null){
            trainingList.clear();
            trainingList.addAll(guardTEntry.getList());
        }

        // The adapter and helper are built on the first result only; later results just notify the
        // helper.
        if (adapter == null) {
            adapter = new com.telrera.recyclerview.a.c<GuardTrainingEntry.Training>(R.layout.layout_grard_training_list_item, trainingList) {
                
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final GuardTrainingEntry.Training data, int position) {
                    // The name and content are joined with no separator between them.
                    holder.a(R.id.tv_desc,data.getPtName() + data.getPtContent());
                    holder.a(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    TextView tvDate = (TextView) holder.a(R.id.tv_date);
                    // The date, amount and pay time are each placed into a string resource and
                    // rendered as HTML. The amount gets a 元 suffix, so 99 becomes 99元.
                    tvDate.setText(Html.fromHtml(GuardTrainingActivity.this.getResources().getString(R.string.str_trainint_date, DateTool.formatDate(data.getPtOpenDate()) )));
                    TextView tvSum = (TextView) holder.a(R.id.tv_sum);
                    tvSum.setText(Html.fromHtml(GuardTrainingActivity.this.getResources().getString(R.string.str_trainint_sum, data.getInAcount() + "元" )));
                    TextView tvTime = (TextView) holder.a(R.id.tv_time);
                    tvTime.setText(Html.fromHtml(GuardTrainingActivity.this.getResources().getString(R.string.str_trainint_time, DateTool.formatDateTime(data.getPay_time()))));
                    // tv_see opens the plan detail with the plan's name and id.
                    holder.a(R.id.tv_see, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GuardPlanTrainingDetailActivity.start(GuardTrainingActivity.this,data.getPtName(),data.getPtID());
                        }
                    });

                }
            };
            refreshWrapper = new com.telrera.recyclerview.f.a_2<>(mRecyclerView, adapter, emptyView, null);
            mRecyclerView.setNestedScrollingEnabled(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(GuardTrainingActivity.this));
            mRecyclerView.setAdapter(refreshWrapper);
        } else {
            refreshWrapper.notifyDataSetChanged();
        }
        // The title shows only when there is at least one row. If this parse failed but older rows
        // remain, the title stays visible with its previous text.
        if(trainingList.size() > 0){
            if (guardTEntry != null) {
                // The number shown comes from getTotal in the response, not from
                // trainingList.size().
                mTvTitle.setText(Html.fromHtml(getResources().getString(R.string.str_trainint_title, guardTEntry.getTotal()+ "")));
            }
            mTvTitle.setVisibility(View.VISIBLE);
        }else {
            mTvTitle.setVisibility(View.GONE);
        }
        
    }

    @Override
    public void showStatus(int type) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading(){
        // Every load here shows the blocking dialog, even when rows are already on screen.
        showLoadingDialog();
    }
    
    @Subscribe
    public void refreshByBus (RefreshEvent2 event) {
        // Events of any other type are ignored.
        if(9 == event.getType()){
            presenter.loadParentTrainingIndex();
        }
        
    }
}
