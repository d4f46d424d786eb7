/*
 * Draws a ring: a light grey full-circle track and, over it, a coloured arc covering percent/100
 * of the circle clockwise from the top. setPercentData animates percent from its current value to
 * the new one over 600 ms, and each frame stores the value and invalidates, so onDraw paints the
 * in-between values.
 */
package com.health.gw.healthhandbook.customview;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 产后恢复完成度圆环（0–100），变化时动画过渡
 */
public class CirclePercentPostpartum extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    public CirclePercentPostpartum(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public void setPercentData(float data, TimeInterpolator interpolator) {
        // Starting from the stored percent makes the arc move on from where it is drawn now
        // instead of from zero.
        ValueAnimator animator = ValueAnimator.ofFloat(percent, data);
        animator.setDuration(600);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FA62C5"));
        // -90 degrees is twelve o'clock; e.g. percent 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360 * percent / 100, false, paint);
    }
}
