/*
 * Edits the family's number of children. `initData` reads the `"childqty"` extra (or `"0"`) into
 * the edit text, and a text watcher enables the title-bar confirm button only when the trimmed
 * text is non-empty and differs from that starting value. Confirm puts the trimmed text under
 * `"childqty"` and passes the map to `presenter.updateFamilyInfo`. Any entity the presenter
 * reports back makes `showEntity` call `FamilyInfoActivity.postRefreshEvent` and finish the page.
 * The clear icon empties the field.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerFamilyComponent;
import com.mivivio.android.di.module.FamilyModule;
import com.mivivio.android.mvp.contract2.FeedbackView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.FamilyPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;

import java.util.HashMap;

public class FaimlyChildCountActivity extends MvpBaseActivity<FamilyPresenter> implements FeedbackView{
    

    @BindView(R.id.et_count)
    protected EditText                      mEtChildCount;

    /**
     * Reused on every confirm tap; its only key is `"childqty"`, which is overwritten each time.
     */
    HashMap<String, String>           params = new HashMap<>();
    /**
     * The starting value that the watcher compares against to decide whether the user changed
     * anything.
     */
    String             childQty      = "";


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState){

        return R.layout.activity_family_child_count;
    }


    @Override
    public void setupComponent(@NonNull AppComponent appComponent){

        DaggerFamilyComponent.builder().appComponent(appComponent).module(new FamilyModule(this)).build().inject(this);
    }


    @Override
    public void showMessage(@NonNull String message){

        com.jess.arms.c.a_2.a(this,message);
    }

    /**
     * Acts the same for every `reqType`: it asks the family info page to refresh and closes this
     * one.
     */
    @Override
    public void showEntity(String reqType,BaseEntity entity){
        FamilyInfoActivity.postRefreshEvent();

        finish();
    }

    @Override
    public void showLoading(){

        showLoadingDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState){

        childQty = getIntent().getStringExtra("childqty");

        // A missing or empty extra becomes `"0"`, so both the field and the comparison start from
        // `"0"`.
        if(TextUtils.isEmpty(childQty)) childQty = "0";

        mTvRight.setText("确定");
        // Stays disabled until the watcher sees a real change.
        mTvRight.setEnabled(false);

        mTvRight.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){

                params.put("childqty",mEtChildCount.getText().toString().trim());

                presenter.updateFamilyInfo(params);
            }
        });


        // The text is set before the watcher is attached, so filling in the starting value does
        // not enable confirm.
        mEtChildCount.setText(childQty);
        mEtChildCount.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after){

            }

            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count){

            }

            @Override
            public void afterTextChanged(Editable s){

                String change = s.toString().trim();

                // For example, with a start value of `"2"`: typing `"3"` enables confirm, while `"
                // 2 "` (trimmed to `"2"`) or an empty field disables it.
                if(change.length() > 0 && !childQty.equals(change))
                    mTvRight.setEnabled(true);
                else
                    mTvRight.setEnabled(false);
            }
        });
    }


    @Override
    public String getPageTitle(){
        return "孩子个数";
    }

    @Override
    public void hideLoading(){
        dismissLoading();
    }


    @OnClick({R.id.iv_clean})
    protected void onclickBindView(View view){

        switch(view.getId()){
            case R.id.iv_clean:
                // Clearing the field fires the watcher with empty text, which disables confirm.
                mEtChildCount.setText("");
                break;
            default:
                break;
        }
    }
}
