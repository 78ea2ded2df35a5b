/*
 * Shows a guard-plan guide: a video player, a two-tab pager with a text page and a comment list,
 * and buttons to pick a time, buy, or comment. initData and each time selection ask
 * ProductPresenter for guide info through loadAngelAsk. showEntity rebuilds the pager from that
 * info, while a comment-submission response only posts a refresh event. The video view is created
 * once, after which the activity forwards its lifecycle and back-press calls to it. Otto
 * subscribers open GuardGuideActivity for certain RefreshEvent2 types and update the comment tab's
 * count label.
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
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerProductComponent;
import com.mivivio.android.di.module.ProductModule;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.dialog.SelectTimeDidlog;
import com.mivivio.android.mvp.contract2.ShareView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentDetail;
import com.mivivio.android.mvp.model.entity.CommentEntity;
import com.mivivio.android.mvp.model.entity.GuardPlanGuideInfo;
import com.mivivio.android.mvp.presenter.ProductPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardGuideActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuradPlanActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;
import com.mivivio.android.mvp.ui.fragment.product.GuardPlanGuideTextFragment;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class GuardPlanGuideActivity extends MvpBaseActivity<ProductPresenter> implements ShareView {


    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;
    @BindView(R.id.fl_video)
    protected FrameLayout mFlVideo;

    /**
     * Created lazily by initVideo once a video id is known. It stays null until then, which every
     * lifecycle forwarder checks.
     */
    VideoView videoView;
    private FragmentPagerItems pages;
    /**
     * Pager state kept across responses. commentPageItem is built only while pagerAdapter is still
     * null, i.e. on the first guide response, and is reused by every later rebuild.
     */
    private com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter pagerAdapter;
    private FragmentPagerItem textPageItem;
    private FragmentPagerItem commentPageItem;

    private GuardPlanGuideInfo guideInfo;
    /**
     * Both are null for the first request; the time dialog sets them before they are passed to
     * loadAngelAsk.
     */
    private String selectedTime;
    private String selectedDate;
    /**
     * Title label of the second tab. It is looked up after each pager rebuild and changed by
     * CommentCountEvent.
     */
    private TextView commentCountView;

    /**
     * Does nothing for an empty id or when a player already exists, so reloading the guide never
     * adds a second player. The player also receives the fl_full container.
     */
    private void initVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) return;
        if (videoView != null) return;
        videoView = new VideoView(this, videoId,(FrameLayout)findViewById(R.id.fl_full));
        mFlVideo.addView(videoView);
    }

    /**
     * Comment data from the latest guide info. It falls back to an empty CommentDetail when
     * decoding fails, and the comment button acts only when it is non-null.
     */
    CommentDetail commentDetail = null;
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_guardplan_guide;
    }


    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerProductComponent.builder()
                .initialize(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }


    /**
     * Any tag other than HomeArticleajaxComment is treated as guide info, including every
     * loadAngelAsk response.
     */
    @Override
    public void showEntity(String requestTag, BaseEntity baseEntity) {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String data = new Gson().toJson(baseEntity.getInfo());
        switch (requestTag) {
            case "HomeArticleajaxComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("");
                break;
            default:
                // every other request delivers the guide info
                guideInfo = new Gson().fromJson(data, GuardPlanGuideInfo.class);
                // A fresh page list is built on every response; the text page receives the whole
                // guide info as JSON under "content".
                pages = new FragmentPagerItems(this);
                pages.clear();
                Bundle bundle = new Bundle();
                bundle.putString("content", new Gson().toJson(guideInfo));
                textPageItem = FragmentPagerItem.of("", GuardPlanGuideTextFragment.class, bundle);
                Bundle bundle2 = new Bundle();
                bundle2.putString("content", guideInfo.getDescr());
                pages.add(textPageItem);


                // getComment is converted to CommentDetail through a JSON round trip. Any
                // exception there gives an empty CommentDetail, so the pager setup still
                // completes.
                try {
                    commentDetail = new Gson().fromJson(new Gson().toJson(guideInfo.getComment()), CommentDetail.class);
                } catch (Exception ee) {
                    commentDetail = new CommentDetail();
                }

                if (pagerAdapter == null) {
                    CommentEntity commentEntity = new CommentEntity();
                    commentEntity.setComment(commentDetail.getList());
                    commentEntity.setCount(commentDetail.getTotal());
                    commentEntity.setCond(commentDetail.getCond());
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("comment", new Gson().toJson(commentEntity));
                    // The comment tab's title is the total as text; for example, a total of 12
                    // gives the title "12".
                    commentPageItem = FragmentPagerItem.of("" + commentDetail.getTotal() + "", CommentListFragment.class, bundle3);
                }
                pages.add(commentPageItem);
                // A new adapter is set each time so the pager shows the rebuilt list. An offscreen
                // limit of 4 exceeds the two pages, so both stay alive when switching tabs.
                pagerAdapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter(getSupportFragmentManager(), pages);
                mViewPager.setAdapter(pagerAdapter);
                mSmartTabLayout.setViewPager(mViewPager);
                mViewPager.setOffscreenPageLimit(4);

            // Index 1 is the comment tab, which exists because two pages were just added;
            // id_smart_tab_tv is the text view inside that tab.
            commentCountView = (TextView) mSmartTabLayout.getTabAt(1).findViewById(R.id.id_smart_tab_tv);

                // Only the first non-empty video id creates a player; later responses leave it as
                // is.
                initVideo(guideInfo.getVedio_id());

        }

    }

    @Override
    public void hideLoading() {
        this.dismissLoading();
    }

    /**
     * Content is hidden until showEntity runs. selectedDate and selectedTime are still null here,
     * so the first request carries no time choice.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        AutoUtils.auto(mSmartTabLayout);

        presenter.loadAngelAsk(selectedDate,selectedTime);


    }

    @OnClick({R.id.tv_buy, R.id.tv_select_time, R.id.ll_comment_bottom})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            // Commenting requires a login; a logged-out user is sent to
            // LoginActivity.startAndLogout instead.
            case R.id.ll_comment_bottom:
                if(!UserSession.isLoggedIn(this)) {
                    LoginActivity.startAndLogout(this);
                    return;
                }
                if (commentDetail != null) {
                    CommentDialog.newInstance("")
                            .setSubmitListener(new CommentDialog.OnSubmitListener() {
                                @Override
                                public void onSubmit(String content) {
                                    // Checked again at submit time because a newer response can
                                    // replace commentDetail while the dialog is open. The cond's
                                    // table name and table id tell the server what the comment
                                    // belongs to.
                                    if (commentDetail == null || commentDetail.getCond() == null)
                                        return;
                                    presenter.sendComment("HomeArticleajaxComment", commentDetail.getCond().getTablename(), commentDetail.getCond().getTableid() + "", "", content, "", "0");
                                }
                            }).show(getSupportFragmentManager());
                }
                break;
            case R.id.tv_select_time:
                // The dialog is fed dates and prices from the loaded guide info, so it needs a
                // guide response first. A chosen date and time are stored and trigger a new
                // loadAngelAsk, whose response rebuilds the pager.
                SelectTimeDidlog.newInstance(guideInfo.getDate(),guideInfo.getGm_price(),guideInfo.getGm_zprice(), new SelectTimeDidlog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String date, String time) {
                        selectedDate = date;
                        selectedTime = time;
                        presenter.loadAngelAsk(selectedDate,selectedTime);
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.tv_buy:
                // Opens PayGuradPlanActivity with the "guide_group" tag and an empty parameter
                // map.
                PayGuradPlanActivity.start(this,"guide_group",new HashMap<>());
                break;
        }

    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void showLoading() {
        this.showLoadingDialog();
    }

    /**
     * The player gets the first chance to consume back; the activity handles it normally only when
     * no player exists or onBack returns false.
     */
    @Override
    public void onBackPressed() {
        if (videoView == null || !videoView.onBack())
            super.onBackPressed();
    }

    /**
     * Each lifecycle callback is passed on to the player when one exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoView != null)
            videoView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(videoView != null)
            videoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(videoView != null)
            videoView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(videoView != null)
            videoView.onStop();
    }


    /**
     * Opens GuardGuideActivity only for RefreshEvent2 types 46 and 10.
     */
    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent2 event) {
        if(46 == event.getType()||10==event.getType()){
            GuardGuideActivity.start(this);
        }
    }
    /**
     * Changes the label only when the event's table name matches this guide's comment table. The
     * new text is the count followed by ")"; for example, a count of 5 gives "5)".
     */
    @Subscribe
    public void refreshByBus(AppEvents.CommentCountEvent event) {
        if (commentDetail != null && commentDetail.getCond() != null
                && event.tableName.equals(commentDetail.getCond().getTablename())  && commentCountView != null)
            commentCountView.setText("" + event.count + ")");

    }

}
