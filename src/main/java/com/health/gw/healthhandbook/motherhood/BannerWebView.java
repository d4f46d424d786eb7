package com.health.gw.healthhandbook.motherhood;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class BannerWebView extends BaseActivity {
}
