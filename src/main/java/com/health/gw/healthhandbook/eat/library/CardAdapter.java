/*
 * Supplies CardSlidePanel's cards: layout, count, binding and item, and the rectangle in which a
 * drag may start, by default the card's bounds in its parent. Once the panel attaches it,
 * notifyDataSetChanged rebinds the current card; before that it does nothing.
 */
package com.health.gw.healthhandbook.eat.library;

import android.graphics.Rect;
import android.view.View;

/**
 * 卡片的数据：布局、个数、绑定，以及卡片上可拖动的区域
 */
public abstract class CardAdapter {
    private CardSlidePanel panel;

    public abstract int getLayoutId();

    public abstract int getCount();

    public abstract void bindView(View view, int index);

    public abstract Object getItem(int index);

    /**
     * 卡片上可以拖动的区域，默认整张卡片
     */
    public Rect obtainDraggableArea(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    void attach(CardSlidePanel panel) {
        this.panel = panel;
    }

    public void notifyDataSetChanged() {
        if (panel != null) {
            panel.refresh();
        }
    }
}
