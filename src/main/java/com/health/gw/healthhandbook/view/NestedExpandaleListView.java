/*
 * Measures its height against a very large AT_MOST limit, so it sizes to all its rows inside a
 * scrolling parent.
 */
package com.health.gw.healthhandbook.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套在滚动视图中的可展开列表：显示全部条目
 */
public class NestedExpandaleListView extends AnimatedExpandableListView {
    public NestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, whose top two bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
