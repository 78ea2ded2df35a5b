/*
 * Edits one parent entry of a family. initData takes the entry from the "father_info" extra, or
 * creates an empty one with the relation type from "parentrelatype". Each edit of name, job, birth
 * date or education is written into parentInfo, and then updateSaveButton enables the right button
 * only when a_2.a of the entry's JSON differs from the value kept at load. The button sends
 * parentInfo to presenter.addFamilyMember, and the presenter's reply in showEntity asks
 * FamilyInfoActivity to reload before this screen finishes.
 */
package com.mivivio.android.mvp.ui.activity.family;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.jess.arms.c.a_2;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerFamilyComponent;
import com.mivivio.android.di.module.FamilyModule;
import com.mivivio.android.dialog.SexSelectDialog2;
import com.mivivio.android.mvp.contract2.FeedbackView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.FamilyInfoEntry;
import com.mivivio.android.mvp.presenter.FamilyPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 某个家庭成员
 */
public class FamilyParentsInfoActivity extends MvpBaseActivity<FamilyPresenter> implements FeedbackView {




    ///////////////////////////////////////////////////////////////
    // Widget 控件

    @BindView(R.id.et_name)
    protected EditText mEtName;

    @BindView(R.id.tv_birth)
    protected TextView mTvBirth;

    @BindView(R.id.tv_education)
    protected TextView mTvEducation;

    @BindView(R.id.tv_job)
    protected TextView mEtJob;

    ///////////////////////////////////////////////////////////
    // Business 业务逻辑

    protected int birthYear;
    /**
     * Day, month and year the date picker opens at; the month is zero-based, as in Calendar.
     */
    protected int birthMonth;
    protected int birthDay;
    /**
     * The entry being edited; every change is written here, and this whole object is what gets
     * saved.
     */
    FamilyInfoEntry.ParentBean.ParentlistBean parentInfo;

    /**
     * Holds a_2.a of the entry's JSON as loaded; a new entry keeps this initial value, and
     * updateSaveButton compares against it.
     */
    private String originalInfoJson = "";

    /**
     * Returned by getPageTitle and chosen from the relation type in initData.
     */
    private String relationKey = "";

    ///////////////////////////////////////////////////////////
    // Lifecycle 生命周期

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_family_parents_info;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 初始化出生日期
        Calendar calendar = Calendar.getInstance();
        // The picker starts at today's date until the user picks one.
        birthYear = calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);


    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent armsComponent) {
        DaggerFamilyComponent.builder().appComponent(armsComponent).module(new FamilyModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only malformed JSON is caught; an absent extra makes Gson return null, which the next
        // branch treats as a new entry.
        try {
            parentInfo = new Gson().fromJson(
                    getIntent().getStringExtra("father_info"),
                    FamilyInfoEntry.ParentBean.ParentlistBean.class
            );
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        String paretype = getIntent().getStringExtra("parentrelatype");

        if (parentInfo == null) {
            parentInfo = new FamilyInfoEntry.ParentBean.ParentlistBean();
            parentInfo.setParentrelatype(paretype);
        } else {
            // Only an existing entry records its starting value, so later edits can be compared
            // with it.
            originalInfoJson = a_2.a(new Gson().toJson(parentInfo));
        }

        if ("218".equals(paretype)) {
            relationKey = "";
        } else if ("219".equals(paretype)) {
            relationKey = "";
        }

        mTvRight.setText("");
        // Saving stays disabled until an edit makes the entry differ from its starting value.
        mTvRight.setEnabled(false);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addFamilyMember(parentInfo);
            }
        });

        // The fields are filled before the watchers are attached, so loading the values neither
        // runs updateSaveButton nor rewrites parentInfo.
        mEtName.setText(parentInfo.getName());
        mTvBirth.setText(parentInfo.getBirthday());
        mTvEducation.setText(parentInfo.getStudy());
        mEtJob.setText(parentInfo.getJob());


        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is stored, so adding only surrounding spaces leaves the saved
                // name and the comparison unchanged.
                parentInfo.setName(s.toString().trim());
                updateSaveButton();
            }
        });

        mEtJob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                parentInfo.setJob(s.toString().trim());
                updateSaveButton();
            }
        });

    }

    private void updateSaveButton() {
        // Serializing the whole entry means a change in any field is compared, not only the field
        // just edited.
        String json = a_2.a(new Gson().toJson(parentInfo));
        mTvRight.setEnabled(!originalInfoJson.equals(json));
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public String getPageTitle() {
        return relationKey;
    }

    ///////////////////////////////////////////////////////////
    // Widget 事件响应

    @OnClick({
            R.id.iv_name_clean,
            R.id.iv_job_clean,
            R.id.tv_birth,
            R.id.tv_education
    })
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.iv_name_clean:
                // Clearing the text fires the watcher, which also clears the stored name and
                // rechecks the button.
                mEtName.setText("");
                break;
            case R.id.iv_job_clean:
                mEtJob.setText("");
                break;
            case R.id.tv_birth:
                showBirthDatePicker();
                break;
            case R.id.tv_education:
                showEducationDialog();
                break;
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
        a_2.a(this, message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showEntity(String key, BaseEntity entry) {
        // Any reply, whatever its key, is treated as a completed save: the family screen is told
        // to reload and this one closes.
        FamilyInfoActivity.postRefreshEvent();
        finish();
    }

    protected void showBirthDatePicker() {
        // Months are zero-based both from the picker and in Calendar.set, and the MM pattern
        // prints them one-based, so picker month 0 appears as 01.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);

                String text = new SimpleDateFormat("yyyy-MM-dd")
                        .format(calendar.getTime());

                // Remembering the pick makes the picker reopen at it next time.
                birthYear = year;
                birthMonth = month;
                birthDay = dayOfMonth;

                mTvBirth.setText(text);
                parentInfo.setBirthday(text);

                updateSaveButton();

            }
        }, birthYear, birthMonth, birthDay);

        datePickerDialog.show();
    }

    protected void showEducationDialog() {
        // The dialog is given the education currently shown, and the choice updates both the view
        // and parentInfo.
        SexSelectDialog2 dialog = new SexSelectDialog2(
                mTvEducation.getText().toString().trim()
        );
        dialog.setOnSelectListener(new SexSelectDialog2.OnSexSelectListener() {
            @Override
            public void onSelect(String sex) {
                mTvEducation.setText(sex);
                parentInfo.setStudy(sex);
                updateSaveButton();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

}
