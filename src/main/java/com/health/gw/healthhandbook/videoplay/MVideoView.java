/*
 * Plays a video from an address in a player layout with standard media controls. onCreate reads
 * the address from the VideoAudioURL extra, and VideoPlayShow reuses the static play method for an
 * address of its own.
 */
package com.health.gw.healthhandbook.videoplay;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.BaseActivity;

/**
 * 播放圈子动态里的视频（VideoAudioURL）
 */
public class MVideoView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        play(this, getIntent().getStringExtra("VideoAudioURL"));
    }

    /** Shows the player screen and plays the video at this address. */
    static void play(Activity screen, String address) {
        // The layout must be set before findViewById, or the VideoView lookup returns null.
        screen.setContentView(R.layout.activity_video_play);
        VideoView videoView = (VideoView) screen.findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(screen));
        videoView.setVideoURI(Uri.parse(address));
        videoView.start();
    }
}
