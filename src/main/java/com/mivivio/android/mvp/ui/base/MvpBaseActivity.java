package com.mivivio.android.mvp.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.dialog.ChooseImageDialog;
import com.mivivio.android.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. onCreate injects the presenter through {@link #setupComponent}, puts the
 * shared header (layout_base_header) above the screen's own layout ({@link #getLayoutId}), binds
 * ButterKnife, registers the screen on the app's event bus and then calls {@link #initData}. The
 * header title is taken from {@link #getPageTitle} after initData, because several screens build
 * their title from the intent there. The bus registration is undone in onDestroy.
 *
 * @param <P> the presenter that the di components set through {@link ActivityPresenterBinder}
 */
public abstract class MvpBaseActivity<P> extends AppCompatActivity {

    /** Request code of the camera and storage permission request made by requestPermissionsAndShow. */
    private static final int REQUEST_IMAGE_PERMISSIONS = 5000;

    private static final String[] IMAGE_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    protected P presenter;
    /** This screen, for the calls that want an Activity or a Context. */
    protected Activity activity;

    /** Header views: title (tv_base_title), right text (tv_base_right), back (iv_base_back). */
    protected TextView titleText;
    protected TextView mTvRight;
    protected ImageView mIvBack;
    /** Share icon at the end of the header, hidden until a screen shows it; a click calls onShareClick. */
    protected ImageView shareIcon;

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setupComponent(com.jess.arms.c.a_2.b(this));
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0) {
            setContentView(createContentView(layoutId));
            unbinder = ButterKnife.bind(this);
            initHeader();
        }
        com.elbbbird.android.socialsdk.a.a_2.a().b(this);
        initData(savedInstanceState);
        String title = getPageTitle();
        // An empty title keeps whatever the screen has already put into the header.
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * The header with the share icon laid over its end, then the screen's layout filling the rest.
     */
    private View createContentView(int layoutId) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout header = new FrameLayout(this);
        getLayoutInflater().inflate(R.layout.layout_base_header, header, true);
        shareIcon = new ImageView(this);
        shareIcon.setImageResource(android.R.drawable.ic_menu_share);
        shareIcon.setVisibility(View.GONE);
        header.addView(shareIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View content = getLayoutInflater().inflate(layoutId, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private void initHeader() {
        titleText = (TextView) findViewById(R.id.tv_base_title);
        mTvRight = (TextView) findViewById(R.id.tv_base_right);
        mIvBack = (ImageView) findViewById(R.id.iv_base_back);
        if (mIvBack != null) {
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        com.elbbbird.android.socialsdk.a.a_2.a().c(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** The screen's layout, shown below the header. */
    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    /** Builds the screen's component, which sets {@link #presenter}. Runs before the layout is set. */
    public void setupComponent(@NonNull AppComponent appComponent) {
    }

    /** Runs once the layout is bound and the screen is on the bus. */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /** Header title; read after initData. */
    public String getPageTitle() {
        return "";
    }

    /** Click on the header's share icon. */
    protected void onShareClick() {
    }

    /** The view's loading state (the presenters' call): the loading dialog. */
    public void showLoading() {
        showLoadingDialog();
    }

    /** Ends the view's loading state. */
    public void hideLoading() {
        dismissLoading();
    }

    /** Shows the loading dialog unless it is already showing. */
    public void showLoadingDialog() {
        if ((loadingDialog != null && loadingDialog.isAdded()) || isFinishing()) {
            return;
        }
        loadingDialog = LoadingDialog.newInstance("");
        loadingDialog.show(getSupportFragmentManager());
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    public void showToast(String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    /**
     * Asks for the camera and storage permissions, then offers camera or gallery
     * (ChooseImageDialog). The picked image comes back to the activity's onActivityResult.
     */
    public void requestPermissionsAndShow(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : IMAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            new ChooseImageDialog(activity).show(getSupportFragmentManager());
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_IMAGE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_IMAGE_PERMISSIONS) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (grantResults.length > 0) {
            new ChooseImageDialog(this).show(getSupportFragmentManager());
        }
    }
}
