/*
 * Shows a child's guard plan as a horizontal row of stage tabs, with a fragment below that holds
 * the details of one stage. start() passes the child id and the child info, serialized to JSON, as
 * intent extras, and initData reads them back, hides the content area and asks the presenter for
 * the plan detail. The answer arrives in showEntity, which turns the entity's info into a list of
 * stage records and hands it to initTabs. initTabs opens the last enabled stage first; tapping an
 * enabled tab swaps the stage the fragment shows. The right-hand header text opens a dialog that
 * compares all stages.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.dialog.CompareDialog;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.GuardChildInfo;
import com.mivivio.android.mvp.model.entity.GuardChildStartInfo;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.fragment.assets.GuardChildStartFragment;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 守护Child-开始守护
 */
public class GuardChildStartActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {

    /**
     * Horizontal strip of stage tabs, assigned by GuardChildStartActivity_ViewBinding.
     */
    @BindView(R.id.recyclerview_tab)
    protected RecyclerView mRecyclerViewTab;

    /**
     * Stays null until showStartInfo first gets a non-null stage; after that the same instance is
     * reused and only receives new data.
     */
    protected GuardChildStartFragment fragment;

    /**
     * Parsed from the "childInfo" extra in initData and handed out through getChildInfo.
     */
    GuardChildInfo childInfo;
    /**
     * The stage most recently passed to showStartInfo.
     */
    GuardChildStartInfo startInfo;
    /**
     * Read from the "childID" extra and sent to the presenter on every loadStartInfo call.
     */
    private String childId;

    /**
     * The child info travels as a Gson JSON string, and initData parses it back with the same
     * class, so both sides must keep the "childID" and "childInfo" keys in step.
     */
    public static final void start(Context context, String childId, GuardChildInfo info) {
        Intent intent = new Intent(context, GuardChildStartActivity.class);
        intent.putExtra("childID", childId);
        intent.putExtra("childInfo", new Gson().toJson(info));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_guard_child_start;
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
        // The content area hidden in initData is shown here once a response has arrived.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String json = new Gson().toJson(entity1.getInfo());
        System.out.println();
    }

    @Override
    public void showEntity(String key, BaseEntity entity) {
        // The content is shown before parsing, so a bad payload leaves a visible but empty area
        // with no tabs.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        // The info is written back to JSON so it can be parsed again with a TypeToken, which gives
        // typed GuardChildStartInfo elements whatever generic form getInfo returned.
        String json = new Gson().toJson(entity.getInfo());

        List<GuardChildStartInfo> infos = null;
        try {
            Type listType = new TypeToken<List<GuardChildStartInfo>>() {}.getType();
            infos = new Gson().fromJson(json, listType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // A JsonSyntaxException leaves infos null, and then no tabs are built.
        if (null != infos) {
            initTabs(infos);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Kept hidden until showEntity or showResult reveals it.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        childId = getIntent().getStringExtra("childID");
        childInfo = new Gson().fromJson(getIntent().getStringExtra("childInfo"), GuardChildInfo.class);
        // mTvRight only gets its click listener in initTabs, once the stages have loaded.
        mTvRight.setText("阶段\n对比");
        mTvRight.setTextColor(getResources().getColor(R.color.colorMyFontB));
        // The result comes back through showEntity.
        loadStartInfo();
    }

    @Override
    public String getPageTitle() {
        return "开始守护";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    public GuardChildInfo getChildInfo(){
        return  childInfo;
    }

    public void loadStartInfo(){
        // Each call starts a new request, and every answer rebuilds the tabs through showEntity
        // and initTabs.
        presenter.loadProtectedPlanDetail(childId);
    }


    /**
     * Builds a fresh adapter and layout manager on every call, so a repeated load replaces the
     * whole tab row instead of updating it.
     */
    private void initTabs(List<GuardChildStartInfo> infos){
        // Final alias so the anonymous adapter and click listener can read the list size and pass
        // the list on.
        final List<GuardChildStartInfo> finalInfos = infos;
        com.telrera.recyclerview.a.c mAdapter = new com.telrera.recyclerview.a.c<GuardChildStartInfo>(
                R.layout.layot_child_start_tab,
                infos){
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final GuardChildStartInfo item, final int position) {
                holder.a(R.id.tv_title, item.getTimesName());

                // Tab shape depends on position: the first tab always gets the left shape,
                // whatever its getMenuOn value, while the last and middle tabs switch to gray
                // variants when getMenuOn() <= 0. With three stages whose menuOn values are 1, 1,
                // 0, the shapes are left, middle, right_gray. A single stage is at position 0, so
                // it takes the left shape.
                if(position == 0){
                    holder.b(R.id.tv_title, R.drawable.shape_child_tab_left);
                }else if(position == finalInfos.size() -1 ){
                    holder.b(R.id.tv_title,
                            item.getMenuOn() > 0 ? R.drawable.shape_child_tab_right : R.drawable.shape_child_tab_right_gray );
                }else{
                    holder.b(R.id.tv_title,
                            item.getMenuOn() > 0 ? R.drawable.shape_child_tab_middle : R.drawable.shape_child_tab_middle_gray);
                }
                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on disabled stages (getMenuOn() <= 0) do nothing.
                        if(item.getMenuOn() > 0) {
                            showStartInfo(item);
                        }
                    }
                });
            }
        };
        // Nested scrolling is turned off for the tab row.
        mRecyclerViewTab.setNestedScrollingEnabled(false);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTab.setLayoutManager(lm);
        mRecyclerViewTab.setAdapter(mAdapter);

        // Walks backward to open the last enabled stage: with menuOn values 1, 1, 0 it stops at
        // index 1. If no stage is enabled, no fragment is added.
        for(int i = infos.size() -1 ; i >= 0; i--){
            if(infos.get(i).getMenuOn() > 0){
                showStartInfo(infos.get(i));
                break;
            }
        }

        // Set here rather than in initData so the dialog always gets the current stage list; each
        // rebuild replaces the previous listener.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompareDialog.newInstance(finalInfos).show(getSupportFragmentManager());
            }
        });
    }

    /**
     * A null stage is ignored. The first stage adds the fragment to fl_container, and later stages
     * are pushed into that same fragment through showInfo. commitAllowingStateLoss avoids the
     * IllegalStateException a plain commit throws when a response lands after the activity's state
     * has been saved.
     */
    private void showStartInfo(GuardChildStartInfo info){
        if(null != info){
            startInfo = info;
            if(null == fragment){
                fragment = GuardChildStartFragment.newInstance(info);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, fragment)
                        .commitAllowingStateLoss();
            }else{
                fragment.showInfo(info);
            }
        }
    }
}
