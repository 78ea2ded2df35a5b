/*
 * Collects a feedback report. A radio choice sets a numeric category code, and the issue field
 * shows its length against a 500-character counter. Up to five images come back through activity
 * results and fill fixed preview slots in order, while their files build up in a list. Submit
 * reads both text fields and passes them, with the category and files, to the presenter. Any
 * entity the presenter reports back closes the screen.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.AccountComponent;
import com.mivivio.android.di.module2.ProfileModule;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.rxtool.UriUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends MvpBaseActivity<UserPresenter> implements RadioGroup.OnCheckedChangeListener, PagedView {
    @BindView(R.id.rg_type)
    protected RadioGroup mRgType;
    @BindView(R.id.et_issue)
    protected EditText mEtIssue;
    @BindView(R.id.et_contact)
    protected EditText mEtContact;
    @BindView(R.id.tv_count)
    protected TextView mTvCount;
    /**
     * Preview slot chosen by addImage for the image being added.
     */
    private ImageView currentImageView;
    /**
     * Files sent on submit. Their count also picks the next preview slot.
     */
    private List<File> imageFiles = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        AccountComponent
                .builder()
                .appComponent(appComponent)
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    @Override
    public void showEntityDetail(String type, BaseEntity baseEntity) {
        // Any reported result, whatever its type, is treated as a finished submit and closes the
        // screen.
        finish();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The radio buttons are adjusted for the screen by AutoUtils before the change listener is
        // attached.
        AutoUtils.auto(findViewById(R.id.rb_login));
        AutoUtils.auto(findViewById(R.id.rb_product));
        AutoUtils.auto(findViewById(R.id.rb_order));
        AutoUtils.auto(findViewById(R.id.rb_suggest));

        mRgType.setOnCheckedChangeListener(this);

        mEtIssue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 500, so 37 characters gives "37/500". The watcher
                // itself only displays the count.
                mTvCount.setText(s.toString().length() + "/500");
            }
        });
    }

    @Override
    public void refreshData() {

    }

    private void addImage(Uri uri) {
        // The current count picks the slot. With two files already held, the third image goes to
        // iv_add_3.
        switch (imageFiles.size()) {
            case 0:
                currentImageView = (ImageView) findViewById(R.id.iv_add_1);
                break;
            case 1:
                currentImageView = (ImageView) findViewById(R.id.iv_add_2);
                break;
            case 2:
                currentImageView = (ImageView) findViewById(R.id.iv_add_3);
                break;
            case 3:
                currentImageView = (ImageView) findViewById(R.id.iv_add_4);
                break;
            case 4:
                currentImageView = (ImageView) findViewById(R.id.iv_add_5);
                break;
        }

        // The uri is resolved to a path by UriUtils.getPath and kept as a File for the submit
        // call.
        File file = new File(UriUtils.getPath(this, uri));
        imageFiles.add(file);

        currentImageView.setVisibility(View.VISIBLE);
        currentImageView.setImageURI(uri);

        // After the fifth image the add button is hidden. Below five it stays visible for more
        // picks.
        if (imageFiles.size() == 5) {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_submit, R.id.iv_add})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Starts the inherited permission-and-show flow for adding an image.
                requestPermissionsAndShow(this);
                break;
            case R.id.tv_submit:
                // Text is read only at submit time, into fields that keep their values across
                // taps.
                issueText = mEtIssue.getText().toString();
                contactText = mEtContact.getText().toString();
                // issueType is still an empty string if no radio button was checked, and the image
                // list is empty when none were added.
                presenter.submitFeedback(issueType, issueText, contactText, imageFiles);
                break;
        }
    }

    /**
     * Feedback category as a string code, set by onCheckedChanged.
     */
    String issueType = "";
    String issueText = "";
    String contactText = "";

    @Override
    public void loadMore() {

    }

    @Override
    public String getPageTitle() {
        return "意见反馈";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001: image saved to UriUtils.cameraUri, 5002: image returned in the result intent
        switch (requestCode) {
            case 5001:
                switch (resultCode) {
                    // A cancelled or failed result leaves the image list unchanged.
                    case RESULT_OK:
                        addImage(UriUtils.cameraUri);
                        break;
                }
                break;
            case 5002:
                switch (resultCode) {
                    case RESULT_OK:
                        // The picked image's uri comes from the result intent's data.
                        addImage(data.getData());
                        break;
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to a category code from "1" to "4". Any other id leaves the previous
        // code in place.
        switch (checkedId) {
            case R.id.rb_login:
                issueType = "1";
                break;
            case R.id.rb_product:
                issueType = "2";
                break;
            case R.id.rb_order:
                issueType = "3";
                break;
            case R.id.rb_suggest:
                issueType = "4";
                break;
        }
    }
}
