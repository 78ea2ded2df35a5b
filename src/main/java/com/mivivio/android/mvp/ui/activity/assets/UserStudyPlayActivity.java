/*
 * Plays one lesson's video above four tabs: intro, notes, task and answers. initData hides the
 * content, reads the playID extra and asks the presenter for the lesson. showEntity parses the
 * reply into playInfo and calls bindPlayInfo, which builds the tab pages, starts the first video
 * and fills a popup of alternative videos. Choosing a popup entry calls playVideo, which creates
 * the VideoView on first use and replays on it afterwards. The activity's lifecycle and back-press
 * events are forwarded to that VideoView once it exists.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.ui.VideoView;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.ActionItem;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.UserStudyPalyInfo;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.fragment.assets.UserStudyAnswerFragment;
import com.mivivio.android.mvp.ui.fragment.assets.UserStudyIntroFragment;
import com.mivivio.android.mvp.ui.fragment.assets.UserStudyNoteFragment;
import com.mivivio.android.mvp.ui.fragment.assets.UserStudyTaskFragment;
import com.mivivio.android.utils.rxtool.ActionPopupWindow;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 我的学习视频播放
 */

public class UserStudyPlayActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {


    /**
     * These views are assigned by UserStudyPlayActivity_ViewBinding. mIvShow is also the view
     * whose click opens the popup.
     */
    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(R.id.fl_video)
    protected FrameLayout mFlVideo;
    @BindView(R.id.tv_current)
    TextView mTvDefinition;
    @BindView(R.id.iv_dialog)
    ImageView mIvShow;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;
    private com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItem introItem;
    private FragmentPagerItem noteItem;
    private FragmentPagerItem taskItem;
    private FragmentPagerItem answerItem;
    private FragmentPagerItems pagerItems;
    /**
     * Set only by playVideo, and only for a non-empty id. The popup compares a selected item's id
     * against it.
     */
    private String currentVideoId = "";
    private String playId;
    /**
     * Null until showEntity parses a reply.
     */
    private UserStudyPalyInfo playInfo;
    /**
     * Created lazily by the first playVideo call and null before that, hence the null checks in
     * every lifecycle method.
     */
    VideoView videoView;

    /**
     * Rebuilt on every bindPlayInfo call, or lazily on the first click if it is still null.
     */
    ActionPopupWindow definitionPopup;

    //静态入口
    public static final void start(Context context, String playId) {
        Intent intent = new Intent(context, UserStudyPlayActivity.class);
        // The "playID" key must match the key initData reads.
        intent.putExtra("playID", playId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_study_play;
    }

    /**
     * Builds one popup entry per video in the list and labels the current-video TextView with the
     * first entry.
     */
    private void setupDefinitionPopup(final UserStudyPalyInfo.VedioBean vedioBean) {
        // With no video bean or no list, the popup stays unbuilt and clicks on the arrow show
        // nothing.
        if (vedioBean == null || vedioBean.getList() == null) return;

        definitionPopup = new ActionPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.popupwindow_definition_layout);
        int index = 0;
        for (UserStudyPalyInfo.VedioBean.ListBean bean : vedioBean.getList()) {

            // index is incremented before use, so entries are numbered from 1. For example, titles
            // A and B become "1A" and "2B".
            definitionPopup.addAction(new ActionItem(++index+"" + bean.getVb_title(),bean.getPolyv_id()));
        }
        if (definitionPopup.getAction(0) != null)
            mTvDefinition.setText(definitionPopup.getAction(0).mTitle);
        definitionPopup.setTextColor(getResources().getColor(R.color.colorMyFontB));
        definitionPopup.setItemClickListener(new ActionPopupWindow.ItemClickListener() {
            @Override
            public void onItemSelected(ActionItem item, int position) {
                // Reselecting the entry whose id equals currentVideoId does nothing.
                if (currentVideoId != null && !currentVideoId.equals(item.id)) {
                    // The video to play is looked up by the clicked position in vedioBean's list,
                    // not taken from item.id.
                    playVideo(vedioBean.getList().get(position).getPolyv_id());
                    mTvDefinition.setText(item.mTitle);
                }
            }
        });
        // Clicking sets the arrow icon to up, and dismissing the popup sets it back to down.
        definitionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvShow.setImageResource(R.drawable.icon_study_arrow_down);
            }
        });
    }

    /**
     * Empty or null ids are ignored, so currentVideoId and the player stay unchanged.
     */
    private void playVideo(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            if (videoView == null) {
                // The first video creates the VideoView, also giving it the fl_full frame, and
                // adds it into mFlVideo. Later ids reuse that view.
                videoView = new VideoView(this, videoId, (FrameLayout) findViewById(R.id.fl_full));
                mFlVideo.addView(videoView);
            } else {
                // Replays on the existing view, passing the number of PolyvBitRate.ziDong and
                // false for both flags.
                videoView.play(videoId, PolyvBitRate.ziDong.getNum(), false, false);
            }
            currentVideoId = videoId;
        }
    }

    private void bindPlayInfo() {
        if (playInfo != null) {
            titleText.setText(playInfo.getLessionName());
            // A new item list is built on every call, so the four pages below are recreated each
            // time.
            pagerItems = new FragmentPagerItems(this);
            pagerItems.clear();
            Bundle bundle = new Bundle();

            bundle.putString("params_ket_list", playInfo.getLessionDescr());
            introItem = FragmentPagerItem.of("", UserStudyIntroFragment.class, bundle);
            Bundle bundle1 = new Bundle();
            bundle1.putString("params_kett_in_pvid", playInfo.getPv_id());
            noteItem = FragmentPagerItem.of("", UserStudyNoteFragment.class, bundle1);
            Bundle bundle2 = new Bundle();
            // The task page receives the whole lesson-work object as JSON, plus the pv_id and the
            // result status, in separate keys.
            bundle2.putString("params_ket_list", new Gson().toJson(playInfo.getLessonWork()));
            bundle2.putString("params_ket_pv_id", playInfo.getPv_id());
            bundle2.putString("params_ket_status", playInfo.getLessonWork().getResult().getStatus());
            taskItem = FragmentPagerItem.of("", UserStudyTaskFragment.class, bundle2);
            Bundle bundle3 = new Bundle();
            bundle3.putString("params_kett_in_pvid", playInfo.getPv_id());
            answerItem = FragmentPagerItem.of("", UserStudyAnswerFragment.class, bundle3);
            pagerItems.add(introItem);
            pagerItems.add(noteItem);
            pagerItems.add(taskItem);
            pagerItems.add(answerItem);

            // The adapter and the tab binding are created only on the first call. A later call
            // builds a new pagerItems that this adapter was not given.
            if (pagerAdapter == null) {
                pagerAdapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
                mViewPager.setAdapter(pagerAdapter);
                mSmartTabLayout.setViewPager(mViewPager);
                // A limit of 4 is more than the number of pages (four), so none of the tab
                // fragments are destroyed when swiping.
                mViewPager.setOffscreenPageLimit(4);
            }
            // Starts the first listed video, but only if the list exists and is non-empty.
            if (playInfo.getVedio() != null && playInfo.getVedio().getList() != null && !playInfo.getVedio().getList().isEmpty())
                playVideo(playInfo.getVedio().getList().get(0).getPolyv_id());
            AutoUtils.auto(mSmartTabLayout);
            AutoUtils.auto(mViewPager);
            // Runs after playVideo, so the popup label shows entry 1, which matches the video that
            // just started.
            setupDefinitionPopup(playInfo.getVedio());
        }
    }

    @OnClick(R.id.iv_dialog)
    protected void onClickBindView(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog:
                mIvShow.setImageResource(R.drawable.icon_study_arrow_up);
                // Covers the case where the popup was not built yet. It reads playInfo, which is
                // only set after showEntity.
                if (definitionPopup == null) setupDefinitionPopup(playInfo.getVedio());
                if (definitionPopup != null) definitionPopup.showBelowAnchor(mTvDefinition, 0);
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Keeps the content hidden until showEntity receives data.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        playId = getIntent().getStringExtra("playID");
        presenter.loadLessonPlay(playId);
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

    @Override
    public void showStatus(int status) {

    }

    @Override
    public void showResult(int actionID, BaseEntity entity) {

    }

    @Override
    public void showEntity(String actionId, BaseEntity entity) {
        // Reveals the content that initData hid.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String info = new Gson().toJson(entity.getInfo());
        // The info payload goes through a JSON round trip to become a typed UserStudyPalyInfo.
        playInfo = new Gson().fromJson(info, UserStudyPalyInfo.class);
        bindPlayInfo();

    }


    @Override
    public void onBackPressed() {
        // If the player handles back itself, for example to leave full screen, onBack returns true
        // and the activity is not closed.
        if (videoView == null || !videoView.onBack())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The player is only told about the lifecycle event if it was ever created by playVideo.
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
