/*
 * Picks one fragment from a stored status string and places it in home_content. Any status other
 * than "1", "2" or "3" launches FragmentVaccinateActivity instead and closes this screen.
 */
package com.health.gw.healthhandbook.commui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.fragment.BabyHomeFragment;
import com.health.gw.healthhandbook.fragment.MotherHoodFragment;
import com.health.gw.healthhandbook.fragment.PregnancyFragment;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.vaccine.FragmentVaccinateActivity;

/**
 * 母子健康：按用户当前状态打开模块（1 备孕，2 孕期，3 儿童，4 疫苗接种）
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        String state = SharedPreferences.getPageStatus();
        // An empty page status falls back to the select-bind status, e.g. page status "" with bind
        // status "2" shows MotherHoodFragment.
        if (state.equals("")) {
            state = SharedPreferences.getSelectBindStatus();
        }
        Fragment module;
        if (state.equals("1")) {
            module = new PregnancyFragment();
        } else if (state.equals("2")) {
            module = new MotherHoodFragment();
        } else if (state.equals("3")) {
            module = new BabyHomeFragment();
        } else {
            startActivity(new Intent(this, FragmentVaccinateActivity.class));
            finish();
            // The return is required here: module is unassigned on this branch, and no transaction
            // should run.
            return;
        }
        // Using replace means a recreated activity swaps in a fresh module rather than stacking a
        // second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_content, module).commitAllowingStateLoss();
    }
}
