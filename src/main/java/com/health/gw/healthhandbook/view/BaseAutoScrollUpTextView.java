/*
 * A TextView that cycles through a list of strings, showing one at a time. A self-reposting
 * Runnable advances the index every timer milliseconds between start and stop, and a tap reports
 * the index on screen.
 */
package com.health.gw.healthhandbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 一条一条向上滚动显示的文字，点击时回调当前条目的位置
 */
public class BaseAutoScrollUpTextView extends TextView implements View.OnClickListener {
    private final ArrayList<String> data = new ArrayList<>();
    private long timer = 3000;
    private int position;
    private OnItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!data.isEmpty()) {
                // Wraps around, so with 3 items position 2 moves to 0.
                position = (position + 1) % data.size();
                setText(data.get(position));
            }
            // Reposts itself even when the list is empty, so the cycle runs until stop removes it;
            // a new setTimer value applies from the next post.
            postDelayed(this, timer);
        }
    };

    public BaseAutoScrollUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setData(ArrayList<String> list) {
        data.clear();
        data.addAll(list);
        position = 0;
        setText(data.isEmpty() ? "" : data.get(0));
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public void start() {
        // Removing first keeps repeated start calls from queuing several loops that would advance
        // the text faster.
        removeCallbacks(next);
        postDelayed(next, timer);
    }

    public void stop() {
        removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && !data.isEmpty()) {
            listener.onItemClick(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
