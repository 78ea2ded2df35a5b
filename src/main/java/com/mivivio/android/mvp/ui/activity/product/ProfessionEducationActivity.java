/*
 * Shows a product page that offers up to three categories, picked with a radio group. initData
 * hides the content and calls presenter.loadAdvHomeEducation(). The result arrives in showEntity
 * as a ProfeesionEducationInfo, and its category list feeds showCategory. The first showCategory
 * call builds the pager with two text tabs and a comment tab. Later calls update the two text
 * fragments in place and swap the video player only when the video id changes. The selected
 * category keeps its list position across reloads. Comment sending, reloads after login or a type
 * 8 event, comment title updates and lifecycle forwarding to the player all run through the shared
 * fields.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.ui.VideoView;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerProductComponent;
import com.mivivio.android.di.module.ProductModule;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.mvp.contract2.ShareView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentDetail;
import com.mivivio.android.mvp.model.entity.CommentEntity;
import com.mivivio.android.mvp.model.entity.ProfeesionAngledBean;
import com.mivivio.android.mvp.model.entity.ProfeesionEducationInfo;
import com.mivivio.android.mvp.presenter.ProductPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuradPlanActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;
import com.mivivio.android.mvp.ui.fragment.product.GuardPlanTextFragment;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.DeepLinkUtils;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfessionEducationActivity extends MvpBaseActivity<ProductPresenter>
        implements RadioGroup.OnCheckedChangeListener, ShareView {
    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(R.id.fl_video)
    protected FrameLayout mFlVideo;
    @BindView(R.id.radiogroup)
    protected RadioGroup mGadioGroup;
    /**
     * Replaced whenever the shown category's video id changes, and null while that id is empty.
     */
    VideoView videoView;
    @BindView(R.id.tv_buy)
    protected TextView mTvBuy;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;
    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItem productTab;
    private FragmentPagerItem lessonTab;
    private FragmentPagerItems pagerItems;
    private FragmentPagerItem commentTab;
    /**
     * The id last passed to loadVideo. A repeated id skips tearing down and rebuilding the player.
     */
    private String currentVideoId;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_profession_education;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerProductComponent //如找不到该类,请编译一下项目
                .builder()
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
     * Copy of the latest category list, kept so the old selection's position can be found before a
     * reload replaces the list.
     */
    List<ProfeesionAngledBean> categoryList = new ArrayList<>();
    /**
     * The category currently on screen; showCategory sets it.
     */
    ProfeesionAngledBean selectedBean;
    /**
     * The latest payload. The radio listener, the buy button and showCategory read it directly.
     */
    ProfeesionEducationInfo educationInfo;

    @Override
    public void showEntity(String key, BaseEntity baseEntity) {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String json = new Gson().toJson(baseEntity.getInfo());
        switch (key) {
            case "HomeArticleajaxComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("");
                break;
            default:
                educationInfo = new Gson().fromJson(json, ProfeesionEducationInfo.class);
                // Gson returns null for a JSON "null", for example when getInfo returned null. In
                // that case nothing on screen changes.
                if (educationInfo == null) {
                    return;
                }
                if (educationInfo.getCategory() != null) {
                    // The old position is taken before the list is replaced, so a reload keeps the
                    // same slot. If index 1 was selected and the new list has 3 items, the new
                    // item at index 1 is chosen; if the new list has 1 item, the index is out of
                    // range, the result is null and the fallback below picks index 0. When
                    // getCategory is null, the old list and selection are kept.
                    int selected = categoryList.indexOf(selectedBean);
                    categoryList.clear();
                    categoryList.addAll(educationInfo.getCategory());
                    selectedBean = selected >= 0 && selected < categoryList.size() ? categoryList.get(selected) : null;
                }
                // With no earlier selection, the first category is shown. An empty list shows
                // nothing.
                if (selectedBean == null && categoryList.size() > 0) {
                    selectedBean = categoryList.get(0);
                }
                if (selectedBean != null) {
                    showCategory(selectedBean);
                }
                break;
        }
    }

    private void showCategory(ProfeesionAngledBean tab) {
        selectedBean = tab;
        // pagerItems is null only before the first showCategory call, so the comment tab is built
        // once from educationInfo. Switching category does not change comments, and later calls
        // take the else branch, which rewrites pages 0 and 1 in place.
        if (pagerItems == null) {
            pagerItems = new FragmentPagerItems(this);
            pagerItems.clear();
            Bundle bundle1 = new Bundle();
            bundle1.putString("content", tab.getProductDescr());
            productTab = FragmentPagerItem.of("", GuardPlanTextFragment.class, bundle1);

            Bundle bundle_2 = new Bundle();
            bundle_2.putString("content", tab.getLessonDescr());
            lessonTab = FragmentPagerItem.of("", GuardPlanTextFragment.class, bundle_2);

            pagerItems.add(productTab);
            pagerItems.add(lessonTab);

            // A missing comment block is replaced with an empty CommentDetail so the tab can still
            // be built.
            commentDetail = educationInfo.getComment();
            if (commentDetail == null) {
                commentDetail = new CommentDetail();
            }
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.setComment(commentDetail.getList());
            commentEntity.setCount(commentDetail.getTotal());
            commentEntity.setCond(commentDetail.getCond());
            Bundle bundle = new Bundle();
            bundle.putString("comment", new Gson().toJson(commentEntity));
            commentTab = FragmentPagerItem.of("" + commentDetail.getTotal() + "", CommentListFragment.class, bundle);
            pagerItems.add(commentTab);

            pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
            mViewPager.setAdapter(pagerAdapter);

            mSmartTabLayout.setViewPager(mViewPager);
            mViewPager.setOffscreenPageLimit(4);
        } else {
            ((GuardPlanTextFragment) pagerAdapter.getPage(0)).updateContent(tab.getProductDescr());
            ((GuardPlanTextFragment) pagerAdapter.getPage(1)).updateContent(tab.getLessonDescr());
        }
        // Index 2 is the comment tab. Its TextView is kept so that a CommentCountEvent can rewrite
        // the title.
        commentTitle = (TextView) mSmartTabLayout.getTabAt(2).findViewById(R.id.id_smart_tab_tv);


        loadVideo(tab.getVideo_id());

        // The label follows educationInfo's flag, not the selected category's.
        mTvBuy.setText(educationInfo.isLessonRight() ? "" : "");
    }

    private void loadVideo(String vid) {
        // The player is rebuilt only when the id differs. Two categories with the same id keep one
        // player running. A null id on the first call leaves currentVideoId null and creates no
        // player.
        if ((currentVideoId == null) || !currentVideoId.equals(vid)) {
            currentVideoId = vid;
            // The old player is destroyed and both containers are emptied before a new one is
            // made; any exception from emptying the containers is ignored.
            if (videoView != null) {
                videoView.onDestroy();
                videoView = null;
                try {
                    ((FrameLayout) findViewById(R.id.fl_full)).removeAllViews();
                    mFlVideo.removeAllViews();
                } catch (Exception e) {

                }
            }
            // An empty id leaves no player, so mFlVideo stays empty for that category.
            if (!TextUtils.isEmpty(currentVideoId)) {
                videoView = new VideoView(this, currentVideoId, (FrameLayout) findViewById(R.id.fl_full));
                mFlVideo.addView(videoView);
            }
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        AutoUtils.auto(mSmartTabLayout);
        AutoUtils.auto(mGadioGroup);
        AutoUtils.auto(findViewById(R.id.rb_tab_1));
        AutoUtils.auto(findViewById(R.id.rb_tab_2));
        AutoUtils.auto(findViewById(R.id.rb_tab_3));
        // The listener is attached before the first load, so taps from then on go to
        // onCheckedChanged.
        mGadioGroup.setOnCheckedChangeListener(this);

        presenter.loadAdvHomeEducation();
    }

    @Override
    public String getPageTitle() {
        return "家庭教育指导师";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Subscribe
    public void loginSuccess(AppEvents.LoginSuccessEvent loginSuccessEvent) {
        presenter.loadAdvHomeEducation();
    }

    @Override
    public void onBackPressed() {
        if (videoView == null || !videoView.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button maps to a fixed index: 0, 1 or 2. The index is read from educationInfo's
        // list, not from categoryList. A button whose index is past the end of the list does
        // nothing; for example, with two categories rb_tab_3 is ignored.
        switch (checkedId) {
            case R.id.rb_tab_1:
                if (educationInfo != null && educationInfo.getCategory() != null && educationInfo.getCategory().size() > 0) {
                    showCategory(educationInfo.getCategory().get(0));
                }
                break;
            case R.id.rb_tab_2:
                if (educationInfo != null && educationInfo.getCategory() != null && educationInfo.getCategory().size() > 1) {
                    showCategory(educationInfo.getCategory().get(1));
                }
                break;
            case R.id.rb_tab_3:
                if (educationInfo != null && educationInfo.getCategory() != null && educationInfo.getCategory().size() > 2) {
                    showCategory(educationInfo.getCategory().get(2));
                }
                break;
        }
    }

    @OnClick({R.id.ll_comment_bottom, R.id.tv_buy})
    protected void onClickBindView(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_bottom:
                if (!UserSession.isLoggedIn(this)) {
                    LoginActivity.startAndLogout(this);
                    return;
                }
                // commentDetail is set only on the first showCategory call, so a tap before data
                // arrives does nothing.
                if (commentDetail != null) {
                    CommentDialog.newInstance("").setSubmitListener(new CommentDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String msg) {
                            if (commentDetail != null && commentDetail.getCond() != null) {
                                presenter.sendComment(
                                        "HomeArticleajaxComment",
                                        commentDetail.getCond().getTablename(),
                                        commentDetail.getCond().getTableid() + "",
                                        "", msg, "", "0");
                            }
                        }
                    }).show(getSupportFragmentManager());
                }

                break;
            case R.id.tv_buy:
                // Here the buy button also requires login; without it, the login screen opens
                // instead.
                if (UserSession.isLoggedIn(this)){
                    // Reads educationInfo, which showEntity has set by the time content is
                    // visible.
                    if (educationInfo.isLessonRight()) {//跳转到我的教练页面
                        DeepLinkUtils.handleUrl(this, "jzwy://my/coach?type=parents");
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("ID", "39");
                        PayGuradPlanActivity.start(this, "study", map);
                    }
                }else{
                    LoginActivity.startAndLogout(this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) videoView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) videoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) videoView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) videoView.onStop();
    }

    /**
     * Reloads the product and opens the coach page when the event is for this product type.
     *
     * @param refreshEvent2
     */
    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent2 refreshEvent2) {
        // Only type 8 events apply here. The data is reloaded and the coach page is opened.
        if (8 == refreshEvent2.getType()) {
            presenter.loadAdvHomeEducation();
            DeepLinkUtils.handleUrl(this, "jzwy://my/coach?type=parents");
        }
    }

    /**
     * Shared by the comment click, the dialog callback and the count event.
     */
    CommentDetail commentDetail = null;
    private TextView commentTitle;

    @Subscribe
    public void refreshByBus(AppEvents.CommentCountEvent refreshEvent) {
        // When the table matches, the tab title becomes the count followed by ")"; for example, 3
        // gives "3)".
        if (refreshEvent.tableName.equals(commentDetail.getCond().getTablename()) && commentTitle != null) {
            commentTitle.setText("" + refreshEvent.count + ")");
        }
    }
}
