/*
 * Shows lesson information in a WebView. initData takes the params_ket_list argument string, sets
 * up mWebView through WebViewUtils.initWebView, and then passes the string to
 * WebViewUtils.loadContent. The fragment has no presenter, so setupComponent is empty.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.utils.WebViewUtils;

/**
 * 课程须知
 */
public class UserStudyIntroFragment extends MvpBaseFragment {
    @BindView(R.id.webview)
    protected WebView mWebView;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_study_intro, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The string is passed to loadContent without any parsing; getArguments() must not be null
        // here.
        String json = getArguments().getString("params_ket_list");
        // initWebView runs first so the WebView is configured before content is loaded into it.
        WebViewUtils.initWebView(getActivity(),mWebView,null,null);
        WebViewUtils.loadContent(mWebView,json);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {

    }
}
