/*
 * Shows an HTML string in a WebView: initData loads the "content" argument, and updateContent
 * later reloads the same WebView with new text.
 */
package com.mivivio.android.mvp.ui.fragment.product;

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

public class GuardPlanTextFragment extends MvpBaseFragment {
	@BindView(R.id.webview)
	WebView mWebView;

	@Override
	public View createView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guardplantext, null);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// The content field holds only the argument text; updateContent does not change it.
		content = getArguments().getString("content");
		WebViewUtils.initWebView(getActivity(), mWebView, null, null);
		WebViewUtils.loadContent(mWebView,
				content);
		mWebView.getSettings();
	}

	@Override
	public void setupComponent(@NonNull AppComponent appComponent) {
	}

	public void updateContent(String content) {
		// Before the view is bound, mWebView is null and the new text is dropped rather than
		// queued.
		if (mWebView!=null) {
			WebViewUtils.initWebView(getActivity(), mWebView, null, null);
			WebViewUtils.loadContent(mWebView,
					content);
			mWebView.getSettings();
			
		}

	}

	String content;

}
