/*
 * Counts whole seconds down on the main looper and shows the rest as minutes:seconds. start
 * schedules a tick a second later; each tick takes one second off, redraws and reschedules itself
 * until nothing remains, then calls the listener once. onPause drops the pending tick, so a later
 * start continues from the current remainder.
 */
package com.health.gw.healthhandbook.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 运动倒计时：显示剩余的 分:秒，结束时回调
 */
public class CountDownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int total;
    private volatile int remaining;
    private OnTimeCompleteListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                remaining--;
                show();
            }
            if (remaining == 0) {
                if (listener != null) {
                    listener.onTimeComplete();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param hour      小时
     * @param minute    分钟
     * @param total     总秒数
     * @param remaining 剩余秒数
     */
    public void initTime(int hour, int minute, int total, int remaining) {
        // Hours and minutes go into both values: hour 0, minute 1 and total 30 give 90 seconds.
        this.total = hour * 3600 + minute * 60 + total;
        this.remaining = hour * 3600 + minute * 60 + remaining;
        show();
    }

    private void show() {
        // Minutes are not wrapped: 3725 seconds shows as 62:05.
        setText(String.format("%02d:%02d", remaining / 60, remaining % 60));
    }

    public void start() {
        // Removing first keeps a second start call from queuing two ticks.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void onPause() {
        handler.removeCallbacks(tick);
    }

    /**
     * 已完成的百分比
     */
    public int getBaifenbi() {
        // Integer percent: total 90, remaining 30 gives 66; a zero total counts as done.
        return total == 0 ? 100 : (total - remaining) * 100 / total;
    }

    /**
     * 已运动的秒数
     */
    public int getProgressTime() {
        return total - remaining;
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
