/*
 * Shows a finished exam's subject and, depending on login state, either a button to view the
 * result or a login prompt. start packs subject, id and docNo into the intent, and initData reads
 * them back and calls updateViews. The result button, or a LoginSuccessEvent, then calls
 * presenter.loadExamResult with docNo. showExamInfo receives an ExamBaseEntity, opens one of two
 * detail activities by exam type and closes this screen. Of the ExamView callbacks, only loading,
 * message and exam-info do anything here.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;
import com.mivivio.android.mvp.model.entity.ExamResultDetailBean;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents.LoginSuccessEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ExamResultActivity extends MvpBaseActivity<ExamPresenter> implements ExamView {
    /**
     * Set once from the intent extras in initData. subject is also the visible title, and docNo is
     * the key used to load the result.
     */
    private String subject;
    private String examId;
    private String docNo;
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;

    /**
     * tv_again only closes this screen. tv_login goes to login. tv_see passes docNo to
     * presenter.loadExamResult.
     */
    @OnClick({R.id.tv_again, R.id.tv_login, R.id.tv_see})
    protected void clickBindView(View v) {
        switch (v.getId()) {
            case R.id.tv_again:
                finish();
                break;
            case R.id.tv_login:
                LoginActivity.startAndLogout(this);
                break;
            case R.id.tv_see:
                presenter.loadExamResult(docNo);
                break;
        }
    }

    /**
     * Otto handler for LoginSuccessEvent. After login the layout switches to the logged-in buttons
     * and the result is requested at once, without a further tap on tv_see.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        updateViews();
        presenter.loadExamResult(docNo);
    }

    /**
     * These extra keys must match the ones read in initData. Note that the id is stored under
     * "examID".
     */
    public static final void start(Activity activity, String subject, String id, String docNo) {
        Intent intent = new Intent(activity, ExamResultActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("examID", id);
        intent.putExtra("docNo", docNo);
        activity.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "测评结果";
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exam_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        subject = getIntent().getStringExtra("subject");
        examId = getIntent().getStringExtra("examID");
        docNo = getIntent().getStringExtra("docNo");
        // Runs after the extras are read, because updateViews writes subject into the title.
        updateViews();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void refreshExams() {

    }

    @Override
    public void showExams(int total, List<ExamIndexInfo.ExamListBean> list) {

    }

    @Override
    public void showPageError(int nextIndex) {

    }

    @Override
    public void appendExams(int total, List<ExamIndexInfo.ExamListBean> examList) {

    }

    @Override
    public void showEntity(String url, BaseEntity entity) {

    }

    @Override
    public void showExamError(String message) {

    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Builds an ActivityComponent with an ExamModule wrapping this view and injects this
        // activity into it.
        ActivityComponent.builder()
                .appComponent(appComponent)
                .examModule(new ExamModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showExamInfo(ExamBaseEntity entity) {
        // getData() is serialized and read back with Gson to turn whatever type it returns into an
        // ExamResultDetailBean, matching fields by their JSON names.
        String json = new Gson().toJson(entity.getData());
        ExamResultDetailBean detailBean = new Gson().fromJson(json, ExamResultDetailBean.class);
        // An exam type equal to the string "7" opens ExamResultDetailByFunActivity, and any other
        // type opens ExamResultDetailActivity. Calling equals on the literal keeps a null type
        // from throwing.
        if ("7".equals(detailBean.getExamType())) {
            ExamResultDetailByFunActivity.launch(this, detailBean);
        } else {
            ExamResultDetailActivity.start(this, detailBean);
        }
        // Closing here means going back from the detail screen skips this one.
        finish();
    }

    /**
     * When logged in, tv_see shows and ll_action hides; when logged out it is the reverse, so
     * exactly one of the two is visible. It is rerun after login so the choice follows the current
     * session.
     */
    private void updateViews() {
        mTvTitle.setText(subject);
        if (UserSession.isLoggedIn(this)) {
            findViewById(R.id.tv_see).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_action).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_see).setVisibility(View.GONE);
            findViewById(R.id.ll_action).setVisibility(View.VISIBLE);
        }
    }
}
