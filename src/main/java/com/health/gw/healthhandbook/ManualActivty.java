/*
 * Shows a single ManaualFragment in R.id.manual_layout with an immersive status bar.
 */
package com.health.gw.healthhandbook;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.fragment.ManaualFragment;
import com.health.gw.healthhandbook.util.Util;

public class ManualActivty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.immerSive(this);
        setContentView(R.layout.activity_manual_activty);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A new fragment replaces whatever the manager holds on every onCreate.
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
        fragmentTransaction.replace(R.id.manual_layout, new ManaualFragment()).commitAllowingStateLoss();
    }

}
