/*
 * Copies the articleUrl extra into LinkAddress before HeaderWebView's onCreate runs, so the value
 * is already in the Intent when the parent's setup starts.
 */
package com.health.gw.healthhandbook;

import android.os.Bundle;

import com.health.gw.healthhandbook.motherhood.HeaderWebView;

/**
 * 显示传入的 articleUrl 网页
 */
public class WebViewActivity extends HeaderWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("LinkAddress", getIntent().getStringExtra("articleUrl"));
        super.onCreate(savedInstanceState);
    }
}
