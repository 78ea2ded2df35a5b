/*
 * Lets the user change the nickname in a person-info record received as JSON in the "personinfo"
 * intent extra. initData parses the record, puts the current nickname in the edit field and
 * enables the inherited mTvRight confirm button only while the trimmed text is non-empty and
 * differs from the original. Confirming writes the trimmed text into the record and passes it to
 * presenter.updatePersonInfo. A later call to showEntityDetail passes on a UserInfoChangedEvent
 * and closes the screen.
 */
package com.mivivio.android.mvp.ui.activity.account;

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

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.AccountComponent;
import com.mivivio.android.di.module2.ProfileModule;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.PersonInfoEntity;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;

public class PersonInfoModifyNickNameActivity extends MvpBaseActivity<UserPresenter> implements PagedView {


    @BindView(R.id.et_nickname)
    protected EditText mEtNickName;
    /**
     * Null until initData parses it; it stays null on a missing or malformed extra, and then the
     * edit listeners are never attached.
     */
    PersonInfoEntity.PersonInfoBean personInfo;
    /**
     * The nickname as loaded, used by the watcher to decide whether anything has changed.
     */
    String originalNickname="";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_person_info_modify_nickname;
    }

    @Override
    public void setupComponent(@NonNull AppComponent armsComponent) {
        AccountComponent.builder()
                .appComponent(armsComponent)
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            // A null extra makes Gson return null, which takes the same branch as a parse failure.
            personInfo = new Gson().fromJson(getIntent().getStringExtra("personinfo"), PersonInfoEntity.PersonInfoBean.class);
        } catch (JsonSyntaxException e) {
            // The stack trace is printed and personInfo stays null, so the parse-error message
            // below is shown.
            e.printStackTrace();
        }
        if (personInfo == null) {
            showMessage("数据解析异常");
        } else {
            originalNickname=personInfo.getNickname();
            mTvRight.setText("确定");
            // Disabled at first, so confirm can only be used after an actual edit.
            mTvRight.setEnabled(false);

            // The text is set before the watcher exists, so this initial fill does not enable
            // confirm.
            mEtNickName.setText(originalNickname);

            mEtNickName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString().trim();
                    // Both tests work on trimmed text. For example, with original "Amy", the input
                    // " Amy " stays disabled, while "Amy2" enables confirm.
                    if (!TextUtils.isEmpty(temp) && !temp.equals(originalNickname)) {
                        mTvRight.setEnabled(true);
                    } else {
                        mTvRight.setEnabled(false);
                    }
                }
            });
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No length or format test is made here; the trimmed text goes straight into
                    // the record, which is changed before the request is sent.
                    personInfo.setNickname(mEtNickName.getText().toString().trim());
                    presenter.updatePersonInfo(personInfo);
                }
            });
        }
    }

    @Override
    public void showEntityDetail(String transactionId, BaseEntity contentEntity) {
        // Passes on a UserInfoChangedEvent, then finishes this screen.
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.UserInfoChangedEvent());
        finish();

    }

    /**
     * PagedView requires these, but there is nothing to refresh or page here, so they are empty.
     */
    @Override
    public void refreshData() {

    }

    @OnClick({R.id.iv_clean})
    protected void clickBindView(final View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // The cleared text triggers afterTextChanged, which turns confirm off.
                mEtNickName.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void loadMore() {

    }

    @Override
    public String getPageTitle() {
        return "修改昵称";
    }

    @Override
    public void showLoading() {
        // The loading hooks show and dismiss the base class's loading dialog.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
