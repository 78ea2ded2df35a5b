/*
 * Shows one product's detail and hides the content until the presenter answers the load that
 * initData starts with dataId. The presenter calls back showEntity with a tag. A detail response
 * is parsed into detailInfo and rendered by setupContent. A comment-send response only fires a bus
 * event and a toast. The comment bar opens a dialog whose submit goes back through the presenter.
 * Bus subscribers reload after login or a matching purchase event, and update the comment tab's
 * count for this product's comment table.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.mivivio.android.mvp.model.entity.SandDetailInfo;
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

import java.util.HashMap;

public class ProfessionSandDetailActivity extends MvpBaseActivity<ProductPresenter> implements ShareView {

    private TextView tabTitleView;
    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(R.id.iv_img)
    protected ImageView mImageView;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;
    @BindView(R.id.tv_buy)
    protected TextView mTvBuy;
    private FragmentPagerItem textPageItem, commentPageItem;
    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;

    SandDetailInfo detailInfo;
    private String dataId;
    CommentDetail comment = null;

    /**
     * Runs after every detail load, but the pager and both fragments are built only on the first
     * call, while pagerItems is still null. Later reloads refresh only the title, image and buy
     * label. The fragments keep the content and comments from the first load.
     */
    private void setupContent() {
        titleText.setText(detailInfo.getSubject());

        if (pagerItems == null) {
            pagerItems = new FragmentPagerItems(this);
            pagerItems.clear();
            Bundle bundle = new Bundle();
            bundle.putString("content", detailInfo.getGm_desc_phone());
            textPageItem = FragmentPagerItem.of("", GuardPlanTextFragment.class, bundle);
            pagerItems.add(textPageItem);
            comment = detailInfo.getComment();
            // A missing comment block becomes an empty CommentDetail so the comment page can still
            // be built. If its getCond() is null, the submit listener sends nothing.
            if (comment == null) {
                comment = new CommentDetail();
            }
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.setComment(comment.getList());
            commentEntity.setCount(comment.getTotal());
            commentEntity.setCond(comment.getCond());
            Bundle bundle2 = new Bundle();
            // The comment page gets its data as one JSON string under the "comment" key, so
            // CommentListFragment must parse the same CommentEntity shape.
            bundle2.putString("comment", new Gson().toJson(commentEntity));
            // The comment tab's title is the total as text; a total of 12 gives "12".
            commentPageItem = FragmentPagerItem.of(comment.getTotal() + "", CommentListFragment.class, bundle2);
            pagerItems.add(commentPageItem);

            pagerAdapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(),
                    pagerItems);
            mViewPager.setAdapter(pagerAdapter);
            mSmartTabLayout.setViewPager(mViewPager);
            // The limit is above the two pages, so neither fragment is destroyed when the user
            // swipes between them.
            mViewPager.setOffscreenPageLimit(4);
        }

        // Tab 1 is the comment tab, the second one added. If that tab's view has no
        // R.id.id_smart_tab_tv, tabTitleView is null and count updates are skipped.
        tabTitleView = (TextView) mSmartTabLayout.getTabAt(1).findViewById(R.id.id_smart_tab_tv);
        com.jess.arms.http.imageloader.glide.GlideArms.with(this).load(detailInfo.getGm_img()).placeholder(R.drawable.icon_not_img).error(R.drawable.icon_not_img).into(mImageView);
        // The label depends on isUserRight, the same flag that routes the buy click in
        // onClickBindView.
        mTvBuy.setText(detailInfo.isUserRight() ? "" : "");
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_profession_sand;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerProductComponent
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

    @Override
    public void showEntity(String tag, BaseEntity entity) {
        // The content is revealed on any response, including the reply to a comment send.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        // The generic info object is turned back into JSON and then parsed into the typed
        // SandDetailInfo.
        String json = new Gson().toJson(entity.getInfo());
        switch (tag) {
            // Must equal the tag passed to sendComment in the submit listener.
            case "HomeArticleajaxComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("");
                break;
            default:
                // Every tag other than the comment one is treated as a detail load.
                detailInfo = new Gson().fromJson(json, SandDetailInfo.class);
                setupContent();
                break;
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // No null check is made on the extra before it goes to the presenter here and on each
        // reload.
        dataId = getIntent().getStringExtra("");

        findViewById(R.id.ll_content).setVisibility(View.GONE);
        AutoUtils.auto(mSmartTabLayout);
        presenter.loadGoodsDetail(dataId);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * A reload after login lets isUserRight and the buy label reflect the newly logged-in user.
     */
    @Subscribe
    public void loginSuccess(AppEvents.LoginSuccessEvent event) {
        presenter.loadGoodsDetail(dataId);
    }

    @OnClick({R.id.ll_comment_bottom, R.id.tv_buy})
    protected void onClickBindView(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_bottom:
                if (!UserSession.isLoggedIn(this)) {
                    LoginActivity.startAndLogout(this);
                    return;
                }
                // comment is still null before the first detail load, so a click at that point
                // does nothing.
                if (comment != null) {
                    CommentDialog.newInstance("")
                            .setSubmitListener(new CommentDialog.OnSubmitListener() {
                                @Override
                                public void onSubmit(String content) {
                                    if (comment != null && comment.getCond() != null) {
                                        // Sends the comment table name and the table id as text;
                                        // the reply returns through showEntity under the same tag.
                                        presenter.sendComment("HomeArticleajaxComment", comment.getCond().getTablename(), comment.getCond().getTableid() + "", "", content, "", "0");
                                    }
                                }
                            })
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.tv_buy:
                // Users who already have the rights go to their course list instead of paying.
                if (detailInfo.isUserRight()) {
                    DeepLinkUtils.handleUrl(this, "jzwy://my/courses?type=sand");
                    return;
                }
                // The payment screen gets the product ID and the source "goods" under the
                // "goodspay" type.
                HashMap<String, String> params = new HashMap<>();
                params.put("ID", detailInfo.getID());
                params.put("datafrom", "goods");
                PayGuradPlanActivity.start(this, "goodspay", params);

                break;
        }
    }

    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent2 event) {
        int id = 0;
        try {
            id = Integer.parseInt(detailInfo.getID());
        } catch (NumberFormatException e) {
            // a non-numeric id simply matches no event
        }
        // The event type is compared with the numeric product ID. On a match the detail reloads
        // and a deep link opens: ID 52 opens the coach list, any other ID opens the course list.
        if (id == event.getType()) {
            presenter.loadGoodsDetail(dataId);
            if (id == 52) {
                DeepLinkUtils.handleUrl(this, "jzwy://my/coach?type=angel");
            } else {
                DeepLinkUtils.handleUrl(this, "jzwy://my/courses?type=sand");
            }
        }
    }

    @Subscribe
    public void refreshByBus(AppEvents.CommentCountEvent event) {
        // Only events for this product's comment table are applied; a count of 5 sets the tab text
        // to "5)".
        if (comment != null && comment.getCond() != null
                && event.tableName.equals(comment.getCond().getTablename())) {
            if (tabTitleView != null) {
                tabTitleView.setText(event.count + ")");
            }
        }
    }
}
