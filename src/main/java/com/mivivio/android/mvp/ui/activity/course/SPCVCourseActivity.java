/*
 * Plays one video, chosen by the id passed to start. The video sits in the fl_video container, and
 * fl_full is handed to the video view as its full-screen host. initData builds that view from the
 * intent extras. The activity forwards pause, resume, stop, destroy and back presses to it, so
 * none of those may arrive before initData has set videoView.
 */
package com.mivivio.android.mvp.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.easefun.polyvsdk.ui.VideoView;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;

public class SPCVCourseActivity extends MvpBaseActivity {

    public static final void start(Context context, String title, String videoId) {
        Intent intent = new Intent(context, SPCVCourseActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    VideoView videoView;
    @BindView(R.id.fl_video)
    protected FrameLayout mFlVieo;
    @BindView(R.id.fl_full)
    protected FrameLayout mFLScreen;
    /**
     * Both values are read from the intent in initData; title is returned as the page title and is
     * null when the launcher left it out.
     */
    private String videoId;
    private String title;

    /***
     * 得到布局id
     */
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_spc_v_course;
    }

    /**
     * 初始化Dagger2的component
     *
     * @param appComponent
     */
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {

    }

    /***
     * 初始化组件
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        videoId = getIntent().getStringExtra("videoId");
        title = getIntent().getStringExtra("title");
        videoView = new VideoView(this, videoId, mFLScreen);
        // Clears the container first so it holds exactly one video view.
        mFlVieo.removeAllViews();
        mFlVieo.addView(videoView);
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    public void onBackPressed() {
        // The video view sees the back press first, and the default back handling runs only when
        // onBack returns false.
        if (!videoView.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.onStop();
    }
}
