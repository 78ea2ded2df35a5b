/*
 * Builds a centered footer holding four sub-layouts (spinner with loading text, tap-to-load-more
 * text, no-more-data text and load-failed text) and switches among them so that at most one is
 * visible. showLoading, showEnd and showError make the footer visible, hide the other three
 * sub-layouts and write a code to the public state field. showLoadMore does the same but leaves
 * state as it is, and reset hides all four. initViews rebuilds every child from scratch, runs from
 * the constructors and again on each orientation change, and ends by showing the load-more layout.
 */
package com.mivivio.android.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrera.recyclerview.e.a_2;
import com.mivivio.android.R;

/**
 * 加载更多的默认脚布局
 */
public class LoadMoreFooterView extends LinearLayout{
    /**
     * Assigned only after super returns, so setOrientation can test it for null to tell whether
     * construction has finished.
     */
    private Context context;

    // 0:初始, 1:加载中, 2:加载完毕, -1:加载失败
    public int state;

    // 加载中
    private LinearLayout loadingLayout;
    private ProgressBar progressBar;
    private TextView loadingText;

    // 点击加载更多
    private LinearLayout loadMoreLayout;
    private TextView loadMoreText;

    // 加载完毕
    private LinearLayout endLayout;
    private TextView endText;

    // 加载失败
    private LinearLayout errorLayout;
    private TextView errorText;

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews ends in showLoadMore, which does not write state, so a new footer reports 0
        // while it shows the load-more text.
        this.state = 0;
        this.context = context;
        initViews();
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context) {
        this(context, null);
        // The delegated constructor has already run initViews once. This call rebuilds the
        // children, and because initViews starts with removeAllViews the earlier set is discarded
        // rather than duplicated.
        initViews();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        // Clearing first stops a rebuild triggered by setOrientation from stacking a second set of
        // four sub-layouts.
        removeAllViews();
        // 大小
        int itemWidth = LayoutParams.MATCH_PARENT;
        // In a horizontal footer each sub-layout wraps its content; in a vertical one each fills
        // the footer's width.
        if (getOrientation() == HORIZONTAL) {
            itemWidth = LayoutParams.WRAP_CONTENT;
        }
        // The footer always fills its parent's width and wraps its height, replacing any layout
        // params set before this ran.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // 间距
        int itemHeight = (int) a_2.a(context, 40F);
        int textCoverLeft = (int) a_2.a(context, 3F);

        // 加载中状态
        loadingLayout = new LinearLayout(context);
        loadingLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
        loadingLayout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Together with the text's left padding, this puts a gap of textCoverLeft on each side
        // between the spinner and the text.
        progressBar.setPadding(0, textCoverLeft, textCoverLeft, 0);
        loadingLayout.addView(progressBar);
        loadingText = new TextView(context);
        loadingText.setTextSize(12);
        loadingText.setTextColor(getContext().getResources().getColor(R.color.colorFontB));
        loadingText.setText("正在加载...");
        loadingText.setPadding(textCoverLeft, 0, 0, 0);
        loadingLayout.addView(loadingText);
        addView(loadingLayout);

        // 点击加载更多状态
        loadMoreLayout = new LinearLayout(context);
        loadMoreLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        loadMoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        loadMoreLayout.setGravity(Gravity.CENTER);
        loadMoreText = new TextView(context);
        loadMoreText.setTextSize(12);
        loadMoreText.setTextColor(getContext().getResources().getColor(R.color.colorFontF));
        loadMoreText.setText("点击加载更多");
        loadMoreLayout.addView(loadMoreText);
        addView(loadMoreLayout);

        // 加载完毕状态
        endLayout = new LinearLayout(context);
        endLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        endLayout.setOrientation(LinearLayout.HORIZONTAL);
        endLayout.setGravity(Gravity.CENTER);
        endText = new TextView(context);
        endText.setTextSize(12);
        endText.setTextColor(getContext().getResources().getColor(R.color.colorFontF));
        endText.setText("没有更多数据了");
        endLayout.addView(endText);
        addView(endLayout);

        // 加载失败状态
        errorLayout = new LinearLayout(context);
        errorLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        errorLayout.setOrientation(LinearLayout.HORIZONTAL);
        errorLayout.setGravity(Gravity.CENTER);
        errorText = new TextView(context);
        errorText.setTextSize(12);
        errorText.setTextColor(getContext().getResources().getColor(R.color.colorFontF));
        errorText.setText("加载失败");
        errorLayout.addView(errorText);
        addView(errorLayout);

        // 默认显示点击加载更多
        showLoadMore();
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Also makes the footer itself visible again in case a caller hid it; state 1 means
        // loading.
        setVisibility(VISIBLE);
        state = 1;
        loadingLayout.setVisibility(VISIBLE);
        loadMoreLayout.setVisibility(GONE);
        endLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);

    }

    /**
     * 显示错误
     */
    public void showError(final View.OnClickListener clickListener) {
        setVisibility(VISIBLE);
        state = -1;
        loadingLayout.setVisibility(GONE);
        loadMoreLayout.setVisibility(GONE);
        endLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        // Passing null keeps any listener attached by an earlier showError call.
        if (null != clickListener) {
            errorLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * 显示点击加载更多
     */
    public void showLoadMore() {
        // state is not written here, so it keeps whatever value an earlier call left.
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        loadMoreLayout.setVisibility(VISIBLE);
        endLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

    /**
     * 显示加载完毕
     */
    public void showEnd() {
        setVisibility(VISIBLE);
        state = 2;
        loadingLayout.setVisibility(GONE);
        loadMoreLayout.setVisibility(GONE);
        endLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
    }

    /**
     * 重置
     */
    public void reset() {
        // The footer view itself is not hidden; only its four sub-layouts are set to GONE, so no
        // content shows.
        state = 0;
        loadingLayout.setVisibility(GONE);
        loadMoreLayout.setVisibility(GONE);
        endLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

    /**
     * 方向改变后重建布局
     */
    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        // A setOrientation call that arrives while super's constructor is still running finds
        // context null and skips the rebuild; the constructor's own initViews then builds the
        // children with the final orientation.
        if (context != null) {
            initViews();
        }
    }
}
