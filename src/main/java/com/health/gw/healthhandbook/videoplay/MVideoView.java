package com.health.gw.healthhandbook.videoplay;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class MVideoView extends BaseActivity {
}
