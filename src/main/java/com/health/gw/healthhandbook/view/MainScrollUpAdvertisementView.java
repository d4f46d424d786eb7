/*
 * Adds no behavior; scrolling, timing and click reporting all come from BaseAutoScrollUpTextView.
 */
package com.health.gw.healthhandbook.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 孕期首页滚动显示的每日文章摘要
 */
public class MainScrollUpAdvertisementView extends BaseAutoScrollUpTextView {
    public MainScrollUpAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
