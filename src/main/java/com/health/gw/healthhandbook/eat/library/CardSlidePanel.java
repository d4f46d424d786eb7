/*
 * Shows one card at a time from a CardAdapter in a single reused view. A drag starting in the
 * adapter's draggable area is taken from the children after 20 px of horizontal travel; the card
 * follows the finger and on release either snaps back or, beyond a quarter of the width, counts as
 * swiped to that side. A swipe advances the index, tells the listener the side, then binds the
 * next card or hides the view after the last one.
 */
package com.health.gw.healthhandbook.eat.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 卡片滑动：显示当前卡片，左右滑出后显示下一张
 */
public class CardSlidePanel extends FrameLayout {
    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    private CardAdapter adapter;
    private CardSwitchListener listener;
    private View card;
    private int index;
    /**
     * Last index passed to onShow; starting at -1 makes the first refresh report 0, while
     * rebinding the same card stays silent.
     */
    private int shownIndex = -1;
    private float downX;
    private boolean dragging;

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.listener = listener;
    }

    public void setAdapter(CardAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    public CardAdapter getAdapter() {
        return adapter;
    }

    void refresh() {
        // After the last card is swiped, index equals the count and nothing is rebound.
        if (adapter == null || index >= adapter.getCount()) {
            return;
        }
        if (card == null) {
            card = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), this, false);
            addView(card);
        }
        // Clears the drag offset before the next card is bound into the same view.
        card.setTranslationX(0);
        adapter.bindView(card, index);
        adapter.obtainDraggableArea(card);
        if (shownIndex != index) {
            shownIndex = index;
            if (listener != null) {
                listener.onShow(index);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && card != null) {
            Rect area = adapter.obtainDraggableArea(card);
            // A press outside the area leaves dragging false, and onTouchEvent then falls back to
            // FrameLayout's own handling.
            dragging = area.contains((int) event.getX(), (int) event.getY());
            downX = event.getX();
        }
        return dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (card == null || !dragging) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - downX;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            card.setTranslationX(dx);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            dragging = false;
            // e.g. on a 1080 px panel the card must travel over 270 px; shorter drags snap back.
            if (Math.abs(dx) > getWidth() / 4f) {
                vanish(dx < 0 ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT);
            } else {
                card.setTranslationX(0);
            }
        }
        return true;
    }

    private void vanish(int type) {
        int vanished = index;
        index++;
        if (listener != null) {
            listener.onCardVanish(vanished, type);
        }
        if (index < adapter.getCount()) {
            refresh();
        } else {
            card.setVisibility(GONE);
        }
    }

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);
    }
}
