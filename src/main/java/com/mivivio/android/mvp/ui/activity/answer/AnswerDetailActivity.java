/*
 * Shows a single ask with its content, a comment list and an optional share action. start puts the
 * ask id in the intent; initData hides the content area, reads the id back and asks the presenter
 * to load it. showEntity treats every action other than the comment action as the detail: it
 * parses it into detailInfo and calls renderDetail to fill the views and attach the comment
 * fragment. Sending a comment needs a login and a loaded detailInfo. Its reply builds a
 * RefreshEvent4 and shows a toast.
 */
package com.mivivio.android.mvp.ui.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAnswerComponent;
import com.mivivio.android.di.module.AnswerModule;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.dialog.ShareDialog;
import com.mivivio.android.mvp.contract2.AnswerView;
import com.mivivio.android.mvp.model.entity.AnswerBean;
import com.mivivio.android.mvp.model.entity.AnswerDetailInfo;
import com.mivivio.android.mvp.model.entity.AnswerIndexInfo;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentEntity;
import com.mivivio.android.mvp.presenter.AnswerPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.rxtool.DateTool;

import java.util.List;

public class AnswerDetailActivity extends MvpBaseActivity<AnswerPresenter> implements AnswerView {

    @BindView(R.id.tv_title)
    protected TextView mTvTitle;
    @BindView(R.id.tv_detail)
    protected TextView mTvDetail;
    @BindView(R.id.tv_date)
    protected TextView mTvdate;

    /**
     * Null until the first load reply; the comment button and the comment submit both check it
     * before use.
     */
    private AnswerDetailInfo detailInfo;
    private String articleId;
    /**
     * Kept so the comment fragment is added only once, however many times renderDetail runs.
     */
    private Fragment commentFragment;

    public static final void start(Context context, String id) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        // initData reads the id back with the same extra key.
        intent.putExtra("", id);
        context.startActivity(intent);
    }

    /**
     * Must run after detailInfo is set; it reveals the content area that initData hid.
     */
    private void renderDetail() {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        mTvTitle.setText(detailInfo.getTitle());
        mTvdate.setText(DateTool.formatDate(detailInfo.getCreated()));
        mTvDetail.setText(detailInfo.getContent());
        if (detailInfo.getComment()!=null) {
            // The detail's comment block is copied into a CommentEntity, the form that
            // CommentListFragment.newInstance takes.
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.setComment(detailInfo.getComment().getList());
            commentEntity.setCount(detailInfo.getComment().getTotal());
            commentEntity.setCond(detailInfo.getComment().getCond());
            // On later renders the existing fragment is kept and is not given the new comment
            // data.
            if (commentFragment == null) {
                commentFragment = CommentListFragment.newInstance(commentEntity);
                try {
                    // commit can throw an IllegalStateException once the activity state has been
                    // saved. Here that is caught and printed, and the screen is left without its
                    // comment list.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_comment, commentFragment).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The share icon stays as the layout left it unless share info is present.
        if(detailInfo.getShareInfo()!=null){
            shareIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_answer_detail;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAnswerComponent.builder()
                .init(appComponent)
                .answerModule(new AnswerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    @Override
    public void showPageError(int total) {

    }

    @Override
    public void appendAnswers(int total, String cond, List<AnswerBean> mList) {

    }

    @Override
    public void showAnswers(int total, String cond, List<AnswerBean> mList) {

    }

    @Override
    public void refreshAnswers() {

    }

    @Override
    public void showEntity(String action, BaseEntity entity) {
        String info = new Gson().toJson(entity.getInfo());
        switch (action) {

            case "HomeArticleajaxComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("");
                break;
            // Every action except the comment reply is treated as a detail payload.
            default:
                detailInfo = new Gson().fromJson(info, AnswerDetailInfo.class);
                renderDetail();
                break;
        }

    }

    @Override
    public void showAnswerTypes(List<AnswerIndexInfo.TypelistBean> typeList) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        // articleId is read from the intent each time initData runs and passed straight to the
        // presenter.
        articleId = getIntent().getStringExtra("");
        presenter.loadAnswer(articleId);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    protected void onShareClick() {
        super.onShareClick();
        ShareDialog.newInstance(detailInfo.getShareInfo()).show(getSupportFragmentManager());
    }

    @OnClick({R.id.ll_comment_bottom})
    protected void onClickBincView(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_bottom:
                // A logged-out user is sent to login instead of getting the dialog.
                if(!UserSession.isLoggedIn(this)){
                    LoginActivity.startAndLogout(this);
                    return;
                }
                // Until the detail has loaded there is no table name or id to comment on, so the
                // tap does nothing.
                if(detailInfo!=null) {
                    CommentDialog.newInstance("").setSubmitListener(new CommentDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String inputValue) {
                            // Checked again at submit time because the payload may lack the
                            // comment block or its cond; in that case nothing is sent.
                            if(detailInfo!=null && detailInfo.getComment()!=null && detailInfo.getComment().getCond()!=null) {
                                // The action name matches the case in showEntity that handles the
                                // reply. tableid is turned into text by concatenation.
                                presenter.sendComment("HomeArticleajaxComment", detailInfo.getComment().getCond().getTablename(), detailInfo.getComment().getCond().getTableid() + "", "0", inputValue, "", "0");
                            }
                        }
                    }).show(getSupportFragmentManager());
                }
                break;
        }
    }
}
