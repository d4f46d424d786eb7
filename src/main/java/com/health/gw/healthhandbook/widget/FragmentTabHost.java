/*
 * setup must run before any addTab, because the content factory uses the stored context and tab
 * changes use the fragment manager and container id. Tab widgets get empty placeholder views,
 * since the fragments are shown in the container named by containerId instead.
 */
package com.health.gw.healthhandbook.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost whose tabs are support Fragments shown in one container: the chosen tab's fragment is
 * attached (created the first time), the others are detached.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * The tab whose fragment is attached now; null until the first change.
     */
    private TabInfo lastTab;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Created on first selection and then kept, so detaching keeps the instance for reuse.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View v = new View(context);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        tabs.add(info);
        addTab(tabSpec);
        // The first tab is shown at once through a direct change call; a later change to the same
        // tag returns early because that tab is already lastTab.
        if (tabs.size() == 1) {
            onTabChanged(info.tag);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        // If two tabs share a tag, the loop leaves the later one selected.
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        if (newTab == null || newTab == lastTab) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            ft.detach(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.attach(newTab.fragment);
        }
        lastTab = newTab;
        // commitAllowingStateLoss lets the switch go ahead even after the activity has saved its
        // state, and executePendingTransactions applies it before this method returns.
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }
}
