/*
 * Opens a web page for reading: onCreate sets the title, tints the toolbar, sets up a zoomable,
 * JavaScript-enabled WebView and loads the address passed in the launching Intent under
 * "LinkAddress". The progress bar stays up until the first page finishes, and the back button
 * closes the screen.
 */
package com.health.gw.healthhandbook.motherhood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.Util;

public class HeaderWebView extends BaseActivity implements View.OnClickListener {

    private LinearLayout toolBac;
    private TextView messageTitle;
    int moduel;
    private ImageView collection;


    private WebView webView;

    //加载中
    private ProgressBar progressbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_web_view);
        Util.immerSive(this);
        toolBac = (LinearLayout) findViewById(R.id.tool_bac);
        messageTitle = (TextView) findViewById(R.id.message_title);
        collection = (ImageView) findViewById(R.id.collection);
        // The favourite icon comes with the same layout the article screen uses but is hidden
        // here, and onClick has no branch for it.
        collection.setVisibility(View.GONE);
        collection.setOnClickListener(this);

        messageTitle.setText("阅读");

        Intent intent = getIntent();
        moduel = intent.getIntExtra("module", 0);
        Util.setToolBacColor(toolBac, HeaderWebView.this, null);

        webView = (WebView) findViewById(R.id.webView);
        // Wide viewport plus overview mode zoom the page out so that its full width fits the
        // screen on first load.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        //接受地址
        String adress = intent.getStringExtra("LinkAddress");

        webView.loadUrl(adress);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing shows the bar again, so later link navigations inside the WebView run
                // without it.
                progressbar.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.back_home).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // Only the back button is handled; any other view id is ignored.
        if (viewId == R.id.back_home) {
            finish();
        }
    }


}
