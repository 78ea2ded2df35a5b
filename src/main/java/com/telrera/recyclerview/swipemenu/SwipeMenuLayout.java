/*
 * Lays out one list item as a content frame with a menu hidden past each side edge, found by id
 * after inflation, and opens a menu by scrolling itself. While a menu is active, each scrollTo is
 * bounded by that menu's clampScroll, which also sets the closed flag. computeScroll feeds the
 * OverScroller's animated position through that same path.
 */
package com.telrera.recyclerview.swipemenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.telrera.recyclerview.R;

/**
 * <pre>
 *      desc   : 用于侧滑菜单的RecyclerView的item布局
 * </pre>
 */
public final class SwipeMenuLayout extends FrameLayout {

    private static final int DURATION = 200;

    private OverScroller              scroller;
    /**
     * While null, scrollTo applies no bounds and computeScroll does nothing.
     */
    private SwipeMenuView             activeMenu;
    private SwipeMenuViewLeft         leftMenu;
    private SwipeMenuViewRight        rightMenu;
    private FrameLayout               contentView;
    private boolean                   scrolling;
    private boolean                   closed;
    private int                       duration = DURATION;
    private int                       touchSlop;
    private int                       minFlingVelocity;
    private int                       maxFlingVelocity;
    private RecyclerView              recyclerView;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrolling = false;
        scroller = new OverScroller(getContext());

        ViewConfiguration conf = ViewConfiguration.get(getContext());
        touchSlop = conf.getScaledTouchSlop();
        minFlingVelocity = conf.getScaledMinimumFlingVelocity();
        maxFlingVelocity = conf.getScaledMaximumFlingVelocity();
    }

    @Override
    public void computeScroll() {
        // Returns false once the animation ends, which stops the loop that invalidate drives.
        if (scroller.computeScrollOffset()) {
            if (activeMenu != null) {
                // The right menu needs a positive scrollX and the left a negative one, so a currX
                // of -40 becomes 40 or -40.
                if (activeMenu instanceof SwipeMenuViewRight) {//向左滑动
                    scrollTo(Math.abs(scroller.getCurrX()), 0);
                    invalidate();
                } else {//向右滑动
                    scrollTo(-Math.abs(scroller.getCurrX()), 0);
                    invalidate();
                }
            }
        }
    }

    public FrameLayout getContentView() {
        return contentView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both menu ids must exist in the inflated layout, since the cast results are used without
        // a null check.
        if (leftMenu == null) {
            leftMenu = (SwipeMenuViewLeft) findViewById(R.id.swipe_menu_left);
            leftMenu.setSwipeMenuLayout(this);
        }
        if (rightMenu == null) {
            rightMenu = (SwipeMenuViewRight) findViewById(R.id.swipe_menu_right);
            rightMenu.setSwipeMenuLayout(this);
        }
        if (contentView == null) {
            contentView = (FrameLayout) findViewById(R.id.swipe_menu_content);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places children by hand at padding plus margins, ignoring gravity.
        if (contentView != null) {
            int width = contentView.getMeasuredWidthAndState();
            int height = contentView.getMeasuredHeightAndState();
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            contentView.layout(left, top, left + width, top + height);
        }
        if (leftMenu != null) {
            int width = leftMenu.getMeasuredWidthAndState();
            int height = leftMenu.getMeasuredHeightAndState();
            LayoutParams lp = (LayoutParams) leftMenu.getLayoutParams();
            int top = getPaddingTop() + lp.topMargin;
            // The menu ends at x = 0, so a 120-pixel menu spans -120 to 0 and shows only at
            // negative scrollX.
            leftMenu.layout(-width, top, 0, top + height);
        }
        if (rightMenu != null) {
            int width = rightMenu.getMeasuredWidthAndState();
            int height = rightMenu.getMeasuredHeightAndState();
            LayoutParams lp = (LayoutParams) rightMenu.getLayoutParams();
            int top = getPaddingTop() + lp.topMargin;
            // The menu starts at this layout's width, so at 1080 a 200-pixel menu spans 1080 to
            // 1280.
            int left = getMeasuredWidthAndState();
            rightMenu.layout(left, top, left + width, top + height);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Plain FrameLayout scrolling applies when no menu bounds it.
        if (activeMenu == null) {
            super.scrollTo(x, y);
            return;
        }
        // Gets the menu's shared ScrollState, bounded to that menu's range.
        SwipeMenuView.ScrollState scrollState = activeMenu.clampScroll(x, y);
        closed = scrollState.closed;
        // An unchanged x skips super even when y differs, as with repeated requests past a limit.
        if (scrollState.scrollX != getScrollX())
            super.scrollTo(scrollState.scrollX, scrollState.scrollY);
    }

    public void setRecyclerView(@NonNull RecyclerView rv) {
        this.recyclerView = rv;
    }
}
