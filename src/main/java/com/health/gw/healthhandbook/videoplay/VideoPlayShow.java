package com.health.gw.healthhandbook.videoplay;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class VideoPlayShow extends BaseActivity {
}
