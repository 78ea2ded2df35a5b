/*
 * Links the WebView and the refresh layout in both directions: a pull calls webBase.reload, and
 * the callback given to WebViewUtils calls g on the layout when a page finishes and when loading
 * fails, so g runs after either outcome. The WebView follows the fragment's lifecycle, being
 * resumed and paused with it and destroyed in onDestroy. A network change event whose networkType
 * is not -1 calls h on the layout.
 */
package com.mivivio.android.mvp.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.WebViewUtils;
import com.squareup.otto.Subscribe;

/**
 * Shows a web page in a WebView, and pulling to refresh reloads it. There is no presenter, so
 * setupComponent binds nothing.
 */
public class MainParentTrainingFragment extends MvpBaseFragment {
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.web_base)
    WebView webBase;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_parent_training, null);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets the progress scale before the bar is passed to WebViewUtils.initWebView along with
        // the WebView.
        pbWebBase.setMax(100);

        mRefreshLayout.c(60.0F);
        mRefreshLayout.a(false);
        // ADJUST_PAN makes the window pan instead of resize when the keyboard opens; it is set on
        // the host activity's window, so it also affects everything else shown in that activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                webBase.reload();
            }
        });

        // Runs before loadUrl so that the callback is registered before the first page starts
        // loading.
        WebViewUtils.initWebView(getContext(), webBase, pbWebBase, null, new WebViewUtils.WebViewCallback() {
            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageFinished() {
                mRefreshLayout.g();
            }

            @Override
            public void onError() {
                mRefreshLayout.g();
            }
        });

        WebViewUtils.loadUrl(webBase, "http://www.parent-portal.example/ParentTraining/Home.html");

    }

    @Override
    public void onDestroy() {
        // webBase is null once the binding has been cleared, so each lifecycle method checks it
        // before touching the WebView.
        if (webBase != null) {
            webBase.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (webBase != null) {
            // Resumes the WebView along with the fragment, matching the onPause call below.
            webBase.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webBase != null) {
            webBase.onPause();
        }
    }

    @Subscribe
    public void requestPagerData(AppEvents.NetworkChangeEvent event){
        // Unlike the list fragments, this handler has no cache condition, so it reacts to every
        // event whose networkType is not -1.
        if(event.networkType!=-1){
            mRefreshLayout.h();
        }
    }
}
