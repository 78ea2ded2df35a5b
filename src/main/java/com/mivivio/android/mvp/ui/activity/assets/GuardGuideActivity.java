/*
 * Lists the user's guide-plan entries, each showing its use and remaining counts above a nested
 * list of its order records. initData asks the presenter for the data, and showEntity parses the
 * answer into GuardGuideEntry and refills guideList in place. The first answer builds the row
 * adapter and the a_2 instance set on the RecyclerView; later answers only call
 * notifyDataSetChanged on it. The empty-state view is prepared in getLayoutId and opens a deep
 * link when tapped. Event-bus refresh events send the same request again, so the list follows
 * changes made on other screens.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.f.a_2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.GuardGuideEntry;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.activity.make.MakeDetailActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.DeepLinkUtils;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 守护计划-指导版
 */
public class GuardGuideActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    /**
     * Kept so later responses can call notifyDataSetChanged on it instead of rebuilding.
     */
    private a_2 adapter;
    private View emptyView;
    private com.telrera.recyclerview.a.c<GuardGuideEntry.GuideBean> guideAdapter;
    /**
     * The row adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    List<GuardGuideEntry.GuideBean> guideList = new ArrayList<>();

    public static final void start(Context context) {
        Intent intent = new Intent(context, GuardGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent, which drops the layout's own params, so MATCH_PARENT params are
        // set explicitly on the next line.
        emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_buy, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(Html.fromHtml(getResources().getString(R.string.str_empty_buy,"守护计划·指导版")));
        emptyView.findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkUtils.handleUrl(GuardGuideActivity.this, "jzwy://guard/guide");
            }
        });
        return R.layout.activity_guard_guide;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerAssetsComponent
                .builder()
                .init(appComponent)
                .assetsModule(new AssetsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showStatus(int type){
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }


    @Override
    public void showResult(int key, BaseEntity entity1) {
    }

    @Override
    public void showEntity(String key, BaseEntity entity) {
        // Re-serialized so Gson can map the generic info onto GuardGuideEntry.
        String json = new Gson().toJson(entity.getInfo());

        GuardGuideEntry entry = null;
        try {
            entry = new Gson().fromJson(json, GuardGuideEntry.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // If parsing fails or the list is null, guideList keeps its previous contents, and the
        // screen keeps showing the old entries.
        if(null != entry && null != entry.getList()){
            guideList.clear();
            guideList.addAll(entry.getList());
        }

        // Only the first response builds the adapters; later ones rely on guideList having been
        // refilled in place.
        if(null == guideAdapter){
            guideAdapter = new com.telrera.recyclerview.a.c<GuardGuideEntry.GuideBean>(R.layout
                    .layout_grard_guide_list_item, guideList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull GuardGuideEntry.GuideBean bean, int position) {
                    ((TextView) holder.a(R.id.tv_count)).setText(Html.fromHtml(getResources()
                            .getString(R.string.str_guide_count, bean.getID(), bean.getUsetimes()+"", bean.getLefttimes()+"")));
                    setupOrderList((RecyclerView) holder.a(R.id.recyclerview), bean.getOrderlist());
                    // tv_make's flag follows the remaining count: getLefttimes() of 0 or less
                    // passes false, and 3 passes true.
                    if(bean.getLefttimes() <=0){
                        holder.a(R.id.tv_make, false);
                    }else{
                        holder.a(R.id.tv_make, true);
                    }
                    holder.a(R.id.tv_make, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeepLinkUtils.handleUrl(GuardGuideActivity.this, "jzwy://guard/guide");
                        }
                    });
                }
            };
            adapter = new a_2<>(mRecyclerView, guideAdapter, emptyView, null);

            mRecyclerView.setNestedScrollingEnabled(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Presenter results come back through showEntity.
        presenter.loadTeacherOrderSet();
    }

    @Override
    public String getPageTitle() {
        return "守护计划·指导版";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * 填充条目下的记录列表
     */
    private void setupOrderList(RecyclerView rv, List<GuardGuideEntry.GuideBean.OrderlistBean> orderList){
        // A null order list becomes an empty one, so the row shows the "no records" view instead
        // of failing.
        if(null == orderList){
            orderList = new ArrayList<>();
        }
        final List<GuardGuideEntry.GuideBean.OrderlistBean> orderItems = orderList;
        com.telrera.recyclerview.a.c mAdapter = new com.telrera.recyclerview.a.c<GuardGuideEntry.GuideBean.OrderlistBean>(R.layout.layout_grard_guide_list_item_item, orderList) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final GuardGuideEntry.GuideBean.OrderlistBean item, int position) {
                // The flag for the line view is true for every record except the last: with three
                // records, positions 0 and 1 pass true and position 2 passes false.
                holder.a(R.id.line, position != orderItems.size()-1);
                holder.a(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                ((TextView) holder.a(R.id.tv_no)).setText(Html.fromHtml(getResources().getString(R.string.str_make_no, "#"+item.getID())));
                ((TextView) holder.a(R.id.tv_time)).setText(Html.fromHtml(getResources().getString(R.string.str_make_time, item.getOrderDate())));
                ((TextView) holder.a(R.id.tv_status)).setText(Html.fromHtml(getResources().getString(R.string.str_make_status, item.getSpt_name())));
                holder.a(R.id.tv_see, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for this record's ID.
                        MakeDetailActivity.start(GuardGuideActivity.this, item.getID());
                    }
                });
            }
        };

        TextView emptyView = new TextView(this);
        emptyView.setText("暂无记录");
        // The height of 200 and the size of 28 in unit 0 (TypedValue.COMPLEX_UNIT_PX) are raw
        // pixel values, which are then passed to AutoUtils.auto.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(0, 28f);
        emptyView.setTextColor(getResources().getColor(R.color.colorMyFontB));
        AutoUtils.auto(emptyView);

        a_2 helper = new a_2<>(rv, mAdapter, emptyView, null);
        // Nested scrolling is off, so the outer list does all the scrolling.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(helper);
    }


    /**
     * Any RefreshEvent reloads the guide data.
     */
    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent event) {
        presenter.loadTeacherOrderSet();
    }

    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent2 event) {
        // Only RefreshEvent2 events of type 46 or 10 trigger a reload; all other types are
        // ignored.
        if(46 == event.getType() || 10 == event.getType()){
            presenter.loadTeacherOrderSet();
        }
    }

}
