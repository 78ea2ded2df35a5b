/*
 * Makes a WebView act as a nested-scrolling child. Every NestedScrollingChild method forwards to a
 * NestedScrollingChildHelper created in init, and onTouchEvent turns vertical finger movement into
 * pre-scroll and scroll dispatches to the parent. A copy of each move event is shifted by however
 * far the parent moved the view. While the parent is taking the movement, the WebView receives one
 * cancel so that its own scrolling stops, and when the parent stops taking it the WebView receives
 * a fresh down. nestedYOffset and lastMotionY carry this state between the events of a gesture and
 * are reset on each down.
 */
package com.mivivio.android.mvp.ui.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 实现NestedScrollingChild接口的WebView
 */

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    public static final String TAG = NestedScrollWebView.class.getSimpleName();

    /**
     * A copy of the latest down event; it is recycled and replaced when the next down arrives.
     */
    private MotionEvent downEvent;

    private float lastX;

    private float lastY;

    private NestedScrollingChildHelper nestedScrollingHelper;

    /**
     * Index 1 holds the vertical pixels the parent consumed in the last pre-scroll dispatch.
     */
    private final int[] scrollConsumed = new int[2];

    /**
     * Index 1 holds how far the view moved in its window during the last dispatch.
     */
    private final int[] scrollOffset = new int[2];

    private int lastMotionY;

    /**
     * The total window shift during the current gesture. It is added to each incoming event so
     * that its y stays in the frame where the gesture started.
     */
    private int nestedYOffset;

    /**
     * True after a cancel has been sent to the WebView because the parent took over the movement.
     */
    private boolean isBeingDragged;

    public NestedScrollWebView(Context context) {
        super(context);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        // Enabled at construction so that startNestedScroll on a down event can find a cooperating
        // parent.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean result = false;

        // Offsets are applied to this copy so the original event passed to super on down, up and
        // cancel keeps its own shift. The copy is recycled before returning.
        final MotionEvent vtev = MotionEvent.obtain(event);

        final int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        // eventY is read before the shift, so deltaY is computed from raw coordinates.
        int eventY = (int) event.getY();
        event.offsetLocation(0, nestedYOffset);

        int deltaY;

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                lastMotionY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                isBeingDragged = false;
                lastX = event.getX();
                lastY = event.getY();
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_UP:
            // A second finger going down also ends the nested scroll.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                boolean handled = false;
                // A finger moving up gives a positive delta: with lastMotionY 500 and eventY 480,
                // deltaY is 20.
                deltaY = lastMotionY - eventY;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // If the parent consumes 15 of those 20 pixels, only 5 remain for the WebView
                    // and the scroll dispatch.
                    deltaY -= scrollConsumed[1];
                    vtev.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                int oldY = getScrollY();
                // This subtracts the view's movement in the window, so the next delta is not
                // counted twice when the parent moved the view.
                lastMotionY = eventY - scrollOffset[1];
                // Content cannot scroll above 0. With oldY 3 and deltaY -10, newScrollY is 0,
                // dyConsumed is -3 and dyUnconsumed is -7, and the -7 is offered to the parent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1];
                    vtev.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }

                // The movement counts as taken by the parent if the parent consumed pixels in the
                // pre-scroll or the view moved during either dispatch.
                handled = scrollConsumed[1] != 0 || scrollOffset[1] != 0;
                if (handled) {
                    // The cancel is sent only once the adjusted and raw y differ by at least 10.
                    if (Math.abs(lastMotionY - eventY) >= 10) {
                        if (!isBeingDragged) {
                            isBeingDragged = true;
                            // A cancel built with zero times and coordinates makes the WebView
                            // drop its own gesture; isBeingDragged keeps it from being sent again
                            // during the same drag.
                            MotionEvent upEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                            super.onTouchEvent(upEvent);
                            upEvent.recycle();
                        }
                    }
                } else {

                    if (isBeingDragged) {
                        isBeingDragged = false;
                        // When the parent stops taking the movement, the shifted copy is replayed
                        // as a down so the WebView restarts its gesture from the current point;
                        // result stays false on this event.
                        vtev.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(vtev);
                    } else {
                        result = super.onTouchEvent(vtev);
                    }
                }

                break;
        }
        vtev.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }

}
