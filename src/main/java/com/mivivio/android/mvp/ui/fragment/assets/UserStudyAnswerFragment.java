/*
 * Lets the user type a question and send it. initData reads the pvid argument, and the submit
 * click trims the EditText text and, when it is not empty, calls AssetsPresenter.submitQuestion
 * with pvId, the text and "0". The reply arrives in showEntity, which toasts data.getInfo() and
 * clears the box. setupComponent injects the presenter through DaggerAssetsComponent.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;

/**
 * 提交问题
 */
public class UserStudyAnswerFragment extends MvpBaseFragment<AssetsPresenter> implements AnswerResultView {
    @BindView(R.id.et_note)
    protected EditText mEtNote;

    /**
     * Set in initData from the arguments; it is null if the key is absent, and it is passed
     * unchanged to submitQuestion.
     */
    private String pvId;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent passed, the layout_ attributes on the root of the XML are not applied.
        return inflater.inflate(R.layout.fragment_user_study_note, null);
    }

    @Override
    public void showStatus(int type) {
    }

    @Override
    public void showResult(int flag, BaseEntity data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires arguments to be set before initData runs, since getArguments() is dereferenced
        // directly.
        pvId = getArguments().getString("params_kett_in_pvid");
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerAssetsComponent
                .builder()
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
    public void showEntity(String flag, BaseEntity data) {
        // The box is cleared only when a reply reaches this method, so the typed text stays if the
        // request fails.
        showToast(data.getInfo().toString());
        mEtNote.setText("");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @OnClick({R.id.tv_submit})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Trimming first means input of only spaces, such as "   ", becomes empty and is
                // stopped by the toast below without sending a request.
                String note = mEtNote.getText().toString().trim();
                if (TextUtils.isEmpty(note)){
                    showToast("请输入您的问题");
                    return;
                }
                presenter.submitQuestion(pvId,note,"0");
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }
}
