/*
 * Reuses the horizontal SeekBar on its side: size and measure callbacks swap width and height so
 * the base class builds a bar as long as the view is tall, onDraw rotates that bar upright, and
 * onTouchEvent turns the finger's y position into progress itself.
 */
package com.alrino.audio.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * EQ band slider: a SeekBar drawn bottom-up, where dragging up raises the progress.
 */
public class VerticalSeekBar extends SeekBar {

    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the base class wants 400 wide by 40 tall for its bar, the view reports 40 wide and
        // 400 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Together, the rotation and the shift put a point drawn at x at height minus x on screen,
        // so progress 0 sits at the bottom; the shift must come after the rotation.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The size swap above keeps the thumb from moving by itself, so it is placed again here.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                float y = Math.max(0, Math.min(height, event.getY() - getPaddingTop()));
                // With max 100 and a 200-pixel track, y 50 gives 100 - 25 = 75; a zero-height
                // track yields 0 rather than dividing by zero.
                int progress = height == 0 ? 0 : Math.round(getMax() - getMax() * y / height);
                int before = getProgress();
                setProgress(progress);
                // setProgress tells the listener the change came from code; a drag is the user's.
                if (listener != null && getProgress() != before) {
                    listener.onProgressChanged(this, getProgress(), true);
                }
                return true;
            // Consuming every action keeps the gesture coming to this view; actions other than
            // down, move and up leave progress alone.
            default:
                return true;
        }
    }
}
