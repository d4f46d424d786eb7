/*
 * Screen for uploading documents. It sets the title, makes the back control close the screen, and
 * places four photo fragments into their four containers in one transaction.
 */
package com.health.gw.healthhandbook.lifeservice;

import android.os.Bundle;
import android.view.View;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.fragment.PhotoPrintFour;
import com.health.gw.healthhandbook.fragment.PhotoPrintOne;
import com.health.gw.healthhandbook.fragment.PhotoPrintThree;
import com.health.gw.healthhandbook.fragment.PhotoPrintTwo;
import com.health.gw.healthhandbook.util.Util;

/**
 * 生育登记第二步：上传证件材料（BirthRegistSpecific 传来的申请信息在 SQ_GUID 等 extra 中）
 */
public class ChildRegistSpecific extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_regist_specific);
        Util.immerSive(this);
        setTitleData();
        messageTitle.setText("上传材料");
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All four replacements commit together. Because replace clears each container first,
        // running this again on recreation swaps any restored fragments for new ones.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.print_one, new PhotoPrintOne())
                .replace(R.id.print_two, new PhotoPrintTwo())
                .replace(R.id.print_three, new PhotoPrintThree())
                .replace(R.id.print_four, new PhotoPrintFour())
                .commit();
    }
}
