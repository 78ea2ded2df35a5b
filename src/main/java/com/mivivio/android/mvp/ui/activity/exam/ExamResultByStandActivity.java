/*
 * Shows a completed exam's child name, birthday and teacher number, and lets the user open the
 * report or leave. start passes docNo, name, birthday and teacherNo as extras. initData formats
 * three of them into the text views and calls presenter.loadExamComplete with docNo. showEntity
 * reads submitExam.Subject from the entity's info and uses it as the title. The report button or a
 * LoginSuccessEvent calls loadExamResult, and showExamInfo then opens a detail screen and finishes
 * this one.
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
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents.LoginSuccessEvent;
import com.mivivio.android.utils.AppEvents.RefreshEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamResultByStandActivity extends MvpBaseActivity<ExamPresenter> implements ExamView {
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;
    @BindView(R.id.tv_chlid_name)
    protected TextView mTvChildName;
    @BindView(R.id.tv_child_birthday)
    protected TextView mTvBirthday;
    @BindView(R.id.tv_teacher_no)
    protected TextView mTeacherNo;

    @OnClick({R.id.tv_report, R.id.tv_make})
    protected void clickBindView(View v) {
        switch (v.getId()) {
            // tv_make gives a RefreshEvent to a_2.a() and then closes. tv_report passes docNo to
            // presenter.loadExamResult.
            case R.id.tv_make:
                com.elbbbird.android.socialsdk.a.a_2.a().a(new RefreshEvent());
                finish();
                break;
            case R.id.tv_report:
                presenter.loadExamResult(docNo);
                break;
        }
    }

    /**
     * These keys must match the four getStringExtra calls in initData.
     */
    public static final void start(Activity activity, String docNo, String name, String birthday,String teacherNo) {
        Intent intent = new Intent(activity, ExamResultByStandActivity.class);
        intent.putExtra("docNo", docNo);
        intent.putExtra("name", name);
        intent.putExtra("birthday", birthday);
        intent.putExtra("teacherNo", teacherNo);
        activity.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "测评结果";
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exam_result_by_stand;
    }

    /**
     * Filled from the extras in initData. docNo is reused later by the report button and the login
     * handler.
     */
    private String name;
    private String docNo;
    private String birthday;
    private String teacherNo;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        docNo = getIntent().getStringExtra("docNo");
        birthday = getIntent().getStringExtra("birthday");
        teacherNo = getIntent().getStringExtra("teacherNo");
        // Each value is placed into its own string resource through getString with a format
        // argument, not shown bare.
        mTvChildName.setText(getResources().getString(R.string.str_exam_result_child_name,name));
        mTvBirthday.setText(getResources().getString(R.string.str_exam_result_child_birthday, birthday));
        mTeacherNo.setText(getResources().getString(R.string.str_exam_result_teacher_no,teacherNo));

        // Called only after docNo has been read from the intent, so the request carries the right
        // key.
        presenter.loadExamComplete(docNo);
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
        // The info object is serialized with Gson and re-parsed with org.json, so the nested
        // submitExam object can be read by key without a typed class.
        String json = new Gson().toJson(entity.getInfo());
        String subject = null;
        try {
            // getJSONObject and getString both throw JSONException when their key is absent. That
            // lands in the catch below with subject still null.
            JSONObject object = new JSONObject(json).getJSONObject("submitExam");
            subject = object.getString("Subject");
        } catch (JSONException e) {
            // 解析失败时标题留空
        }
        mTvTitle.setText(subject);
    }

    @Override
    public void showExamError(String message) {

    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        ActivityComponent.builder()
                .appComponent(appComponent)
                .examModule(new ExamModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showExamInfo(ExamBaseEntity entity) {
        // Same routing as ExamResultActivity: the data goes through Gson into an
        // ExamResultDetailBean, type "7" opens the fun-detail screen, every other type opens
        // ExamResultDetailActivity, and this screen then closes.
        String json = new Gson().toJson(entity.getData());
        ExamResultDetailBean detailBean = new Gson().fromJson(json, ExamResultDetailBean.class);
        if ("7".equals(detailBean.getExamType())) {
            ExamResultDetailByFunActivity.launch(this, detailBean);
        } else {
            ExamResultDetailActivity.start(this, detailBean);
        }
        finish();
    }

    /**
     * Otto handler. After login the result for docNo is requested directly.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        updateViews();
        presenter.loadExamResult(docNo);
    }

    private void updateViews() {
    }
}
