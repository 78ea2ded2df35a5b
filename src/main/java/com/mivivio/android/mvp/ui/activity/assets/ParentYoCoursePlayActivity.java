/*
 * showEntity parses the presenter's reply into ParentYoPlayInfo and hands it to bindPlayInfo.
 * bindPlayInfo sets the toolbar title, creates the video view at most once and fills the example
 * list. Each example opens either a video course screen or a web page, depending on whether it has
 * a video id. Back presses and the pause, resume, stop and destroy callbacks are forwarded to the
 * video view once it exists.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.easefun.polyvsdk.ui.VideoView;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ParentYoPlayInfo;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.activity.course.SPCVCourseActivity;
import com.mivivio.android.mvp.ui.activity.other.WebViewActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;

/**
 * Plays one course video and lists its examples. The data comes from loadJzwyDetail using the "ID"
 * and "mum" extras.
 */
public class ParentYoCoursePlayActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {

    @BindView(R.id.fl_video)
    protected FrameLayout mFlVideo;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    /**
     * The last parsed reply; bindPlayInfo does nothing while it is null.
     */
    private ParentYoPlayInfo playInfo;
    /**
     * Created at most once by initVideo and null until then; every forwarding call checks for
     * null.
     */
    VideoView videoView;
    private String videoId;
    private String mum;


    /**
     * id is stored under ID and mums under mum; initData reads both back for loadJzwyDetail.
     */
    public static final void start(Context context, String id, String mums) {
        Intent intent = new Intent(context, ParentYoCoursePlayActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("mum", mums);
        context.startActivity(intent);
    }

    private void initVideo(String video_id) {
        // An empty id or an existing view skips creation, so a second reply does not add another
        // player to fl_video; the fl_full frame is passed to the VideoView constructor.
        if (!TextUtils.isEmpty(video_id) && videoView == null) {
            videoView = new VideoView(this, video_id, (FrameLayout) findViewById(R.id.fl_full));
            mFlVideo.addView(videoView);
        }
    }

    private void bindPlayInfo() {
        // A null playInfo, such as from a JSON null info, returns before any view is touched.
        if (playInfo == null) {
            return;
        }
        titleText.setText(playInfo.getGm_name());
        initVideo(playInfo.getVideo_id());
        // Without examples, the list is left without an adapter.
        if (playInfo.getExample() != null) {
            com.telrera.recyclerview.a.c adapter = new com.telrera.recyclerview.a.c<ParentYoPlayInfo.ExampleBean>(R.layout.activity_parent_yo_course_play_item, playInfo.getExample()) {
                // For each example, passes its name with tv_name to the holder and sets the click
                // handling on the row view.
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ParentYoPlayInfo.ExampleBean example, int position) {
                    holder.a(R.id.tv_name, example.getName());
                    holder.a().setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A non-empty vedio_id opens SPCVCourseActivity with the
                                    // example's name and that id; otherwise the name and text go
                                    // to WebViewActivity.
                                    if (!TextUtils.isEmpty(example.getVedio_id())) {
                                        SPCVCourseActivity.start(ParentYoCoursePlayActivity.this, example.getName(), example.getVedio_id());
                                    } else {
                                        WebViewActivity.start(ParentYoCoursePlayActivity.this, example.getName(), example.getText());
                                    }
                                }
                            }
                    );
                }
            };
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_parent_yo_course_play;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Hidden until showEntity has a reply to show.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        videoId = getIntent().getStringExtra("ID");
        mum = getIntent().getStringExtra("mum");
        presenter.loadJzwyDetail(videoId, mum);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerAssetsComponent.builder()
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
        // Empty because bindPlayInfo sets the toolbar text from gm_name.
        return "";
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
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String str = new Gson().toJson(result.getInfo());
        // info is written back to JSON and read as ParentYoPlayInfo.
        playInfo = new Gson().fromJson(str, ParentYoPlayInfo.class);
        bindPlayInfo();
    }

    @Override
    public void onBackPressed() {
        // onBack returning true means the video view handled the press; otherwise, or with no
        // video, the activity handles back as usual.
        if (videoView == null || !videoView.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // This and the other lifecycle callbacks reach the video view only if initVideo created
        // one.
        super.onDestroy();
        if (videoView != null)
            videoView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null)
            videoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null)
            videoView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null)
            videoView.onStop();
    }


}
