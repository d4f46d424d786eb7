/*
 * Fragment base that opens the system picker for one image. When a result comes back, it wraps the
 * file path in a LocalMedia and hands it to the callback saved by the latest goAlbum call.
 */
package com.health.gw.healthhandbook.lifeservice.lifemainedit;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.yalantis.ucrop.util.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选图片的页面：从相册选一张图片，交给回调
 */
public class BaseFragment extends Fragment {
    public static final int REQUEST_ALBUM = 188;
    public int maxSelectNum = 9;
    public List<LocalMedia> selectMedia = new ArrayList<>();
    private PictureConfig.OnSelectResultCallback albumCallback;

    public void goAlbum(List<LocalMedia> preselected, PictureConfig.OnSelectResultCallback callback) {
        // The callback is stored before launching so onActivityResult can find it. A later call
        // replaces it.
        albumCallback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick, missing data or no stored callback all end here
        // without a callback.
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null && albumCallback != null) {
            LocalMedia media = new LocalMedia();
            media.setType(1);
            media.setPath(FileUtils.getPath(getActivity(), data.getData()));
            // The callback always gets an immutable one-element list, so it must not add to it.
            albumCallback.onSelectSuccess(Collections.singletonList(media));
        }
    }
}
