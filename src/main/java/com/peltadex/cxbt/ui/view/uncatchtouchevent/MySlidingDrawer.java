/*
 * Lets child views keep move events until a gesture has gone mainly vertical. dispatchTouchEvent
 * sets needUp from how far the touch has moved, and onInterceptTouchEvent reads it.
 */
package com.peltadex.cxbt.ui.view.uncatchtouchevent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SlidingDrawer;

/**
 * 只有在纵向滑动超过阈值后，抽屉才拦截触摸事件
 */
public class MySlidingDrawer extends SlidingDrawer {
    private float lastX = 0;
    private float lastY = 0;
    /**
     * Set once the current gesture has moved vertically past the threshold, and cleared only on
     * ACTION_UP.
     */
    private boolean needUp = false;

    public MySlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean r = false;
        // Down and up are never intercepted. Other actions, such as cancel, go to the drawer's own
        // logic.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (needUp) {
                    r = super.onInterceptTouchEvent(ev);
                }
                break;
            default:
                r = super.onInterceptTouchEvent(ev);
                break;
        }
        return r;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Every branch still passes the event on; the switch only records state.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                result = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                needUp = false;
                result = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float jx = ev.getX();
                float jy = ev.getY();
                // Distance is measured from the down point, not from the last move. Example: down
                // at (100,100), move to (110,130): dy 30 exceeds both 20 and dx 10, so needUp is
                // set.
                if (Math.abs(jx - lastX) > 20 || Math.abs(jy - lastY) > 20) {
                    if (Math.abs(jy - lastY) > Math.abs(jx - lastX)) {
                        needUp = true;
                        result = super.dispatchTouchEvent(ev);
                    } else {
                        result = super.dispatchTouchEvent(ev);
                    }
                } else {
                    result = super.dispatchTouchEvent(ev);
                }
                break;
            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }
        return result;
    }
}
