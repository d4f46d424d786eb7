package com.health.gw.healthhandbook.lifeservice;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class ChildRegistSpecific extends BaseActivity {
}
