/*
 * Draws the same kind of ring as the postpartum view but sets the value directly. setProgress
 * clamps to 0–100 and calls postInvalidate, which may be called from any thread, and the volatile
 * fields let the UI thread see the new values. The arc takes one colour while running and a darker
 * one after onPaus.
 */
package com.health.gw.healthhandbook.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 运动进度圆环（0–100），可从后台线程更新
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile int progress;
    private volatile boolean running;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    /**
     * Only sets the flag; the colour changes at the next redraw.
     */
    public void onSrart() {
        running = true;
    }

    public void onPaus() {
        running = false;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(running ? Color.parseColor("#FA62C5") : Color.parseColor("#C2459A"));
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
