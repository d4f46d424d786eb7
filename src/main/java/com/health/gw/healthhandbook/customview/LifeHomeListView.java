/*
 * Adds an inflated header above the list and acts as its own scroll listener. While scrolling it
 * fades in the top bar's background by how far the header has moved off screen, fully opaque once
 * the header is gone. When scrolling stops on the last row it calls the load listener once and
 * waits for loadComplete before another call.
 */
package com.health.gw.healthhandbook.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.health.gw.healthhandbook.R;

/**
 * 生活服务首页列表：头部（轮播图和快捷入口），滑动时标题栏渐显，滑到底部时加载下一页
 */
public class LifeHomeListView extends ListView implements AbsListView.OnScrollListener {
    public View headView;
    private FrameLayout topBar;
    private IloadListener loadListener;
    private boolean isLoading;

    public LifeHomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headView = LayoutInflater.from(context).inflate(R.layout.life_home_head, this, false);
        addHeaderView(headView);
        setOnScrollListener(this);
    }

    public void setTopBar(FrameLayout topBar) {
        this.topBar = topBar;
    }

    public void setInterface(IloadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void loadComplete() {
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header row, so with no items the header itself is the last row.
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && loadListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            loadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (topBar != null && headView.getHeight() > 0) {
            // e.g. a 400 px header whose top is at -100 gives alpha 63.
            float shown = firstVisibleItem > 0 ? 1f : Math.min(1f, -headView.getTop() / (float) headView.getHeight());
            topBar.getBackground().mutate().setAlpha((int) (255 * shown));
        }
    }

    public interface IloadListener {
        void onLoad();
    }
}
