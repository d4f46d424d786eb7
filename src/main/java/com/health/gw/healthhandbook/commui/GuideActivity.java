/*
 * One-screen intro: the start button opens CitySelectDetailInf with an int extra "version" of 2
 * and finishes, so back does not return to the guide.
 */
package com.health.gw.healthhandbook.commui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.location.CitySelectDetailInf;

/**
 * 首次启动的引导页，之后去选择城市
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.bt_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, CitySelectDetailInf.class);
                // Put as an int, so the receiving screen has to read it with getIntExtra;
                // getStringExtra would return null.
                intent.putExtra("version", 2);
                startActivity(intent);
                finish();
            }
        });
    }
}
