package com.health.gw.healthhandbook.commui;

public class ChangePasswordActivity extends BaseActivity {
}
