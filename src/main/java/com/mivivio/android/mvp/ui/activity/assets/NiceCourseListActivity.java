/*
 * Shows one list of course articles. initData asks the presenter for the list, and the reply comes
 * back through showEntity. showEntity turns the reply's info object into CourseListInfo by writing
 * it to JSON with Gson and reading it back. It refills the shared articles list in place. Only on
 * the first reply does it build the adapter and set up the RecyclerView. Later replies reuse the
 * same list object, so notifyDataSetChanged on the wrapping adapter redraws the rows.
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CourseListInfo;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NiceCourseListActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    /**
     * Null until the first showEntity call, and that null is what tells showEntity to set the
     * views up rather than only refresh them.
     */
    private com.telrera.recyclerview.a.c<ArticleBean> articleAdapter;
    /**
     * showEntity clears and refills this same instance, which is the one passed to the adapter
     * when it is first created.
     */
    List<ArticleBean> articles = new ArrayList<>();
    private com.telrera.recyclerview.f.a_2 adapter;
    private View emptyView;

    /**
     * Opens the screen with no extras.
     */
    public static final void start(Context context) {
        Intent intent = new Intent(context, NiceCourseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        //列表的emptyview
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView emptTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptTextView.setText("暂无课程");
        return R.layout.activity_guardplan_training;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The reply is delivered through showEntity; meanwhile showLoading and hideLoading drive
        // the loading dialog.
        presenter.loadMyNiceLesson();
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
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public String getPageTitle() {
       return "精品课程";
    }

    @Override
    public void showStatus(int statuCode) {

    }

    @Override
    public void showResult(int statuCode, BaseEntity result) {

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
    public void showEntity(String url, BaseEntity result) {
        // info arrives as an untyped object, so it is written back to JSON and read again as
        // CourseListInfo.
        String jsonstr = new Gson().toJson(result.getInfo());
        CourseListInfo courseListInfo = null;
        try {
            courseListInfo = new Gson().fromJson(jsonstr, CourseListInfo.class);
        } catch (JsonSyntaxException s) {
            showToast("数据解析异常");
        }

        if (courseListInfo != null) {
            articles.clear();
            articles.addAll(courseListInfo.getList());
        }

        // First reply: create the row adapter over the shared articles list, using the course list
        // item layout.
        if (articleAdapter == null) {
            articleAdapter = new com.telrera.recyclerview.a.c<ArticleBean>(R.layout.layout_my_course_list_item, articles) {
                // For each row, this loads the article's image URL through GlideArms into iv_img.
                // It passes the title, spt_name and true to the holder with tv_title, tv_name and
                // iv_play. It makes the row view open ArticleDetailActivity with the article's
                // a_id.
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ArticleBean article, int position) {
                    com.jess.arms.http.imageloader.glide.GlideArms.with(NiceCourseListActivity.this).load(article.getImgUrl()).into((ImageView) holder.a(R.id.iv_img));
                    holder.a(R.id.tv_title, article.getTitle());
                    holder.a(R.id.tv_name, article.getSpt_name());
                    holder.a(R.id.iv_play, true);
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArticleDetailActivity.launch(NiceCourseListActivity.this, article.getA_id());
                        }
                    });
                }
            };
            // Wraps articleAdapter together with the RecyclerView and emptyView; the RecyclerView
            // is given this wrapper, and the wrapper is what gets notified on later replies.
            adapter = new com.telrera.recyclerview.f.a_2<>(mRecyclerView, articleAdapter, emptyView, null);

            mRecyclerView.setNestedScrollingEnabled(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);

        } else {
            // Later replies: the list was already refilled above, so notifying the wrapper is
            // enough to redraw.
            adapter.notifyDataSetChanged();
        }
    }
}
