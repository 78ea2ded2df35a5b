/*
 * Edits four education texts (the father, mother, grandfather and grandmother fields) and saves
 * them together. `initData` reads the four extras into `workParams`, storing an empty string for
 * any missing one, and keeps a snapshot of the map's JSON passed through `a_2.a` in
 * `originalJson`. Each field's watcher writes its text into `workParams` under the same key,
 * recomputes the snapshot to enable confirm only when it differs, and updates an `"n/300"`
 * counter. Confirm sends the whole map to `presenter.updateFamilyInfo`, and `showEntity` then
 * refreshes the family info page and finishes. `bindTextWatchers` must run after `originalJson` is
 * set.
 */
package com.mivivio.android.mvp.ui.activity.family;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jess.arms.c.a_2;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerFamilyComponent;
import com.mivivio.android.di.module.FamilyModule;
import com.mivivio.android.mvp.contract2.FeedbackView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.FamilyPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;

import java.util.HashMap;

public class FamilyEducationInfoActivity extends MvpBaseActivity<FamilyPresenter> implements FeedbackView{

    @BindView(R.id.tv_father_acount)
    protected TextView                      mTvFatherCount;

    @BindView(R.id.tv_mother_account)
    protected TextView                      mTvMotherCount;

    @BindView(R.id.tv_gfather_account)
    protected TextView                      mTvGFatherCount;

    @BindView(R.id.tv_gmother_account)
    protected TextView                      mTvGMotherCount;

    @BindView(R.id.et_father_info)
    protected EditText                      mEtFather;

    @BindView(R.id.et_mother_info)
    protected EditText                      mEtMother;

    @BindView(R.id.et_gfather_work)
    protected EditText                      mEtGFather;

    @BindView(R.id.et_gmother_info)
    protected EditText                      mEtGMonter;


    /**
     * The starting state that `updateConfirmButton` compares against. It is set once in
     * `initData`.
     */
    private   String                  originalJson    = "";
    /**
     * These four fields hold the raw extras and may be null. They are used only to fill the edit
     * texts in `bindTextWatchers`.
     */
    private   String                  fatherWork      = "";
    private   String                  motherWork      = "";
    private   String                  grandFatherWork = "";
    private   String                  grandMotherWork = "";
    /**
     * Always holds the same four keys: `"fatherwork"`, `"matherwork"`, `"grandfatherwork"` and
     * `"grandmatherwork"`. It is shared by the watchers and the confirm click, and is sent to the
     * presenter as a whole.
     */
    private   HashMap<String, String> workParams      = new HashMap<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState){

        return R.layout.activity_family_education_info;
    }


    /**
     * 更新「确定」按钮状态（仅在教育信息发生变化时才允许用户保存）
     */
    private void updateConfirmButton(){

        // The keys are set in `initData` and later only replaced, so the map keeps the same keys
        // in the same order. The serialized string therefore differs from `originalJson` only when
        // some value differs.
        String json = a_2.a(new Gson().toJson(workParams));

        // For example, if the father text starts empty, typing `"a"` enables confirm, and deleting
        // it makes the JSON equal again and disables confirm.
        mTvRight.setEnabled(!originalJson.equals(json));
    }


    private void bindTextWatchers(){

        mEtFather.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after){

            }

            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count){

            }

            // Stores the untrimmed text, so adding only spaces still counts as a change.
            @Override
            public void afterTextChanged(Editable s){
                //save info
                workParams.put("fatherwork",s.toString());

                updateConfirmButton();

                // The counter shows the current character count over a fixed 300, such as
                // `"12/300"`.
                if(TextUtils.isEmpty(s.toString())) mTvFatherCount.setText("0/300");
                else
                    mTvFatherCount.setText(s.toString()
                                            .length() + "/300");
            }
        });

        mEtMother.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after){

            }

            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count){

            }

            @Override
            public void afterTextChanged(Editable s){

                workParams.put("matherwork",s.toString());

                updateConfirmButton();

                if(TextUtils.isEmpty(s.toString())) mTvMotherCount.setText("0/300");
                else
                    mTvMotherCount.setText(s.toString()
                                            .length() + "/300");
            }
        });

        mEtGFather.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after){

            }

            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count){

            }

            @Override
            public void afterTextChanged(Editable s){

                workParams.put("grandfatherwork",s.toString());

                updateConfirmButton();

                if(TextUtils.isEmpty(s.toString())) mTvGFatherCount.setText("0/300");
                else
                    mTvGFatherCount.setText(s.toString()
                                             .length() + "/300");
            }
        });

        mEtGMonter.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after){

            }

            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count){

            }

            @Override
            public void afterTextChanged(Editable s){

                workParams.put("grandmatherwork",s.toString());

                updateConfirmButton();

                if(TextUtils.isEmpty(s.toString())) mTvGMotherCount.setText("0/300");
                else
                    mTvGMotherCount.setText(s.toString()
                                             .length() + "/300");
            }
        });

        // The watchers are attached above, so these `setText` calls fire each one once. That fills
        // in the counters, and because the text equals the starting map values, confirm stays
        // disabled.
        mEtFather.setText(fatherWork);
        mEtMother.setText(motherWork);
        mEtGFather.setText(grandFatherWork);
        mEtGMonter.setText(grandMotherWork);
    }


    @Override
    public void setupComponent(@NonNull AppComponent appComponent){

        DaggerFamilyComponent.builder().appComponent(appComponent).module(new FamilyModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message){

        a_2.a(this,message);
    }

    @Override
    public void showEntity(String reqType,BaseEntity entity){
        // Acts the same whatever `reqType` is: the family info page is told to refresh and this
        // page closes.
        FamilyInfoActivity.postRefreshEvent();

        finish();
    }

    @Override
    public void showLoading(){

        showLoadingDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState){

        fatherWork = getIntent().getStringExtra("fatherwork");
        motherWork = getIntent().getStringExtra("matherwork");
        grandFatherWork = getIntent().getStringExtra("grandfatherwork");
        grandMotherWork = getIntent().getStringExtra("grandmatherwork");

        // Missing extras are stored as `""` so that the snapshot matches the empty text the fields
        // will show.
        workParams.put("fatherwork",TextUtils.isEmpty(fatherWork) ? "" : fatherWork);
        workParams.put("matherwork",TextUtils.isEmpty(motherWork) ? "" : motherWork);
        workParams.put("grandfatherwork",TextUtils.isEmpty(grandFatherWork) ? "" : grandFatherWork);
        workParams.put("grandmatherwork",TextUtils.isEmpty(grandMotherWork) ? "" : grandMotherWork);

        // Taken after all four keys are stored, so untouched fields compare equal later.
        originalJson = a_2.a(new Gson().toJson(workParams));

        mTvRight.setText("确定");
        mTvRight.setEnabled(false);

        mTvRight.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){

                // All four values are sent, including those the user did not change.
                presenter.updateFamilyInfo(workParams);
            }
        });

        bindTextWatchers();
    }


    @Override
    public String getPageTitle(){
        return "教育分工";
    }

    @Override
    public void hideLoading(){
        dismissLoading();
    }


}
