/*
 * Shows a full-width popup at the bottom of the given activity as soon as it is built. Every tap
 * first dismisses it; the picture choice starts the picture selector for a result under
 * REQUEST_SELECT, which the host activity must handle, the video choice opens the upload screen,
 * and cancel only closes. A transparent background with outside touch enabled lets a tap outside
 * close it too.
 */
package com.health.gw.healthhandbook.customview;

import com.luck.picture.lib.PictureSelectorActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.offspringvideo.main.ParentageUpload;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

/**
 * 发动态时底部弹出：选照片、拍视频、取消
 */
public class InPublishDynamicBottomView implements View.OnClickListener {
    /**
     * The code returned to the host activity's result callback when the picture selector finishes.
     */
    public static final int REQUEST_SELECT = 6;
    private final Activity activity;
    private final PopupWindow popupWindow;

    public InPublishDynamicBottomView(Activity activity, List<LocalMedia> selected,
                                      PictureConfig.OnSelectResultCallback callback) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.publish_dynamic_bottom, null);
        view.findViewById(R.id.tv_pick_picture).setOnClickListener(this);
        view.findViewById(R.id.tv_pick_video).setOnClickListener(this);
        view.findViewById(R.id.tv_pick_cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        showPopWindows(selected);
    }

    public void showPopWindows(List<LocalMedia> selected) {
        // Anchored to the decor view, so the popup is placed relative to the whole window rather
        // than one view.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        if (v.getId() == R.id.tv_pick_picture) {
            activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class), REQUEST_SELECT);
        } else if (v.getId() == R.id.tv_pick_video) {
            activity.startActivity(new Intent(activity, ParentageUpload.class));
        }
    }
}
