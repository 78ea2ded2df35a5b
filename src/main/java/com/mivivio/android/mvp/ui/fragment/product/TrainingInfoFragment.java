/*
 * Shows the "content" argument as HTML in a WebView after setting up the view through
 * WebViewUtils.
 */
package com.mivivio.android.mvp.ui.fragment.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.utils.WebViewUtils;

public class TrainingInfoFragment extends MvpBaseFragment {
	@BindView(R.id.webview)
	WebView mWebView;

	@Override
	public View createView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guardplantext_training, null);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		content = getArguments().getString("content");
		WebViewUtils.initWebView(getContext(), mWebView, null, null);
		// Sets the host activity's window to pan rather than resize when the soft keyboard opens;
		// this affects the whole activity window, not just this fragment.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Loads the text directly with no base URL, as text/html in UTF-8, with an empty history
		// URL.
		mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", "");

	}

	@Override
	public void setupComponent(@NonNull AppComponent appComponent) {
	}

	String content;

}
