/*
 * Shows body text above a toggle label, limiting the text to three lines while collapsed. Clicking
 * the toggle flips the expand flag, reapplies the line limit and label through apply, and then
 * notifies the listener with the new state. setText decides whether the toggle is shown at all.
 */
package com.health.gw.healthhandbook.friends.circledemo.widgets;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 动态正文：超过三行时折叠，点“全文”展开，点“收起”折叠
 */
public class ExpandTextView extends LinearLayout {
    private static final int MAX_LINES = 3;
    public TextView contentText;
    private final TextView toggle;
    private boolean expand;
    private ExpandStatusListener listener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        toggle = new TextView(context);
        toggle.setTextColor(0xFF4FA3F7);
        addView(contentText);
        addView(toggle);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag changes before the listener call, so the listener receives the new
                // state.
                setExpand(!expand);
                if (listener != null) {
                    listener.statusChange(expand);
                }
            }
        });
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
        // The toggle appears when the text already lays out past three lines or is longer than 80
        // characters. getLineCount returns 0 before the first layout, so on a fresh view only the
        // length test can show it.
        toggle.setVisibility(contentText.getLineCount() > MAX_LINES || text.length() > 80 ? VISIBLE : GONE);
        apply();
    }

    public String getText() {
        return contentText.getText().toString();
    }

    public TextView getTextObject() {
        return contentText;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        apply();
    }

    private void apply() {
        // Integer.MAX_VALUE lifts the line limit while expanded.
        contentText.setMaxLines(expand ? Integer.MAX_VALUE : MAX_LINES);
        toggle.setText(expand ? "收起" : "全文");
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.listener = listener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
