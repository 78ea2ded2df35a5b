package com.telrera.recyclerview.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <pre>
 *      desc   : 侧滑菜单的ItemView
 * </pre>
 */
public final class SwipeMenuViewLeft extends SwipeMenuView {

    public SwipeMenuViewLeft(Context context) {
        this(context, null);
    }

    public SwipeMenuViewLeft(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuViewLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ScrollState clampScroll(int scrollX, int scrollY) {
        // Keeps scrollX within [-width, 0], e.g. width 100: -150 becomes -100.
        scrollState.scrollX = scrollX;
        scrollState.scrollY = scrollY;
        // closed is true for any request at or past zero, so a request of +30 clamps to 0 and
        // reports closed.
        scrollState.closed = false;
        if (scrollState.scrollX >= 0)
            scrollState.closed = true;
        if (scrollState.scrollX >= 0)
            scrollState.scrollX = 0;
        if (scrollState.scrollX <= -getWidth())
            scrollState.scrollX = -getWidth();
        return scrollState;
    }
}
