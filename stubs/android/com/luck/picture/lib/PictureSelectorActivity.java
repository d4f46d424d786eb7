/*
 * Stand-in for the picture selector's album screen (not served here): it hands on to the
 * system's picker and returns the picked images as LocalMedia under "select_result", as the
 * selector does.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.entity.LocalMedia;
import com.yalantis.ucrop.util.FileUtils;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<LocalMedia> picked = new ArrayList<>();
            int count = data.getClipData() != null ? data.getClipData().getItemCount() : 1;
            for (int i = 0; i < count; i++) {
                Uri uri = data.getClipData() != null ? data.getClipData().getItemAt(i).getUri() : data.getData();
                LocalMedia media = new LocalMedia();
                media.setType(1);
                media.setPath(FileUtils.getPath(this, uri));
                picked.add(media);
            }
            setResult(RESULT_OK, new Intent().putExtra("select_result", picked));
        }
        finish();
    }
}
