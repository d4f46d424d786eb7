/*
 * Wraps a CountDownTimer that writes a prefix plus the seconds left into a TextView on each tick
 * and calls the finish listener at the end. The timer is built once in the constructor, so start
 * and cancel act on the same instance.
 */
package com.health.gw.healthhandbook.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时：TextView 显示剩余秒数，结束时回调
 */
public class CountDownTimerHelper {
    private final TextView view;
    private final String text;
    private final CountDownTimer timer;
    private OnFinishListener listener;

    public CountDownTimerHelper(TextView textView, String text, int totalSeconds, int stepSeconds) {
        this.view = textView;
        this.text = text;
        timer = new CountDownTimer(totalSeconds * 1000L, stepSeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds the remaining milliseconds up. For example, 4001 ms shows 5s
                // and 4000 ms shows 4s, so the display does not drop a second early.
                view.setText(CountDownTimerHelper.this.text + (millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public interface OnFinishListener {
        void finish();
    }
}
