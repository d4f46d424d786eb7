package com.health.gw.healthhandbook.offspringvideo.main;

import com.health.gw.healthhandbook.commui.BaseActivity;

import java.util.List;

public class ParentageUpload extends BaseActivity {
    protected static UpdataVideoPath updataVideoPath;

    public static void setUpdataVideoPath(UpdataVideoPath listener) {
        updataVideoPath = listener;
    }

    public interface UpdataVideoPath {
        void updataPath(List list);

        void updateServerPath(String serverVideoPath);
    }
}
