/*
 * Shows the study edition of the guard plan, reusing the standard plan's layout. initData hides
 * the content and asks the presenter for the study data. showEntity converts that result through
 * Gson into GuardPlanStudyInfo and hands it to initPages. initPages builds the description, lesson
 * and comment tabs, the optional video and the buy label, and stores commentDetail for the comment
 * dialog and the comment-count handler. The buy button reads studyInfo, which only a load sets,
 * and the video view follows the activity's lifecycle and back presses.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.ui.VideoView;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mivivio.android.R;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.di.component.DaggerProductComponent;
import com.mivivio.android.di.module.ProductModule;
import com.mivivio.android.mvp.contract2.ShareView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentDetail;
import com.mivivio.android.mvp.model.entity.CommentEntity;
import com.mivivio.android.mvp.model.entity.GuardPlanStudyInfo;
import com.mivivio.android.mvp.presenter.ProductPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardLearningActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuradPlanActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;
import com.mivivio.android.mvp.ui.fragment.product.GuardPlanTextFragment;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class GuardPlanStudyActivity extends MvpBaseActivity<ProductPresenter> implements ShareView {

    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;

    @BindView(R.id.fl_video)
    protected FrameLayout mFlVideo;

    @BindView(R.id.tv_buy)
    protected TextView mTvBuy;

    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;

    /**
     * Set by each plan load in showEntity, and read by initPages and the buy button.
     */
    private GuardPlanStudyInfo studyInfo;
    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItem descriptionItem;
    private FragmentPagerItem lessonItem;
    private FragmentPagerItem commentItem;
    private FragmentPagerItems pagerItems;

    /**
     * Text view of the comment tab, index 2, refreshed by CommentCountEvent.
     */
    private TextView commentCountView;

    /**
     * Adds the player at most once. A null or empty id leaves the video frame empty.
     */
    private void initVideo(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (videoView == null) {
                videoView = new VideoView(this, id, (FrameLayout) findViewById(R.id.fl_full));
                mFlVideo.addView(videoView);
            }
        }
    }

    /**
     * Requires studyInfo to be set. The item list is recreated on each call, but the adapter and
     * tabs are created only on the first call. Later calls keep the first pages and refresh only
     * commentDetail, the tab text view, the video check and the buy label.
     */
    private void initPages() {
        pagerItems = new FragmentPagerItems(this);
        pagerItems.clear();

        Bundle desBundle = new Bundle();
        desBundle.putString("content", studyInfo.getDescr());
        descriptionItem = FragmentPagerItem.of("", GuardPlanTextFragment.class, desBundle);
        Bundle snapshotBundle = new Bundle();
        snapshotBundle.putString("content", studyInfo.getLessonListDesr());
        lessonItem = FragmentPagerItem.of("", GuardPlanTextFragment.class, snapshotBundle);

        pagerItems.add(descriptionItem);
        pagerItems.add(lessonItem);

        // The untyped comment block is round-tripped through JSON into CommentDetail. Any
        // exception falls back to an empty CommentDetail.
        try {
            commentDetail = new Gson().fromJson(new Gson().toJson(studyInfo.getComment()), CommentDetail.class);
        } catch (Exception e) {
            commentDetail = new CommentDetail();
        }

        // For example, a total of 3 gives a comment tab titled "3". Its fragment gets list, count
        // and cond as JSON under "comment".
        if (pagerAdapter == null) {
            CommentEntity entity = new CommentEntity();
            entity.setComment(commentDetail.getList());
            entity.setCount(commentDetail.getTotal());
            entity.setCond(commentDetail.getCond());
            Bundle commentBundle = new Bundle();
            commentBundle.putString("comment", new Gson().toJson(entity));
            commentItem = FragmentPagerItem.of("" + commentDetail.getTotal() + "", CommentListFragment.class, commentBundle);

            pagerItems.add(commentItem);

            pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);

            mViewPager.setAdapter(pagerAdapter);

            mSmartTabLayout.setViewPager(mViewPager);
            // Three pages under a limit of 4 means no page is ever destroyed while swiping.
            mViewPager.setOffscreenPageLimit(4);
        }
        // The third tab added above. Its title view later receives comment count updates.
        commentCountView = (TextView) mSmartTabLayout.getTabAt(2).findViewById(R.id.id_smart_tab_tv);

        initVideo(studyInfo.getVedio_id());

        AutoUtils.auto(mSmartTabLayout);

        // The label depends on whether the user already has lesson rights. onClickBindView
        // branches on the same flag.
        if (studyInfo.isLessonRight()) {
            mTvBuy.setText("");
        } else {
            mTvBuy.setText("");
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Shares the standard plan's layout, so both binding classes look up the same view ids.
        return R.layout.activity_guardplan_standard;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerProductComponent.builder().initialize(appComponent).productModule(new ProductModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showEntity(String action, BaseEntity entity) {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        // The comment-send action has its own case. Every other action is treated as the study
        // load.
        switch (action) {
            case "HomeArticleajaxComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("");
                break;
            default:
                String json = new Gson().toJson(entity.getInfo());
                studyInfo = new Gson().fromJson(json, GuardPlanStudyInfo.class);
                initPages();
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The content stays hidden until showEntity makes it visible.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        presenter.loadProtectedChildStudyList();
    }

    @Override
    public String getPageTitle() {
        return "守护计划.学习版";
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Null until initVideo receives a non-empty id, which is why every lifecycle override checks
     * it.
     */
    VideoView videoView;

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when there is no player or the player declines the back
        // press.
        if (videoView == null || !videoView.onBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Set by initPages and null before the first load. The comment dialog and count handler check
     * it.
     */
    CommentDetail commentDetail = null;

    @OnClick({R.id.tv_buy,
            R.id.ll_comment_bottom
    })
    protected void onClickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_buy: {
                // With lesson rights the button opens the learning screen. Otherwise it opens
                // payment for the study plan with an ID entry.
                if (studyInfo.isLessonRight()) {
                    GuardLearningActivity.start(this);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ID", "45");
                    PayGuradPlanActivity.start(this, "study", map);
                }
                break;
            }
            case R.id.ll_comment_bottom: {
                // Signed-out users go to login and the dialog is skipped.
                if (!UserSession.isLoggedIn(this)) {
                    LoginActivity.startAndLogout(this);
                    break;
                }

                if (commentDetail != null) {
                    CommentDialog
                            .newInstance("")
                            .setSubmitListener(new CommentDialog
                                    .OnSubmitListener() {
                                @Override
                                public void onSubmit(String xx) {
                                    // Sends only when a cond is present, using its table name and
                                    // id as the target and the action key that showEntity's first
                                    // case handles.
                                    if(commentDetail != null && commentDetail.getCond() != null)
                                    presenter.sendComment("HomeArticleajaxComment", commentDetail.getCond().getTablename(), "" + commentDetail.getCond().getTableid(), "", xx, "", "0");
                                }
                            })
                            .show(getSupportFragmentManager());
                }
                break;
            }
            default: {
                break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Here the player is destroyed before the activity's own teardown.
        if (videoView != null) {
            videoView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.onStop();
        }
    }

    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent2 event) {
        // Type 12 requests the study data again and opens the learning screen. Other types are
        // ignored.
        if (12 == event.getType()) {
            presenter.loadProtectedChildStudyList();
            GuardLearningActivity.start(this);
        }
    }

    @Subscribe
    public void refreshByBus(AppEvents.CommentCountEvent event) {
        // Applies only counts for this plan's comment table. For example, a count of 4 sets the
        // tab text to "4)".
        if(commentDetail != null && commentDetail.getCond() != null && event.tableName.equals(commentDetail.getCond().getTablename())){
            if(commentCountView != null)
                commentCountView.setText(event.count + ")");
        }

    }
}
