/*
 * Grows a view to 1.4 times about its centre in 200 ms, then the single reverse repeat shrinks it
 * back, 400 ms in all.
 */
package com.health.gw.healthhandbook.form.topicdeatils.topicview;

import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * 点赞时图标放大再还原
 */
public class AnimationPraise {
    public static void scale(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(animation);
    }
}
