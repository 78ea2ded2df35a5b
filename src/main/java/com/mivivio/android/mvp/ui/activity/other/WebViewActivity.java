/*
 * Shows one web page in a WebView, with the URL and an optional title taken from the intent extras
 * that start sets. initData sets up the WebView through WebViewUtils and then loads the URL. The
 * lifecycle overrides forward pause, resume and destroy to the WebView. Back walks the page
 * history before it closes the activity. The title field feeds getPageTitle, and when it is empty
 * the title view goes to WebViewUtils instead.
 */
package com.mivivio.android.mvp.ui.activity.other;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.WebViewUtils;

public class WebViewActivity extends MvpBaseActivity {
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.tv_base_title)
    TextView tvTitle;
    @BindView(R.id.iv_base_back)
    ImageView mBack;
    @BindView(R.id.web_base)
    WebView webBase;
    private String url = "";
    private String title = "";

    public static void start(FragmentActivity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // A missing extra gives null. url is replaced with an empty string so loadUrl never gets
        // null, while title stays null and TextUtils.isEmpty then treats it as empty.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (url == null)
            url = "";
        // the page title is only shown from the web content when no title was passed in
        WebViewUtils.initWebView(this, webBase, pbWebBase,
                TextUtils.isEmpty(title) ? tvTitle: null);

        // Pan mode shifts the window instead of resizing it when the soft keyboard opens, so a
        // focused field in the page stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Progress is kept on a 0 to 100 scale.
        pbWebBase.setMax(100);

        WebViewUtils.loadUrl(webBase, url);
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    public void onBackPressed() {
        // Pages reached inside the WebView are popped one at a time, and Back closes the activity
        // only when no history is left.
        if (webBase.canGoBack())
            webBase.goBack();
        else super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for changes the activity declares it handles itself. The body
        // just logs the resulting orientation, and any exception thrown here is swallowed.
        try
        {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE)
            {
                Log.v("OrientationLog", "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            }
            else if (this.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT)
            {
                Log.v("OrientationLog", "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception ex)
        {
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webBase.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webBase.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The back icon finishes the activity outright and skips the page history that the system
        // Back key walks. The listener is set again on every onStart and replaces the earlier one.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        webBase.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page shown at that moment, not the URL passed in. getUrl can return null if
        // nothing has loaded yet.
        outState.putString("url", webBase.getUrl());
    }
}
