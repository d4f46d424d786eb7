/*
 * Shows an authentication-success screen with the shared title bar set to "认证成功" and coloured
 * authen_color; both the back button and bt_authentication close it.
 */
package com.health.gw.healthhandbook.commui;

import android.os.Bundle;
import android.view.View;

import com.health.gw.healthhandbook.R;

public class AuthenSuccessful extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authen_successful);
        // Must follow setContentView, since it binds the title-bar fields used on the next lines.
        setTitleData();
        messageTitle.setText("认证成功");
        linearLayoutBac.setBackgroundColor(getResources().getColor(R.color.authen_color));
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_authentication).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
