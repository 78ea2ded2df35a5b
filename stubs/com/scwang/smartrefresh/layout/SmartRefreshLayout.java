// Stand-in for SmartRefreshLayout, written from this app's calls: a layout around one content view that
// refreshes when the content, scrolled to its top, is dragged down past the header height, or when h()
// (autoRefresh) is called; either way the header (a spinner) stays open and setOnRefreshListener's
// onRefresh runs until g() (finishRefresh) closes it. c(dp) sets the header height, a(boolean) the
// load-more switch (this app only turns it off; no load-more footer is built).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int   DURATION          = 250;
    private static final float DEFAULT_HEADER_DP = 100f;
    /**
     * The content follows the finger at half its speed.
     */
    private static final float DRAG_RATE         = 0.5f;

    private final FrameLayout headerView;
    private final int         touchSlop;
    private View              contentView;
    private int               headerHeight;
    private boolean           enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private boolean           refreshing;
    private int               offset;
    private float             downY;
    private boolean           dragging;
    private ValueAnimator     animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(DEFAULT_HEADER_DP);
        headerView = new FrameLayout(context);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        // The header here is only an indeterminate ProgressBar, centred in a frame as tall as
        // headerHeight. The library draws its own header view with its own animation instead.
        headerView.addView(spinner, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(headerView);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The content is the first child given in the layout.
        if (contentView == null && child != headerView) {
            contentView = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (contentView != null && contentView.getVisibility() != GONE) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            contentWidth = contentView.getMeasuredWidth();
            contentHeight = contentView.getMeasuredHeight();
        }
        int width = resolveSize(contentWidth + paddingH, widthMeasureSpec);
        int height = resolveSize(contentHeight + paddingV, heightMeasureSpec);
        headerView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - paddingH), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        headerView.layout(left, top, left + headerView.getMeasuredWidth(), top + headerView.getMeasuredHeight());
        if (contentView != null) {
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull starts only when the content cannot scroll further up.
                if (!dragging && ev.getY() - downY > touchSlop && !contentView.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !contentView.canScrollVertically(-1)) {
                    dragging = true;
                }
                if (dragging) {
                    cancelAnimation();
                    offset = (int) Math.max(0, (ev.getY() - downY - touchSlop) * DRAG_RATE);
                    applyOffset();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * setHeaderHeight in dp.
     */
    public RefreshLayout c(float heightDp) {
        headerHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    /**
     * setEnableLoadMore.
     */
    public RefreshLayout a(boolean enabled) {
        // Only stored in this stub; nothing reads it, and there is no footer or pull-up loading.
        // In the library, setEnableLoadMore switches its pull-up load-more on or off.
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(@NonNull OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * autoRefresh: opens the header and runs the refresh listener; false while a refresh is running.
     */
    public boolean h() {
        if (refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * finishRefresh: closes the header.
     */
    public RefreshLayout g() {
        refreshing = false;
        animateTo(0);
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void animateTo(int target) {
        cancelAnimation();
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * The header sits just above the content, so the content moved down by offset shows that much of it.
     */
    private void applyOffset() {
        headerView.setTranslationY(offset - headerHeight);
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
