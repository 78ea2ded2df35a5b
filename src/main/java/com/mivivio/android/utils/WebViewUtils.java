package com.mivivio.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Sets up the app's WebViews: pages and links stay inside the WebView, jzwy:// links go to
 * DeepLinkUtils, the progress bar follows the load and the title view takes the page title.
 */
public class WebViewUtils {

    /** Told when a page starts, finishes or fails to load. */
    public interface WebViewCallback {
        void onPageStarted();

        void onPageFinished();

        void onError();
    }

    public static void initWebView(Context context, WebView webView, ProgressBar progressBar, TextView titleView) {
        initWebView(context, webView, progressBar, titleView, null);
    }

    /**
     * progressBar, titleView and callback may each be null.
     */
    public static void initWebView(final Context context, WebView webView, final ProgressBar progressBar,
                                   final TextView titleView, final WebViewCallback callback) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith(DeepLinkUtils.SCHEME)) {
                    DeepLinkUtils.handleUrl(context, url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (callback != null) {
                    callback.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callback != null) {
                    callback.onPageFinished();
                }
            }

            // Called for a failed main page only; a missing image or script does not count.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (callback != null) {
                    callback.onError();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /** Shows an HTML fragment, such as an article body from the server. */
    public static void loadContent(WebView webView, String content) {
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
