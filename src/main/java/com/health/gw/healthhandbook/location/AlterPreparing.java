package com.health.gw.healthhandbook.location;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class AlterPreparing extends BaseActivity {
}
