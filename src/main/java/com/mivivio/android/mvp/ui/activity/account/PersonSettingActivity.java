/*
 * Personal settings screen that routes taps to the user-info, family-info and password screens, or
 * asks the presenter to log out. The header row leads to avatar replacement. Image results
 * arriving through onActivityResult under 5002 (gallery) or 5001 (camera) are first sent to
 * cropImage, which starts a UCrop screen. The crop result comes back under UCrop.REQUEST_CROP and
 * is uploaded through the injected UserPresenter. Any entity the presenter delivers back makes
 * MainMyFragment refresh. Logging out is finished when a LogoutEvent arrives on the Otto bus and
 * the session is cleared.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.AccountComponent;
import com.mivivio.android.di.module2.ProfileModule;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenter;
import com.mivivio.android.mvp.ui.activity.family.FamilyInfoActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import com.mivivio.android.utils.AppEvents.LogoutEvent;
import com.mivivio.android.utils.rxtool.UriUtils;
import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设置
 */
public class PersonSettingActivity extends MvpBaseActivity<UserPresenter> implements PagedView {
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_person_setting;
    }

    /**
     * Builds the account component with a ProfileModule bound to this view. The inject call fills
     * the presenter that every later click and upload uses, so it must run before any of them.
     */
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

    /**
     * The method name and the entity are both ignored. Any successful presenter result, such as a
     * finished avatar upload, only asks the "my" page to reload.
     */
    @Override
    public void showEntityDetail(String method, BaseEntity entity) {
        MainMyFragment.postRefreshEvent();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Turns the crop output Uri into a filesystem path through UriUtils so the presenter can
     * upload it as a File.
     */
    private void uploadAvatar(Uri resultUri) {
        File file = new File(UriUtils.getPath(this, resultUri));
        presenter.uploadAvatar(file);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public String getPageTitle() {
        return "个人设置";
    }

    /**
     * One handler serves all five bound views and tells them apart by view id.
     */
    @OnClick({
            R.id.rl_userinfo,
            R.id.fl_familyinfo,
            R.id.fl_header,
            R.id.fl_pwd,
            R.id.tv_logout
    })
    protected void viewClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_userinfo:
                startActivity(new Intent(this, PersonInfoActivity.class));
                break;
            case R.id.fl_familyinfo:
                startActivity(new Intent(this, FamilyInfoActivity.class));
                break;
            case R.id.fl_header:
                // The images this row leads to return through onActivityResult, under request
                // codes 5001 and 5002.
                PersonSettingActivity.this.requestPermissionsAndShow(this);
                break;
            case R.id.fl_pwd:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.tv_logout:
                presenter.logout();
                break;
        }
    }

    /**
     * The output file goes in the app cache directory and is named from the current time to the
     * second, as yyyyMMdd_HHmmss.jpeg. Two crops started within the same second therefore write to
     * the same file. The crop is fixed at 1:1 and capped at 1000x1000, so a large square selection
     * is scaled down to at most 1000 pixels per side. uCrop.start launches the crop screen, whose
     * result is handled under UCrop.REQUEST_CROP.
     */
    private void cropImage(Uri sourceUri) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = dateFormat.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName + ".jpeg"));
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        uCrop = uCrop.withAspectRatio(1, 1);
        uCrop = uCrop.withMaxResultSize(1000, 1000);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        uCrop = uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Reacts to a LogoutEvent from the Otto bus by clearing the stored session. The click handler
     * only asks the presenter to log out.
     */
    @Subscribe
    public void logout(LogoutEvent logoutEvent) {
        UserSession.logout(this);
    }

    /**
     * A result that is not RESULT_OK is ignored in every branch, except that a crop error shows a
     * message.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // picture picked from the gallery
            case 5002:
                if (resultCode == RESULT_OK) {
                    final Uri selectedUri = data.getData();
                    cropImage(selectedUri);
                }
                break;
            // photo taken with the camera
            case 5001:
                if (resultCode == RESULT_OK) {
                    // The camera photo's location is read from the static UriUtils.cameraUri
                    // rather than from the result intent.
                    cropImage(UriUtils.cameraUri);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    uploadAvatar(resultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    // When UCrop reports an error without a Throwable, the fixed "crop failed"
                    // text is shown instead.
                    showMessage(cropError != null ? cropError.toString() : "裁剪失败");
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }
}
