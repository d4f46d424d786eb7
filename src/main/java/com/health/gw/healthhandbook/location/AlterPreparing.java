/*
 * Reuses the pregnancy form with its own title and the cycle fields shown, and sends state "1"
 * with cycle length and period days added to the date.
 */
package com.health.gw.healthhandbook.location;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.UserStateDetail;

/**
 * 备孕：末次月经日期、月经周期和经期天数（状态 1）
 */
public class AlterPreparing extends AlterPregnancy {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageTitle.setText("备孕信息");
        findViewById(R.id.ll_cycle).setVisibility(View.VISIBLE);
    }

    @Override
    protected UserStateDetail stateDetail() {
        UserStateDetail detail = super.stateDetail();
        detail.setState("1");
        // Prefixing "0" makes an empty field parse as 0, and "28" becomes "028", which parses to
        // 28. A non-digit entry still throws NumberFormatException.
        detail.setMenstrualCycle(Integer.parseInt("0" + ((EditText) findViewById(R.id.et_cycle)).getText()));
        detail.setMenstrualDays(Integer.parseInt("0" + ((EditText) findViewById(R.id.et_days)).getText()));
        return detail;
    }
}
