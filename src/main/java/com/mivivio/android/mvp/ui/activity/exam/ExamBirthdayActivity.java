/*
 * Collects a birth date and a sex before a test starts, then passes both, with the exam type, to
 * ExamPeqsByDimensionActivity. start packs the title, two optional descriptions and the exam type
 * into extras; initData reads them back and initView shows them. The radio group writes sex
 * through onCheckedChanged, and the date picker writes birthday and the year, month and day
 * fields. clickBindView will not continue until both strings are non-empty. Several ExamView
 * callbacks are empty; showExamInfo sends a parsed result to one of two detail screens.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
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
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 选择出生日期与性别
 */

public class ExamBirthdayActivity extends MvpBaseActivity<ExamPresenter> implements RadioGroup.OnCheckedChangeListener,ExamView{

    @BindView(R.id.tv_title)
    protected TextView mTvTitle;

    @BindView(R.id.tv_sub1)
    protected TextView mTvDescr1;

    @BindView(R.id.tv_sub2)
    protected TextView mTvDescr2;

    @BindView(R.id.tv_birth)
    protected TextView mTvBirthday;

    @BindView(R.id.rg_sex)
    protected RadioGroup mRgSex;

    /**
     * Last date chosen in the picker, with month zero-based as in Calendar. Year and day stay zero
     * until the first pick, and showDatePicker treats zero as unset.
     */
    protected int year;
    protected int month;
    protected int day;

    private String subject;
    private String description1;
    private String description2;
    private String examType;

    /**
     * Both start empty and stay empty until the user chooses, so clickBindView reads emptiness as
     * not chosen yet. sex only ever becomes "1" or "2".
     */
    private String birthday="";
    private String sex="";


    /**
     * These extra keys must match the ones initData reads. Subject, descriptions and exam type may
     * be absent; initView treats null like empty.
     */
    public static final void start(Activity activity, String subject, String desc1, String desc2, String examType) {
        Intent intent = new Intent(activity, ExamBirthdayActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("descr1", desc1);
        intent.putExtra("descr2", desc2);
        intent.putExtra("examType",examType);
        activity.startActivity(intent);
    }

    @Override public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exam_birthday;
    }

    @Override public void setupComponent(@NonNull AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent).examModule(new ExamModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        subject=getIntent().getStringExtra("subject");
        description1=getIntent().getStringExtra("descr1");
        description2=getIntent().getStringExtra("descr2");
        examType=getIntent().getStringExtra("examType");
        initView();
    }

    private void initView(){

        AutoUtils.auto(findViewById(R.id.rg_sex));
        AutoUtils.auto(findViewById(R.id.rb_man));
        AutoUtils.auto(findViewById(R.id.rb_woman));

        mRgSex.setOnCheckedChangeListener(this);
        // An empty value leaves the layout's own text and visibility, so each description appears
        // only when one is supplied.
        if (!TextUtils.isEmpty(subject)) {
            mTvTitle.setText(subject);
        }
        if (!TextUtils.isEmpty(description1)) {
            mTvDescr1.setText(description1);
            mTvDescr1.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(description2)) {
            mTvDescr2.setText(description2);
            mTvDescr2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showPageError(int starus) {

    }

    @Override
    public void showExams(int status, List<ExamIndexInfo.ExamListBean> list) {

    }

    @Override
    public void appendExams(int status, List<ExamIndexInfo.ExamListBean> list) {

    }

    @Override
    public void showExamError(String msg) {

    }

    @Override
    public void refreshExams() {

    }

    /**
     * Turns entity.getData() back into JSON with Gson and parses it as ExamResultDetailBean. An
     * exam type of "7" opens the function-result screen; any other type, including null, opens the
     * general detail screen.
     */
    @Override
    public void showExamInfo(ExamBaseEntity entity) {
        Gson gson1 = new Gson();
        String detail = gson1.toJson(entity.getData());
        ExamResultDetailBean  bean = new Gson().fromJson(detail, ExamResultDetailBean.class);
        if("7".equals(bean.getExamType())){
            //功能测评结果
            ExamResultDetailByFunActivity.launch(this, bean);
        }else {
            ExamResultDetailActivity.start(this, bean);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showEntity(String key, BaseEntity entity) {

    }

    /**
     * Hides the loading dialog.
     */
    @Override public void hideLoading() {
        dismissLoading();
    }

    /**
     * Both the birthday text and the start button route here.
     */
    @OnClick({R.id.tv_birth, R.id.tv_start_exam})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_start_exam:

                // The checks run in order, so a missing birthday is reported before a missing sex
                // and each tap shows only one message.
                if(TextUtils.isEmpty(birthday)){
                    showMessage("\u8bf7\u9009\u62e9\u51fa\u751f\u65e5\u671f");
                    break;
                }
                if(TextUtils.isEmpty(sex)){
                    showMessage("\u8bf7\u9009\u62e9\u6027\u522b");
                    break;
                }

                // finish removes this screen, so going back from the next screen skips the
                // birthday form.
                ExamPeqsByDimensionActivity.start(this,birthday,examType,sex);
                finish();

                break;

            case R.id.tv_birth:

                showDatePicker();

                break;

            default:

                break;
        }
    }


    @Override
    public String getPageTitle() {
        return "\u5f00\u59cb\u6d4b\u8bc4";
    }

    @Override public void showLoading() {
        showLoadingDialog();
    }


    protected void showDatePicker() {
        //如果从来没有选择过，就选系统当前时间
        Calendar calendar = Calendar.getInstance();
        // Year and day use zero to mean never picked. Month cannot, because January is 0, so it
        // falls back to today's month only while no birthday string exists. For example, a stored
        // month of 0 with a birthday set reopens the picker on January.
        this.year = year > 0 ? year : calendar.get(Calendar.YEAR);
        this.month = !TextUtils.isEmpty(birthday) ? month : calendar.get(Calendar.MONTH);
        this.day = day > 0 ? day : calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // onDateSet gives a zero-based month, which matches Calendar.set. So month 4 with
                // day 9 formats as "05" and "09" in the yyyy-MM-dd text that is both shown and
                // stored.
                calendar.set(year, month, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String birthday = sdf.format(calendar.getTime());
                // Storing the picked parts lets the next showDatePicker open on this same date.
                ExamBirthdayActivity.this.year = year;
                ExamBirthdayActivity.this.month = month;
                ExamBirthdayActivity.this.day = dayOfMonth;
                ExamBirthdayActivity.this.birthday = birthday;
                mTvBirthday.setText(birthday);
            }
        }, this.year, this.month, this.day);
        dialog.show();
    }

    /**
     * Re-applies the title, descriptions and check listener. The chosen birthday and sex are not
     * touched and survive the refresh.
     */
    @Subscribe
    public void loginSuccess(AppEvents.LoginSuccessEvent event) {
        //重新刷新页面
        initView();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 when the check is cleared, leaves sex as it was.
        switch (checkedId) {
            case R.id.rb_man:
                sex="1";
                break;
            case R.id.rb_woman:
                sex="2";
                break;
        }
    }
}
