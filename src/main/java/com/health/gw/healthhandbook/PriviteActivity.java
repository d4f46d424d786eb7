/*
 * Shows the user agreement and privacy policy in a WebView under a pink toolbar and status bar.
 * The page depends on the package name: one package loads a remote page, two others load bundled
 * asset files, and any other package loads nothing, which leaves the progress bar showing. The
 * progress bar is hidden once a page finishes loading.
 */
package com.health.gw.healthhandbook;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.githang.statusbar.StatusBarCompat;
import com.health.gw.healthhandbook.commui.BaseActivity;

public class PriviteActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing fullscreen makes the status bar visible, so the colour set below can be seen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privite);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);

        // toolbar and toolbarTitle come from BaseActivity and are used right after this call.
        setToolbar();
        toolbar.setBackgroundColor(Color.parseColor("#fa62c5"));
        StatusBarCompat.setStatusBarColor(PriviteActivity.this, Color.parseColor("#fa62c5"), false);
        toolbarTitle.setText("用户协议及隐私政策");

        // A wide viewport with overview mode fits the page to the screen width, and zoom lets the
        // user enlarge the text.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        if (getPackageName().equals("com.health.gw.healthhandbook")) {
            webView.loadUrl("https://app.handbook-service.example:8091/MZjksc/static/privacyTreaty.html");
        } else if (getPackageName().equals("com.health.huainan.healthhandbook")) {
            webView.loadUrl("file:////android_asset/huainanindex.html");
        }else if (getPackageName().equals("com.gw.xcheng")) {
            webView.loadUrl("file:////android_asset/xuanchengindex.html");
        }

        // The client is set after loadUrl. Because loading runs asynchronously, onPageFinished
        // still reaches this client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
