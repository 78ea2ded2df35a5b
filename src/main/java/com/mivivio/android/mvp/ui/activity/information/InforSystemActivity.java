/*
 * Lists messages, each with a title, text and creation time, fetched through an injected
 * InformationPresenter. initData sends the request named UserMessageIndex. The reply reaches
 * showEntity, whose info is converted through Gson into an InforSystemEntry and copied into the
 * beans list. refreshList builds the item adapter, the a_2 adapter and the RecyclerView setup on
 * the first reply, and on later replies it only notifies. The prebuilt empty view is handed to a_2
 * together with the item adapter.
 */
package com.mivivio.android.mvp.ui.activity.information;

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

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.telrera.recyclerview.f.a_2;
import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.di.component.FragmentComponent;
import com.mivivio.android.di.module.InformationModule;
import com.mivivio.android.mvp.contract2.SettingsView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.InforSystemEntry;
import com.mivivio.android.mvp.presenter.InformationPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.rxtool.DateTool;

import java.util.ArrayList;
import java.util.List;

public class InforSystemActivity extends MvpBaseActivity<InformationPresenter> implements SettingsView {
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    private c itemAdapter;
    /**
     * Backing list shared with the item adapter. It is refilled in place so the adapter keeps the
     * same reference.
     */
    List<InforSystemEntry.ListBean> beans = new ArrayList<>();
    InforSystemEntry entry;
    private a_2 listAdapter;
    private View emptyView;

    public static void start(Context context) {
        Intent intent = new Intent(context, InforSystemActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // The empty view is inflated here, before the base activity applies the layout, so it
        // exists when refreshList first runs. It gets MATCH_PARENT params because it is inflated
        // without a parent.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return R.layout.activity_infor_system;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

        // Injects the presenter used in initData.
        FragmentComponent.builder()
                .appComponent(appComponent)
                .informationModule(new InformationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showEntity(String what, BaseEntity data) {
        // The info payload is serialized back to JSON so Gson can rebuild it as the typed entry.
        // This happens before the switch, so it runs for every reply.
        String dataJson = new Gson().toJson(data.getInfo());
        switch (what) {
            case "UserMessageIndex": {
                // A parse failure is only printed. entry keeps its earlier value and refreshList
                // still runs, so the list shows the previous items or the empty view.
                try {
                    entry = new Gson().fromJson(dataJson, InforSystemEntry.class);
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
                refreshList();
                break;
            }
        }
    }

    private void refreshList() {
        // When entry or its list is null, the old items stay. Otherwise the list is replaced, not
        // appended to.
        if (entry != null && entry.getList() != null) {
            beans.clear();
            beans.addAll(entry.getList());
        }
        // itemAdapter acts as the first-run marker, so every later reply only calls
        // notifyDataSetChanged on listAdapter.
        if (itemAdapter == null) {
            itemAdapter = new c<InforSystemEntry.ListBean>(R.layout.layout_system_list_item, beans) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull InforSystemEntry.ListBean itemData, int position) {
                    holder.a(R.id.tv_title, itemData.getTitle());
                    holder.a(R.id.tv_content, itemData.getMsg());
                    holder.a(R.id.tv_time, DateTool.formatDateTime(itemData.getCreatetime()));
                }
            };
            listAdapter = new a_2<>(mRecyclerView
                    , itemAdapter
                    , emptyView
                    , null);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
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
    public void initData(@Nullable Bundle savedInstanceState) {
        // The request name here is the key that showEntity switches on.
        presenter.loadMessages("UserMessageIndex", "1");
    }

    @Override
    public String getPageTitle() {
        return "\u7cfb\u7edf\u901a\u77e5";
    }

}
