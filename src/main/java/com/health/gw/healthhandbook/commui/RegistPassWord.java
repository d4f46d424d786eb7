package com.health.gw.healthhandbook.commui;

public class RegistPassWord extends BaseActivity {
}
