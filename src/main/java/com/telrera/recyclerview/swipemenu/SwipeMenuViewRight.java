/*
 * Right-side menu whose clampScroll keeps scrollX between 0 and the menu's own width, the range
 * over which it slides in from the right edge.
 */
package com.telrera.recyclerview.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <pre>
 *      desc   : 侧滑菜单的ItemView
 * </pre>
 */
public final class SwipeMenuViewRight extends SwipeMenuView {

    public SwipeMenuViewRight(Context context) {
        this(context, null);
    }

    public SwipeMenuViewRight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuViewRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ScrollState clampScroll(int scrollX, int scrollY) {
        scrollState.scrollX = scrollX;
        // scrollY passes through without any bounds.
        scrollState.scrollY = scrollY;
        // closed is decided before clamping, so a request of -30 clamps to 0 and reports
        // closed.
        scrollState.closed = false;
        if (scrollState.scrollX <= 0)
            scrollState.closed = true;
        if (scrollState.scrollX < 0)
            scrollState.scrollX = 0;
        // The upper bound is the menu width, so with a 200-pixel menu a request of 250 becomes
        // 200, fully open, and closed stays false.
        if (scrollState.scrollX > getWidth())
            scrollState.scrollX = getWidth();
        return scrollState;
    }
}
