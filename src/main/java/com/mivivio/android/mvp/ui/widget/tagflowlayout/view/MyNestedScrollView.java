/*
 * ScrollView that, while scrolling is enabled and not forced fixed, asks its parent on every touch
 * event not to intercept, so an enclosing scrolling container leaves the gesture to this view.
 * Both flags start false, so nothing is claimed until setCanScroll(true) is called, and
 * setForceFixed(true) overrides that.
 */
package com.mivivio.android.mvp.ui.widget.tagflowlayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyNestedScrollView extends ScrollView {

    private boolean canScroll;
    private boolean forceFixed;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event still reaches ScrollView either way; the flags only decide whether the parent
        // is told to stand aside.
        if (!forceFixed && canScroll) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setForceFixed(boolean forceFixed) {
        this.forceFixed = forceFixed;
    }
}
