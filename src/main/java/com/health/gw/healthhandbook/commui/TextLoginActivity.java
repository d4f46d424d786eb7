package com.health.gw.healthhandbook.commui;

public class TextLoginActivity extends BaseActivity {
}
