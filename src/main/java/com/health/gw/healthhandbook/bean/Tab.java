/*
 * Immutable tab description: title string and icon drawable resource IDs plus the fragment class
 * that FragmentTabAtivity passes to its tab host.
 */
package com.health.gw.healthhandbook.bean;

public class Tab {
    private int title;
    private int icon;
    private Class<?> fragment;

    public Tab(int title, int icon, Class<?> fragment) {
        this.title = title;
        this.icon = icon;
        this.fragment = fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }
}
