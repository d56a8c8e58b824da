// Stands in for com.chauthai.swipereveallayout.SwipeRevealLayout (swipe-reveal-layout, not served by the registry here).
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row whose last child (the main view) slides left over the first child (the secondary view,
 * e.g. a delete button) when swiped, and slides back when swiped right or closed.
 */
public class SwipeRevealLayout extends FrameLayout {

    /**
     * Only the closed and opened callbacks exist here; the library's listener also has onSlide,
     * which reports the slide offset during a drag.
     */
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);
    }

    private SwipeListener swipeListener;
    private boolean opened;
    private float downX;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void open(boolean animation) {
        if (getChildCount() < 2) {
            return;
        }
        moveMainView(-getChildAt(0).getWidth(), animation);
        if (!opened) {
            opened = true;
            if (swipeListener != null) {
                swipeListener.onOpened(this);
            }
        }
    }

    public void close(boolean animation) {
        if (getChildCount() < 2) {
            return;
        }
        moveMainView(0, animation);
        if (opened) {
            opened = false;
            if (swipeListener != null) {
                swipeListener.onClosed(this);
            }
        }
    }

    private void moveMainView(float x, boolean animation) {
        View main = getChildAt(getChildCount() - 1);
        if (animation) {
            main.animate().translationX(x).start();
        } else {
            main.setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return false;
        }
        // A horizontal move beyond the touch slop is taken over as a swipe.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getX() - downX;
                // Any leftward release opens and any rightward one closes, where the library
                // settles by drag distance and fling speed.
                if (dx < 0) {
                    open(true);
                } else if (dx > 0) {
                    close(true);
                }
                return true;
            default:
                return true;
        }
    }
}
