/*
 * Binds ArticleDetailActivity's annotated fields to views found in the source view, and sends
 * clicks on the praise icon and the bottom comment bar to onClickBincView. The constructor looks
 * up each required view, failing if one is missing or has the wrong type, and keeps the two
 * clicked views so unbind can detach their listeners. unbind clears every field and listener and
 * may run only once.
 */
package com.mivivio.android.mvp.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewIvBottomPraise;

  private View viewLlCommentBottom;

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mTvMedia = Utils.findRequiredViewAsType(source, R.id.tv_media, "field 'mTvMedia'", TextView.class);
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    // The praise icon is both a bound field and a click source, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_bottom_praise, "field 'mIvBottomPraise' and method 'onClickBincView'");
    target.mIvBottomPraise = Utils.castView(view, R.id.iv_bottom_praise, "field 'mIvBottomPraise'", ImageView.class);
    viewIvBottomPraise = view;
    // Both clickable views call the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBincView(v);
      }
    });
    // The comment bar has no field; it is looked up only to attach its click.
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'onClickBincView'");
    viewLlCommentBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBincView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // target is set to null by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mTitle = null;
    target.mDate = null;
    target.mCount = null;
    target.mWebView = null;
    target.mTvMedia = null;
    target.mFlVideo = null;
    target.mIvBottomPraise = null;

    viewIvBottomPraise.setOnClickListener(null);
    viewIvBottomPraise = null;
    viewLlCommentBottom.setOnClickListener(null);
    viewLlCommentBottom = null;
  }
}
