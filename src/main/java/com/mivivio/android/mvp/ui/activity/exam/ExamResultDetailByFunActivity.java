/*
 * Shows the result of a fun quiz from an `ExamResultDetailBean` that `launch` serializes with Gson
 * into an intent extra and `initData` reads back. `showResult` fills the subject, appraisal and
 * score texts and then adds a comment-list fragment once. The share icon is made visible only when
 * the bean has share info. Tapping the comment bar sends a logged-out user to login; a logged-in
 * user gets a `CommentDialog` whose text goes to `presenter.sendComment` with a tag, and
 * `showEntity` reacts to that same tag. A `LoginSuccessEvent` re-runs `showResult`, and most of
 * the other `ExamView` callbacks do nothing.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.dialog.ShareDialog;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;
import com.mivivio.android.mvp.model.entity.ExamResultDetailBean;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;
import com.mivivio.android.utils.AppEvents.LoginSuccessEvent;
import com.mivivio.android.utils.AppEvents.RefreshEvent4;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 趣味测试结果页面
 */
public class ExamResultDetailByFunActivity extends MvpBaseActivity<ExamPresenter> implements ExamView{

    @BindView(R.id.tv_subject)
    protected TextView            mTvSubject;

    @BindView(R.id.tv_appraiseMemo)
    protected TextView            mTvAppRaiseMemo;

    @BindView(R.id.tv_score)
    protected TextView            mTvScore;

    @BindView(R.id.tv_appraiseName)
    protected  TextView           mTvAppraiseName;

    /**
     * Set only in `initData`. It stays null when the extra is missing or its JSON does not parse,
     * and in that case the page shows no data.
     */
    private   ExamResultDetailBean resultBean;

    /**
     * Remembers the fragment that was added, so that a repeated `showResult` (for example after
     * login) does not add a second comment list into `fl_comment`.
     */
    private   Fragment             commentFragment;


    /**
     * The bean travels as a JSON string under the key `"exam_result_detail"`, which must match the
     * key read in `initData`.
     */
    public static final void launch(Activity activity, ExamResultDetailBean resultDetailBean){

        Intent intent = new Intent(activity, ExamResultDetailByFunActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("exam_result_detail",new Gson().toJson(resultDetailBean));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Reads `resultBean` without a null check, so callers must have parsed it first.
     */
    private void showResult(){

        mTvSubject.setText(resultBean.getExamSubject());
        mTvAppraiseName.setText(resultBean.getAppraiseName());
        mTvAppRaiseMemo.setText(resultBean.getAppraiseMemo());
        // The score and the maximum score are the two format arguments of `str_exam_byfun_score`.
        mTvScore.setText(getResources().getString(R.string.str_exam_byfun_score, resultBean.getScore(),resultBean.getMaxScore()));

        showComment();
    }

    /**
     * 显示评论列表
     */
    private void showComment(){

        // A result with no comment block gets no comment list at all.
        if(resultBean.getComment() != null){

            CommentEntity commentEntity = new CommentEntity();
            commentEntity.setComment(resultBean.getComment().getList());
            commentEntity.setCount(resultBean.getComment().getTotal());
            commentEntity.setCond(resultBean.getComment().getCond());

            // Only the first call builds and adds the fragment; later calls leave the existing
            // fragment as it is.
            if(commentFragment == null) {
                commentFragment = CommentListFragment.newInstance(commentEntity);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_comment, commentFragment).commit();
            }
        }
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState){

        return R.layout.activity_exam_result_detail_by_fun;
    }

    @Override
    public void showPageError(int termid){
    }

    @Override
    public void showExams(int termid, List<ExamIndexInfo.ExamListBean> examList){
    }


    @Override
    public void setupComponent(@NonNull AppComponent appComponent){

        // Injection supplies presenter, with ExamModule given this activity as its view.
        ActivityComponent.builder()
                         .appComponent(appComponent)
                         .examModule(new ExamModule(this))
                         .build()
                         .inject(this);
    }

    @Override
    public void showExamInfo(ExamBaseEntity info){

    }

    @Override
    public void showMessage(@NonNull String message){
        showToast(message);
    }

    @Override
    public void showEntity(String tag,BaseEntity entity){

        switch (tag) {
            // This tag must match the one clickBindView passes to sendComment. Replies with any
            // other tag are ignored.
            case "HomeArticleajaxComment":
                com.elbbbird.android.socialsdk.a.a_2.a()
                              .a(new RefreshEvent4());
                showToast("评论成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(){
        showLoadingDialog();
    }

    @Override
    public void appendExams(int termid,List<ExamIndexInfo.ExamListBean> examList){

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState){

        try{

            // `getStringExtra` gives null when the key is absent, and Gson's `fromJson` returns
            // null for null input. Malformed JSON throws `JsonSyntaxException`, which is caught
            // below and also leaves `resultBean` null.
            resultBean = new Gson().fromJson(getIntent().getStringExtra("exam_result_detail"),ExamResultDetailBean.class);

        }catch(JsonSyntaxException ex){
            ThrowableExtension.printStackTrace(ex);
        }

        if(resultBean != null) {
            showResult();

            // `shareIcon` comes from the base activity. It becomes visible only here, so
            // `onShareClick` can only be reached when share info exists.
            if(resultBean.getShareInfo() != null){

                shareIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showExamError(String message){

    }

    @Override
    public void refreshExams(){
    }

    @Override
    public String getPageTitle(){
        return "测评结果";
    }

    @Override
    public void hideLoading(){

        dismissLoading();
    }


    /**
     * Reached through the debouncing listener that the view binding installs on the comment bar.
     */
    @OnClick({R.id.ll_comment_bottom})
    protected void clickBindView(View view){

        switch (view.getId()){
            case R.id.ll_comment_bottom:

                // A logged-out user is sent to `LoginActivity.startAndLogout`, and no dialog
                // opens.
                if(!UserSession.isLoggedIn(this)){

                    LoginActivity.startAndLogout(this);
                    return;
                }

                // The comment's `cond` supplies the table name and table id that `sendComment`
                // needs, so the dialog opens only when a comment block exists.
                if(resultBean != null && resultBean.getComment() != null){

                    CommentDialog.newInstance("")
                                 .setSubmitListener(new CommentDialog.OnSubmitListener(){

                                     @Override
                                     public void onSubmit(String comment){

                                         // The table id is turned into a string with `+ ""`. The
                                         // tag, the two `"0"` values and the empty string are
                                         // passed exactly as written, alongside the typed comment.
                                         presenter.sendComment("HomeArticleajaxComment", resultBean.getComment()
                                                                                                      .getCond()
                                                                                                      .getTablename(),resultBean.getComment()
                                                                                                                                .getCond()
                                                                                                                                .getTableid() + "",
                                                            "0",comment,"","0");

                                     }
                                 })
                                 .show(getSupportFragmentManager());
                }
                break;
        }
    }
    /**
     * Shows a `ShareDialog` built from the bean's share info after the base class handles the
     * click.
     */
    @Override
    protected void onShareClick(){
        super.onShareClick();

        ShareDialog.newInstance(resultBean.getShareInfo()).show(getSupportFragmentManager());
    }

    /**
     * Runs when a `LoginSuccessEvent` is delivered. It redraws the result texts, and the
     * `commentFragment` guard keeps the comment list from being added a second time.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event){
        showResult();
    }
}
