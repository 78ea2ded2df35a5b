/*
 * Shows the details of one training entry as three swipeable tabs (an introduction, a teacher list
 * and a comment list) and lets a logged-in user post a comment. start passes the title and
 * training ID as extras, getLayoutId reads them back, and initData requests the detail for that
 * ID. showEntity handles two kinds of response: the comment-submission result, and by default the
 * detail payload, which builds the pages and keeps commentDetail for the comment dialog. A bus
 * event later updates the comment tab title through the cached commentCountView when the event
 * names the same table.
 */
package com.mivivio.android.mvp.ui.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.mivivio.android.mvp.model.entity.GuardPlanTrainingDetailInfo;
import com.mivivio.android.mvp.presenter.ProductPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;
import com.mivivio.android.mvp.ui.fragment.product.TrainingInfoFragment;
import com.mivivio.android.mvp.ui.fragment.product.TrainingTeachersFragment;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;

public class GuardPlanTrainingDetailActivity extends MvpBaseActivity<ProductPresenter> implements ShareView {

    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(R.id.tv_buy)
    protected TextView mTvBuy;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;

    /**
     * Set on each detail response, or to an empty CommentDetail when parsing throws. It is read by
     * the comment dialog and by the count event handler.
     */
    private CommentDetail commentDetail;
    private GuardPlanTrainingDetailInfo detailInfo;
    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;

    private FragmentPagerItem infoPage;
    private FragmentPagerItem teacherPage;
    private FragmentPagerItem commentPage;
    private TextView commentCountView;
    private String ptId;
    private String title;

    /**
     * These extras keys must match the ones read in getLayoutId.
     */
    public static void start(Activity activity, String title, String ptId) {
        Intent intent = new Intent(activity, GuardPlanTrainingDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("ptid", ptId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Extras are read here along with the layout choice. title backs getPageTitle, and ptId is
        // used for the detail request in initData.
        title = getIntent().getStringExtra("title");
        ptId = getIntent().getStringExtra("ptid");
        return R.layout.activity_guardplan_training_detail;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerProductComponent.builder().initialize(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    public void showEntity(String tag, BaseEntity data) {

        String json = new Gson().toJson(data.getInfo());

        switch (tag) {
            // This is the tag clickBindView passes to sendComment, so this branch handles the
            // result of a posted comment rather than a detail payload.
            case "HomeArticleajaxComment":

                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());

                showToast("");
                break;
            default:

                // A parse failure shows a message and returns, leaving the content hidden.
                try {
                    detailInfo = new Gson().fromJson(json, GuardPlanTrainingDetailInfo.class);
                } catch (Exception e) {
                    showMessage("");
                    return;
                }

                findViewById(R.id.ll_content).setVisibility(View.VISIBLE);

                // A fresh item list is built on each detail response, holding the info page and
                // the teacher page. The teacher list reaches its fragment as a JSON string under
                // the key "content".
                pagerItems = new FragmentPagerItems(this);
                pagerItems.clear();

                Bundle infoBundle = new Bundle();
                infoBundle.putString("content", detailInfo.getPtAboutThis());

                infoPage = FragmentPagerItem.of(
                        "", TrainingInfoFragment.class, infoBundle);

                Bundle teacherBundle = new Bundle();
                teacherBundle.putString("content", new Gson().toJson(detailInfo.getTeacherlist()));
                teacherPage = FragmentPagerItem.of(
                        "", TrainingTeachersFragment.class, teacherBundle);

                pagerItems.add(infoPage);
                pagerItems.add(teacherPage);

                // Re-reads the comment part through a JSON round trip. If that throws, an empty
                // CommentDetail is used instead.
                try {
                    commentDetail = new Gson().fromJson(new Gson().toJson(detailInfo.getComment()), CommentDetail.class);
                } catch (Exception e) {
                    commentDetail = new CommentDetail();
                }

                // The comment page, adapter and tab wiring are set up only on the first successful
                // response. The comment tab's title is the total turned into a string, so 12
                // becomes "12". Index 2 below is that comment tab, added third, and its text view
                // is cached for refreshByBus.
                if (pagerAdapter == null) {

                    // The comment fragment receives list, total and cond repackaged as a
                    // CommentEntity and serialised under the key "comment".
                    CommentEntity commentEntity = new CommentEntity();
                    commentEntity.setComment(commentDetail.getList());
                    commentEntity.setCount(commentDetail.getTotal());
                    commentEntity.setCond(commentDetail.getCond());

                    Bundle commentBundle = new Bundle();
                    commentBundle.putString("comment", new Gson().toJson(commentEntity));

                    commentPage = FragmentPagerItem.of(
                            commentDetail.getTotal() + "", CommentListFragment.class, commentBundle);

                    pagerItems.add(commentPage);

                    pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
                    mViewPager.setAdapter(pagerAdapter);
                    mSmartTabLayout.setViewPager(mViewPager);

                    // With three pages, a limit of 4 keeps every page alive while swiping.
                    mViewPager.setOffscreenPageLimit(4);
                }

                // title view of the comment tab
                commentCountView = (TextView) mSmartTabLayout.getTabAt(2).findViewById(R.id.id_smart_tab_tv);
                break;
        }


    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Content stays hidden until a detail response is parsed. The buy label is cleared before
        // the request for ptId is sent.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        mTvBuy.setText("");
        presenter.loadParentTrainingDetail(ptId);
    }

    @OnClick({R.id.ll_comment_bottom})
    protected void clickBindView(View v) {
        switch (v.getId()) {
            case R.id.ll_comment_bottom:

                // A guest is sent to the login page. A logged-in user gets the comment dialog only
                // after a detail response has set commentDetail.
                if (!UserSession.isLoggedIn(this)) {
                    LoginActivity.startAndLogout(this);
                } else
                if (commentDetail != null) {
                    CommentDialog.newInstance("").setSubmitListener(new CommentDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String text) {
                            // cond is checked again at submit time because it supplies the table
                            // name and ID the comment is sent for. The table ID is turned into a
                            // string by concatenation.
                            if (commentDetail != null && commentDetail.getCond() != null) {

                                presenter.sendComment("HomeArticleajaxComment", commentDetail.getCond().getTablename(), commentDetail.getCond().getTableid() + "", "", text, "", "0");
                            }
                        }
                    }).show(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Updates the comment tab title only for events whose tableName matches this detail's table,
     * and only after the tab's text view has been cached. Events for other tables are ignored.
     */
    @Subscribe
    public void refreshByBus(AppEvents.CommentCountEvent event){
        if(commentDetail != null && commentDetail.getCond() != null
                && event.tableName.equals(commentDetail.getCond().getTablename())
                && commentCountView != null){
            commentCountView.setText(event.count + ")");
        }
    }
}
