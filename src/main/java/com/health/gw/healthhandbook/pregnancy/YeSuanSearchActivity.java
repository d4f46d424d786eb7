package com.health.gw.healthhandbook.pregnancy;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class YeSuanSearchActivity extends BaseActivity {
}
