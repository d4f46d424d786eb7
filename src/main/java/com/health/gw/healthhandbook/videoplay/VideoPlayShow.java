/*
 * Plays a banner video by building the file address from the VideoID extra plus ".mp4" in a fixed
 * server folder, then passing it to MVideoView.play.
 */
package com.health.gw.healthhandbook.videoplay;

import android.os.Bundle;

import com.health.gw.healthhandbook.commui.BaseActivity;

/**
 * 播放 banner 的视频（服务器上 VideoID 对应的视频文件）
 */
public class VideoPlayShow extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MVideoView.play(this, "https://app.service.example:8091/MZjksc/static/video/"
                + getIntent().getStringExtra("VideoID") + ".mp4");
    }
}
