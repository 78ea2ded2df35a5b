/*
 * Lists the user's guard records page by page and lets the user add a child or open a record.
 * initData asks AssetsPresenter for page 1, and the presenter answers through showResult, which
 * replaces the list for page 1 and appends later pages. The footer in stateLayout drives paging,
 * the end-of-list state and retry. All of these paths share pageNo, which is raised before each
 * next-page request and lowered before each retry. A RefreshEvent3 reloads from page 1.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.GuardStandardEntry;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.widget.LoadMoreFooterView;
import com.mivivio.android.utils.AppEvents.RefreshEvent3;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class GuardStandardActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {

    /**
     * Both ids start GuardChildEditActivity with null. tv_detail also covers the button in the
     * empty view, whose listener passes its own view into this method.
     */
    @OnClick({ R.id.tv_add, R.id.tv_detail })
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                GuardChildEditActivity.start(this, null);
                break;
            case R.id.tv_detail:
                GuardChildEditActivity.start(this, null);
                break;
        }
    }
    
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.tv_add)
    protected TextView mTvAdd;
    
    
    /**
     * Inflated in getLayoutId and passed to the paging helper together with the adapter.
     */
    private View emptyView;
    
    private com.telrera.recyclerview.a.c<GuardStandardEntry.ListBean> adapter;
    private com.telrera.recyclerview.f.c refreshWrapper;
    private com.telrera.recyclerview.f.a_2 pageHelper;
    
    /**
     * Handed to the adapter once. Later pages change its contents in place and then notify the
     * wrapper, so the field is never reassigned.
     */
    List<GuardStandardEntry.ListBean> listData = new ArrayList<>();
    LoadMoreFooterView stateLayout;
    private int pageNo = 1;

    /**
     * Only showResult calls this, and only for type 1, so pageNo becomes 1 here.
     */
    private void showList(int pageNo ,List<GuardStandardEntry.ListBean> list){
        this.pageNo = pageNo;
        listData.clear();
        listData.addAll(list);
        stateLayout.reset();
        // The adapter, helper and wrapper are built on the first result only; later reloads just
        // refresh the wrapper and scroll back to the top.
        if (adapter == null) {
            adapter = new com.telrera.recyclerview.a.c<GuardStandardEntry.ListBean>(R.layout.layout_grard_standard_list_item, listData) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c helper, @NonNull final GuardStandardEntry.ListBean item, int position) {
                    helper.a(R.id.tv_name, GuardStandardActivity.this.getResources().getString(R.string.str_guard_name,item.getName()));
                    helper.a(R.id.tv_see, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GuardChildDetailActivity.start(GuardStandardActivity.this,item);
                        }
                    });
                }
            };
            pageHelper = new com.telrera.recyclerview.f.a_2<>(mRecyclerView, adapter, emptyView, null);
            refreshWrapper = new com.telrera.recyclerview.f.c<>(mRecyclerView, pageHelper, stateLayout, new com.telrera.recyclerview.d.b_2() {
                @Override
                public void a(@NonNull View view) {
                    // Skips the request when the footer's state is 1 or 2, or when fewer than 10
                    // rows are loaded; for example, a first page of 7 rows never asks for page 2.
                    if (stateLayout == null ||
                            stateLayout.state == 2 ||
                            stateLayout.state == 1 || listData.size() < 10) {
                        return;
                    }
                    stateLayout.showLoading();
                    // pageNo is raised before the call, for example from 1 to 2, so the request is
                    // for the next page.
                    presenter.loadAssetsPage(++GuardStandardActivity.this.pageNo);

                }
            });
            refreshWrapper.a(2);
            mRecyclerView.setNestedScrollingEnabled(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(refreshWrapper);
        } else {
            refreshWrapper.notifyDataSetChanged();
            // The two scroll calls together place the first row at the very top after a reload.
            if (listData.size() > 0) {
                mRecyclerView.scrollToPosition(0);
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
        // The add button shows only when there is at least one record; with none, the empty view
        // carries its own add button.
        if(listData.size() > 0){
            mTvAdd.setVisibility(View.VISIBLE);
        }else {
            mTvAdd.setVisibility(View.GONE);
        }
    }

    public static final void start(Context context){
        context.startActivity(new Intent(context, GuardStandardActivity.class));
    }

    private void appendList(int pageNo,List<GuardStandardEntry.ListBean> list){
        // An empty page switches the footer to its end state and leaves the rows unchanged, while
        // pageNo keeps the value raised by the request.
        if(list.size() == 0){
            hideStateView();
        }else{
            stateLayout.reset();
            this.pageNo = pageNo;
            listData.addAll(list);
            refreshWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // The empty view and the footer are made here because showList and appendList use
        // stateLayout without a null check.
        emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_buy, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无守护记录");
        ((TextView) emptyView.findViewById(R.id.tv_detail)).setText("添加孩子");
        emptyView.findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBindView(v);
            }
        });
        stateLayout = new LoadMoreFooterView(this);
        return R.layout.activity_guard_standard;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
      DaggerAssetsComponent.builder().init(appComponent).assetsModule(new AssetsModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter.loadAssetsPage(pageNo);
    }

    @Override
    public String getPageTitle() {
        return "守护计划·标准版";
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showResult(int type, BaseEntity entity) {
        // info is turned back into JSON and parsed as GuardStandardEntry to get typed rows; a JSON
        // syntax error gives an empty list.
        String jsonStr = new Gson().toJson(entity.getInfo());
        List<GuardStandardEntry.ListBean> listBeans;
        try {
            GuardStandardEntry entry = new Gson().fromJson(jsonStr, GuardStandardEntry.class);
            listBeans = entry.getList();
        }catch (JsonSyntaxException e){
            listBeans = new ArrayList<>();
        }
        // type carries the page number: 1 replaces the list, and any other value is appended and
        // becomes pageNo.
        if(type == 1){ // reload list
            showList(type, listBeans);
        }else {//load list page
            appendList(type ,listBeans);
        }
    }

    @Override
    public void showEntity(String type, BaseEntity baseEntity) {
        
    }

    /**
     * AssetsPresenter passes the failed page plus one as type; the retry decrements it before
     * reloading, so it asks for the failed page again. For example, type 3 retries page 2.
     */
    @Override
    public void showStatus(int type) {
        pageNo = type;
        stateLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadAssetsPage(--pageNo);
            }
        });
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading(){
        // The blocking dialog appears only while no rows are loaded, so later page loads show
        // progress in the footer instead.
        if (listData != null && listData.size() == 0) {
            showLoadingDialog();
        }
    }
    
    public void hideStateView() {
        if (stateLayout != null) {
            stateLayout.showEnd();
        }
    }

    /**
     * Page 1 comes back through showResult with type 1, which replaces the current rows.
     */
    @Subscribe
    public void refreshByBus (RefreshEvent3 event) {
        presenter.loadAssetsPage(1);
    }
}
