/*
 * Stand-in for SwipeRevealLayout, which no registry here serves: the first child (the actions)
 * lies under the second (the row); a horizontal drag on the row slides it aside, up to the width
 * of the actions, and it stays open past half of that width; close() slides it back.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downTranslation;
    private boolean dragging;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void close(boolean animation) {
        View row = getChildAt(1);
        if (animation) {
            row.animate().translationX(0);
        } else {
            row.setTranslationX(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            start(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View row = getChildAt(1);
        float open = -getChildAt(0).getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = downTranslation + event.getX() - downX;
                row.setTranslationX(Math.max(open, Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                row.animate().translationX(row.getTranslationX() < open / 2 ? open : 0);
                return true;
            default:
                return true;
        }
    }

    private void start(MotionEvent event) {
        downX = event.getX();
        downTranslation = getChildAt(1).getTranslationX();
        dragging = false;
    }
}
