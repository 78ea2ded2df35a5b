/*
 * Shows a list of guard plans fetched through CoursePresenter, and a tap on a row passes that
 * plan's app URL to DeepLinkUtils. setupComponent injects the presenter through
 * DaggerCourseComponent, and initData then asks it for the course brief. The presenter answers
 * through the CourseView callbacks, of which only showResult, showMessage and the loading pair act
 * here. showResult turns the response into GuardPlanInfo objects, refills the guardPlans list in
 * place and attaches an adapter that is built on the first result only.
 */
package com.mivivio.android.mvp.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerCourseComponent;
import com.mivivio.android.di.module.CourseModule;
import com.mivivio.android.mvp.contract2.CourseView;
import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CourseJzwyInfo;
import com.mivivio.android.mvp.model.entity.GuardPlanInfo;
import com.mivivio.android.mvp.presenter.CoursePresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.DeepLinkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExpCourseActivity extends MvpBaseActivity<CoursePresenter> implements CourseView {

    public static final void start(Context context) {
        Intent intent = new Intent(context, ExpCourseActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    /***
     * 得到布局id
     */
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exp_course;
    }

    @Override
    public void showPageError(int totalPage) {
    }

    @Override
    public void showCourseArticles(int loadPage, List<ArticleBean> articles) {
    }

    /**
     * 初始化Dagger2的component
     *
     * @param appComponent
     */
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Injection has to happen before initData, because initData dereferences the injected
        // presenter.
        DaggerCourseComponent.builder()
                .appComponent(appComponent)
                .courseModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(BaseEntity jzwyInfoBaseEntity) {
        // Sends the untyped info payload through JSON so Gson can rebuild it as
        // List<GuardPlanInfo>; the anonymous TypeToken subclass keeps the generic element type
        // that a plain class literal would lose.
        String json = new Gson().toJson(jzwyInfoBaseEntity.getInfo());
        Type type = new TypeToken<List<GuardPlanInfo>>() {
        }.getType();
        List<GuardPlanInfo> guardPlans1 = (List<GuardPlanInfo>) new Gson().fromJson(json, type);
        // A null parse result, such as info serialising to the JSON literal null, keeps the
        // previous plans instead of emptying the list.
        if (guardPlans1 != null) {
            guardPlans.clear();
            guardPlans.addAll(guardPlans1);
        }

        // The adapter is built once over the guardPlans field; later results change that same list
        // object in place rather than replacing it.
        if (recyclerAdapter == null) {
            recyclerAdapter = new c<GuardPlanInfo>(R.layout.fragment_main_plan_item, guardPlans) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final GuardPlanInfo planInfo, int position) {
                    holder.a(R.id.tv_title, planInfo.getSubject());
                    holder.a(R.id.tv_sub, planInfo.getScontent());
                    com.jess.arms.http.imageloader.glide.GlideArms.with(ExpCourseActivity.this).load(planInfo.getImgUrl()).into((ImageView) holder.a(R.id.iv_head));
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // planInfo is final so each row's listener captures its own plan; a
                            // fresh listener is set every time a row is bound.
                            DeepLinkUtils.handleUrl(ExpCourseActivity.this, planInfo.getAppUrl());
                        }
                    });
                }
            };
        }
        // These calls run on every result, so each call resets the layout manager and attaches the
        // adapter to the view again.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(recyclerAdapter);
    }

    private c<GuardPlanInfo> recyclerAdapter;

    /**
     * Package-private list handed to the adapter; showResult only clears and refills it.
     */
    List<GuardPlanInfo> guardPlans = new ArrayList<>();

    @Override
    public void showCourseInfo(CourseJzwyInfo courseJzwyInfo) {
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    @Override
    public void showCourseMenu(String title, int loadPage, CourseJzwyInfo.MenuBean menuBean) {
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void appendCourseArticles(int totalPage, List<ArticleBean> articles) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Starts the only request this screen makes; of the callbacks here, showResult is the one
        // that uses returned data.
        this.presenter.loadCourseBrief();
    }

    @Override
    public void refreshCourse() {
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void showLoading() {
        this.showLoadingDialog();
    }
}
