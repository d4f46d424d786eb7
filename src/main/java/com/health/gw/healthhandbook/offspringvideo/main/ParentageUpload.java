/*
 * Opens the system picker for a video and wraps the chosen file's path as a single media entry. It
 * hands that one-item list to the statically registered listener, then closes. The activity shows
 * nothing itself; it only bridges the picker call and its result.
 */
package com.health.gw.healthhandbook.offspringvideo.main;

import android.content.Intent;
import android.os.Bundle;

import com.health.gw.healthhandbook.commui.BaseActivity;
import com.yalantis.ucrop.entity.LocalMedia;
import com.yalantis.ucrop.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频：交给系统选择器，选中的视频（类型 2）回传给发布页
 */
public class ParentageUpload extends BaseActivity {
    /**
     * Static and read without a check in onActivityResult, so setUpdataVideoPath has to be called
     * before this activity starts.
     */
    protected static UpdataVideoPath updataVideoPath;

    public static void setUpdataVideoPath(UpdataVideoPath listener) {
        updataVideoPath = listener;
    }

    public interface UpdataVideoPath {
        void updataPath(List list);

        void updateServerPath(String serverVideoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("video/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result skips the callback, but the activity still finishes
        // below.
        if (resultCode == RESULT_OK && data != null) {
            LocalMedia video = new LocalMedia();
            video.setType(2);
            video.setPath(FileUtils.getPath(this, data.getData()));
            List<LocalMedia> picked = new ArrayList<>();
            picked.add(video);
            updataVideoPath.updataPath(picked);
        }
        finish();
    }
}
