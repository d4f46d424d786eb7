package com.health.gw.healthhandbook.videoplay;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.BaseActivity;

/**
 * 播放 banner 的视频（服务器上 VideoID 对应的视频文件）
 */
public class VideoPlayShow extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse("http://app.service.example:8091/MZjksc/static/video/"
                + getIntent().getStringExtra("VideoID") + ".mp4"));
        videoView.start();
    }
}
