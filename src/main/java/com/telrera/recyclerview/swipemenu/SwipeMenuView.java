/*
 * Base for the two side menus. Each holds a back-reference to its SwipeMenuLayout and a single
 * reusable ScrollState, and subclasses implement clampScroll to write a bounded version of a
 * requested offset into that object.
 */
package com.telrera.recyclerview.swipemenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * <pre>
 *      desc   : 侧滑菜单的抽象类
 * </pre>
 */
public abstract class SwipeMenuView extends LinearLayout {

    protected SwipeMenuLayout swipeMenuLayout;
    /**
     * One instance per menu, overwritten on every clampScroll, so callers must read it before the
     * next call.
     */
    protected ScrollState     scrollState;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollState = new ScrollState();
    }

    /**
     * Returns the menu's own scrollState, not a new object.
     */
    public abstract ScrollState clampScroll(int scrollX, int scrollY);

    public SwipeMenuLayout getSwipeMenuLayout() {
        return swipeMenuLayout;
    }

    public void setSwipeMenuLayout(@NonNull SwipeMenuLayout swipeMenuLayout) {
        this.swipeMenuLayout = swipeMenuLayout;
    }

    public static final class ScrollState {
        public int scrollX;
        public int scrollY;
        public boolean closed;
    }
}
