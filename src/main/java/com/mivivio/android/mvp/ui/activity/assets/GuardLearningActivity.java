/*
 * Lists the lessons of the user's learning plan, each with a thumbnail, title and a button that
 * opens the player. initData asks the presenter for the lessons, and showEntity takes the first
 * element of the returned list, re-parses its data into ParentLessonDataBean and copies that
 * bean's lesson list into lessonList. The first answer builds the row adapter and the a_2 instance
 * set on the RecyclerView; later answers only call notifyDataSetChanged. A RefreshEvent2 of type
 * 12 reruns initData to reload.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.f.a_2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.DeepLinkUtils;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 守护计划-学习版
 */
public class GuardLearningActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    /**
     * Kept so later responses can call notifyDataSetChanged on it.
     */
    private a_2 adapter;
    private View emptyView;
    private com.telrera.recyclerview.a.c<ParentLessonDataBean.LessonlistBean> lessonAdapter;
    /**
     * Shared with lessonAdapter and refilled in place, so the adapter sees new data without being
     * rebuilt.
     */
    List<ParentLessonDataBean.LessonlistBean> lessonList = new ArrayList<>();

    public static final void start(Context context) {
        Intent intent = new Intent(context, GuardLearningActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so MATCH_PARENT params are set explicitly on the next line.
        emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_buy, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(Html.fromHtml(getResources().getString(R.string.str_empty_buy,"守护计划·学习版")));
        emptyView.findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkUtils.handleUrl(GuardLearningActivity.this, "jzwy://guard/learning");
            }
        });
        return R.layout.activity_guard_learning;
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
        String json = new Gson().toJson(entity.getInfo());

        // The info is re-serialized and parsed with a TypeToken so the elements come back as
        // ParentLessonBean.
        Type listType = new TypeToken<List<ParentLessonBean>>() {}.getType();
        List<ParentLessonBean> list = new Gson().fromJson(json, listType);
        // Only the first element is used: if two are returned, the second is ignored. An empty or
        // null list leaves lessonList unchanged.
        if(null != list && list.size() > 0){
            ParentLessonDataBean bean;
            try {
                // The element's data is converted to JSON and back so it can be read as
                // ParentLessonDataBean.
                bean = new Gson().fromJson(new Gson().toJson(list.get(0).getData()), ParentLessonDataBean.class);
            }catch (JsonSyntaxException e){
                // Malformed data falls back to a new bean, which then goes through the same null
                // check below.
                bean = new ParentLessonDataBean();
            }

            if(null != bean.getLessonlist()){
                lessonList.clear();
                lessonList.addAll(bean.getLessonlist());
            }
        }

        // Only the first response builds the adapters; later ones rely on lessonList having been
        // refilled in place.
        if(null == lessonAdapter){
            lessonAdapter = new com.telrera.recyclerview.a.c<ParentLessonDataBean.LessonlistBean>(R.layout
                    .layout_my_course_list_item, lessonList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ParentLessonDataBean.LessonlistBean lesson, int position) {
                    // The thumbnail is loaded through Glide with the activity as its lifecycle
                    // owner.
                    GlideArms.with(GuardLearningActivity.this)
                            .load(lesson.getVideoPic())
                            .into((ImageView) holder.a(R.id.iv_img));

                    holder.a(R.id.tv_title, lesson.getPv_name());
                    holder.a(R.id.tv_name, lesson.getSpt_name());
                    holder.a(R.id.tv_study, "学 习");
                    // A tap anywhere on the row opens the player for this lesson's play id.
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserStudyPlayActivity.start(GuardLearningActivity.this, lesson.getPlayID());
                        }
                    });
                }
            };
            adapter = new a_2<>(mRecyclerView, lessonAdapter, emptyView, null);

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
        // Results come back through showEntity.
        presenter.loadPlanStudyLesson();
    }

    @Override
    public String getPageTitle() {
        return "守护计划·学习版";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }


    /**
     * Only type 12 reloads; initData ignores its Bundle, so passing null is enough.
     */
    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent2 event) {
        if(12 == event.getType()){
            initData(null);
        }
    }

}
