/*
 * Shows the current user's lesson list in a vertical RecyclerView, and tapping a row opens
 * UserStudyPlayActivity for that lesson. initData asks the presenter for the lessons, and the
 * presenter calls back into showEntity. showEntity turns the response into lesson beans and copies
 * them into lessonList. On the first callback it builds the adapter and the empty view around that
 * same list object. Later callbacks only change lessonList and refresh.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.f.a_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ParentLessonBean;
import com.mivivio.android.mvp.model.entity.ParentLessonDataBean;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的沙桌
 */

public class SandListActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {


    /**
     * Filled in by SandListActivity_ViewBinding. It is null until that binding runs and again
     * after unbind.
     */
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    /**
     * This is the adapter's backing list. showEntity clears and refills this same object rather
     * than replacing it, so the adapter created on the first callback keeps seeing current data.
     */
    List<ParentLessonDataBean.LessonlistBean> lessonList = new ArrayList<>();
    private com.telrera.recyclerview.a.c<ParentLessonDataBean.LessonlistBean> adapter;
    /**
     * Created in getLayoutId and handed to the wrapper adapter in showEntity.
     */
    private View emptyView;
    private a_2 wrapperAdapter;

    //静态入口
    public static final void start(Context context) {
        Intent intent = new Intent(context, SandListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        //空数据视图
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
        // The view is inflated with a null parent, so the layout params on its root are dropped
        // and must be set here for it to fill the list area.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("");
        return R.layout.activity_guardplan_training;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only starts the request. The results come back asynchronously through showEntity.
        presenter.loadPlanSandLesson();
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
    public String getPageTitle() {
        return "";
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * showStatus and showResult are empty, so only showEntity responds to presenter output.
     */
    @Override
    public void showStatus(int status) {

    }

    @Override
    public void showResult(int actionID, BaseEntity entity) {

    }

    @Override
    public void showEntity(String actionId, BaseEntity entity) {
        // Re-serialises the generic info payload to JSON so Gson can parse it again into the
        // concrete types below.
        String info = new Gson().toJson(entity.getInfo());
        List<ParentLessonDataBean.LessonlistBean> list = null;
        // Any failure here leaves list null and is only printed, for example an empty array
        // (get(0) throws) or JSON of the wrong shape. The screen then keeps whatever lessons it
        // already had.
        try {
            //返回内容为列表，取第一项的 data 再解析为课程数据
            Type collectionType = new TypeToken<List<ParentLessonBean>>() {
            }.getType();
            List<ParentLessonBean> lessonInfo = new Gson().fromJson(info, collectionType);
            Object data = lessonInfo.get(0).getData();
            list = new Gson().fromJson(new Gson().toJson(data), ParentLessonDataBean.class).getLessonlist();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows are replaced only on a successful parse. A failed parse does not clear the list.
        if (list != null) {
            lessonList.clear();
            lessonList.addAll(list);
        }
        // The adapter is built on the first callback whether or not parsing succeeded. Later
        // callbacks reuse it.
        if (adapter == null) {
            adapter = new com.telrera.recyclerview.a.c<ParentLessonDataBean.LessonlistBean>
                    (R.layout.layout_my_course_list_item, lessonList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder,
                              @NonNull final ParentLessonDataBean.LessonlistBean lesson, int position) {
                    GlideArms.with(SandListActivity.this)
                            .load(lesson.getVideoPic())
                            .into((ImageView) holder.a(R.id.iv_img));
                    holder.a(R.id.tv_title, lesson.getPv_name());
                    holder.a(R.id.tv_name, lesson.getSpt_name());
                    holder.a(R.id.iv_play, true);
                    // Each row's click listener captures its own lesson and passes that lesson's
                    // playID to the player screen.
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserStudyPlayActivity.start(SandListActivity.this, lesson.getPlayID());
                        }
                    });
                }
            };
            // The recycler view is given wrapperAdapter, not adapter, so later refreshes go
            // through the wrapper.
            wrapperAdapter = new a_2<>(mRecyclerView, adapter, emptyView, null);

            mRecyclerView.setNestedScrollingEnabled(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(wrapperAdapter);
        } else {
            // No new adapter is needed, because lessonList was changed in place above.
            wrapperAdapter.notifyDataSetChanged();
        }
    }

}
