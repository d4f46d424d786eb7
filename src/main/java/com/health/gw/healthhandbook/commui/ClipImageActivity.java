/*
 * Returns RESULT_OK at once, carrying the launching intent's data URI (null included), and
 * finishes without showing any view.
 */
package com.health.gw.healthhandbook.commui;

import android.content.Intent;
import android.os.Bundle;

/**
 * 裁剪头像：返回选中的图片
 */
public class ClipImageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
        finish();
    }
}
