/*
 * Shows a "寄语" screen under an immersive title bar coloured main_two, whose back button closes it.
 */
package com.health.gw.healthhandbook.commui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.util.Util;

public class ApplicationMessage extends BaseActivity implements View.OnClickListener {
    private FrameLayout backhome;
    private TextView title;
    private LinearLayout backcolor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_message);
        Util.immerSive(this);
        backhome= (FrameLayout) findViewById(R.id.back_home);
        title= (TextView) findViewById(R.id.message_title);
        backcolor= (LinearLayout) findViewById(R.id.tool_bac);
        backcolor.setBackgroundColor(getResources().getColor(R.color.main_two));
        title.setText("寄语");
        backhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Finishes when the clicked view is back_home; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_home:
                finish();
        }
    }
}
