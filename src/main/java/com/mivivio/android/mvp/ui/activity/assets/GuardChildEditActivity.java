/*
 * Edits or creates a child's profile and submits it through AssetsPresenter. initData parses the
 * child from the "GuardChildInfo" extra, or starts from an empty one with a fixed sex list, fills
 * the form, and keeps childInfo's name and other-grade text in step with the edit boxes. Sex,
 * grade and birthday are picked through dialogs whose callbacks write both the label and
 * childInfo; grades are fetched only while the list is empty. Confirm sends a map built from the
 * form and childInfo, and the save reply arrives in showEntity's default branch, which builds a
 * RefreshEvent3 carrying childInfo and closes the page.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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

import com.elbbbird.android.socialsdk.a.a_2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.dialog.SexSelectDialog;
import com.mivivio.android.dialog.SexSelectDialog3;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.GradeBean;
import com.mivivio.android.mvp.model.entity.GuardChildInfo;
import com.mivivio.android.mvp.model.entity.SexBean;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GuardChildEditActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {

    @BindView(R.id.et_name)
    protected EditText     mEtName;
    @BindView(R.id.tv_birthday)
    protected TextView     mTvBirthday;
    @BindView(R.id.tv_sex)
    protected TextView     mTvSex;
    @BindView(R.id.tv_cls)
    protected TextView     mTvCls;
    @BindView(R.id.et_other)
    protected EditText     mEtOther;
    /**
     * Last date set in the picker; a pickedYear of 0 means nothing has been picked yet, which is
     * the test showBirthdayPicker relies on. pickedMonth is zero-based like Calendar's.
     */
    protected  int                    pickedYear;
    protected  int                    pickedMonth;
    protected  int                    pickedDay;
    private SexSelectDialog3 sexDialog;
    private SexSelectDialog gradeDialog;
    /**
     * Working copy of the child: dialog callbacks and text watchers write into it, and confirm
     * reads sex and grade from it.
     */
    private GuardChildInfo childInfo;
    /**
     * Only cleared and refilled, never reassigned, so the reference handed to gradeDialog stays
     * this same list object.
     */
    private List<GradeBean> gradeList = new ArrayList<>();
    /**
     * Filled once in initData, from the child when editing or with two fixed entries when
     * creating.
     */
    private List<SexBean>   sexList   = new ArrayList<>();
    /**
     * Set in initData to the edit heading or the new-child heading, and returned by getPageTitle.
     */
    private String title;

    /**
     * Encodes the child under "GuardChildInfo". A null info becomes the text "null", which parses
     * back to null, so initData then takes the new-child path.
     */
    public static final void start(Context context, GuardChildInfo info) {
        Intent i = new Intent(context, GuardChildEditActivity.class);
        Bundle b = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(info);
        b.putString("GuardChildInfo", json);
        i.putExtras(b);
        context.startActivity(i);
    }

    private void showGradePicker() {
        // The dialog is built on first use; later calls reuse it with the same listener.
        if (gradeDialog == null) {
            gradeDialog = new SexSelectDialog(gradeList, "");
            gradeDialog.setListener(new SexSelectDialog.OnGradeSelectedListener() {
                                                    @Override
                                                    public void onGradeSelected(String position, GradeBean bean) {
                                                        mTvCls.setText(bean.getCategoryName());
                                                        // The label shows the category name while childInfo
                                                        // stores its key, and the key is what confirm sends
                                                        // as grade.
                                                        childInfo.setGrade(bean.getCategoryKey());
                                                    }
                                                });
            gradeDialog.setHeight(500);
        }
        gradeDialog.show(getSupportFragmentManager());
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_guard_childe_edit;
    }

    @Override
    public void showStatus(int status) {

    }

    @Override
    public void showResult(int action, BaseEntity answer) {
        // Reads a "list" field of grades from the reply; without "list" the default "[]" parses to
        // an empty list and the current grades are kept, and any parse error is logged and also
        // leaves them unchanged.
        Gson gson = new Gson();
        String answerJson = gson.toJson(answer.getInfo());

        try {
            JSONObject object = new JSONObject(answerJson);
            String array = "[]";
            if (object.has("list")) {
                array = object.getString("list");
            }

            Type type = new TypeToken<List<GradeBean>>(){}.getType();
            List<GradeBean> gradeList = gson.fromJson(array, type);
            if (gradeList != null && gradeList.size() > 0) {
                this.gradeList.clear();
                this.gradeList.addAll(gradeList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerAssetsComponent.builder()
                .init(appComponent)
                .assetsModule(new AssetsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showEntity(String tag, BaseEntity info) {
        // "getBaseEnumList" is the tag clickBindView passes when loading grades; every other tag
        // is taken as the save reply.
        switch (tag) {
            case "getBaseEnumList":
                Gson gson = new Gson();
                String answerJson = gson.toJson(info.getInfo());

                try {
                    JSONObject object = new JSONObject(answerJson);
                    if (object.has("list")) {
                        // getJSONArray throws if "list" is not an array, and the outer catch logs
                        // it.
                        String listJson = object.getJSONArray("list").toString();

                        Type type = new TypeToken<List<GradeBean>>(){}.getType();

                        List<GradeBean> gradeList = null;
                        try {
                            // A list that fails to parse leaves gradeList null here, so the picker
                            // is not shown.
                            gradeList = gson.fromJson(listJson, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a non-empty list opens the picker; an empty one leaves gradeList
                        // empty, so the next tap on the grade row requests it again.
                        if (gradeList != null && gradeList.size() > 0) {
                            this.gradeList.clear();
                            this.gradeList.addAll(gradeList);
                            showGradePicker();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                // Saved: let the detail page reload, then close
                AppEvents.RefreshEvent3 event3 = new AppEvents.RefreshEvent3();
                // By now childInfo holds the typed name and other text through the watchers plus
                // the values picked in the dialogs.
                event3.childInfo = childInfo;
                a_2.a().a(event3);
                finish();
                System.out.println();

                break;
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            // Gson returns null for a null extra, which leads to the new-child branch below.
            childInfo = new Gson().fromJson(getIntent().getStringExtra("GuardChildInfo"), GuardChildInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (childInfo != null) {
            title = "编辑资料";
            // The fields are filled before the watchers are added, so these setText calls do not
            // write back into childInfo.
            mEtName.setText(childInfo.getName());
            mTvBirthday.setText(childInfo.getBirthday());
            mTvSex.setText("1".equals(childInfo.getSex())?"男":"女");
            mTvCls.setText(childInfo.getGrade());
            mEtOther.setText(childInfo.getGradeother());

            // When editing, the sex choices come from the child record instead of the fixed pair
            // used for a new child.
            sexList.addAll(childInfo.getSexlist());
        } else {
            childInfo = new GuardChildInfo();
            title = "孩子信息";

            // A new child is offered 1 for 男 and 2 for 女, matching the "1" test used when showing
            // sex.
            sexList.add(new SexBean(1, "男"));
            sexList.add(new SexBean(2, "女"));
        }

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps childInfo's name in step with the box on every edit.
                childInfo.setName(s.toString());
            }
        });
        mEtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                childInfo.setGradeother(s.toString());
            }
        });
    }

    @OnClick({R.id.ll_birthday,R.id.ll_sex,R.id.ll_cls, R.id.tv_confirm, R.id.iv_clean})
    protected void clickBindView(View v) {
        switch (v.getId()) {
            case R.id.iv_clean:
                // Clearing the box also runs the name watcher, so childInfo's name becomes empty
                // too.
                mEtName.setText("");
                break;
            case R.id.ll_birthday:
                showBirthdayPicker();
                break;
            case R.id.ll_sex:
                if (sexDialog == null) {
                    // The preselected sex is read only when the dialog is first built; later opens
                    // reuse the same dialog.
                    sexDialog = new SexSelectDialog3(sexList, childInfo.getSex());
                    sexDialog.setListener(new SexSelectDialog3.SexSelectListener() {
                        @Override
                        public void onSexSelected(String sex, SexBean bean) {
                            childInfo.setSex(sex);
                            mTvSex.setText(bean.getSexname());
                        }
                    });
                }
                sexDialog.show(getSupportFragmentManager());
                break;
            case R.id.ll_cls:
                // Grades are loaded on first use
                if (gradeList.size() == 0) {
                    // The reply returns to showEntity under this tag, which opens the picker from
                    // there.
                    presenter.loadEnumList("getBaseEnumList", "556");
                } else {
                    showGradePicker();
                }
                break;
            case R.id.tv_confirm:
                // Name and other text are trimmed from the boxes, birthday is the label as shown,
                // and sex and grade come from childInfo, so they hold the dialog choices or the
                // values loaded with the child.
                String name = mEtName.getText().toString().trim();
                String birthday = mTvBirthday.getText().toString();
                String sex = childInfo.getSex();
                String cls = childInfo.getGrade();
                String other = mEtOther.getText().toString().trim();
                HashMap<String, String> data = new HashMap<>();
                data.put("name", name);
                data.put("birthday", birthday);
                data.put("sex", sex);
                data.put("grade", cls);
                data.put("gradeother", other);
                // An id of 0 is sent without ID; any other id goes as a decimal string, so 42
                // becomes "42".
                if (childInfo.getId() != 0) {
                    data.put("ID", childInfo.getId() + "");
                }

                // The save reply is handled in showEntity's default branch.
                presenter.addStudentInfo(data);
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    protected void showBirthdayPicker() {
        Calendar c = Calendar.getInstance();

        // The picker reopens on the last picked date. Until a year is set, today's date is used.
        pickedMonth = pickedYear > 0 ? pickedMonth : c.get(Calendar.MONTH);
        pickedDay = pickedYear > 0 ? pickedDay : c.get(Calendar.DAY_OF_MONTH);
        // Year is assigned last because it is the sentinel: setting it first would make the month
        // and day lines keep their zero values on the first open.
        pickedYear = pickedYear > 0 ? pickedYear : c.get(Calendar.YEAR);

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // Month is zero-based, so picking 9 March 2015 passes month 2, and the formatter
                // prints 2015-03-09.
                calendar.set(year, month, dayOfMonth);

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String date = format.format(calendar.getTime());
                // Remembered so the next open starts on this date.
                pickedYear = year;
                pickedMonth = month;
                pickedDay = dayOfMonth;
                mTvBirthday.setText(date);
                // Label and childInfo get the same text; confirm reads the label.
                childInfo.setBirthday(date);
            }
        }, pickedYear, pickedMonth, pickedDay);
        dialog.show();
    }
}
