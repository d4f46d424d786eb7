/*
 * Common base for the app's screens. onCreate makes the window full screen with no title,
 * registers the activity with ActivityCollector (removed again in onDestroy), shows a new-version
 * dialog when the stored update code is 1, and stores false under "login_exit_". Subclasses get a
 * loading dialog (showMyDialog and cancleMyDialog), toast and dimming helpers, and two ways to
 * bind a title bar. Static listener fields hold one callback of each kind for the whole process,
 * and their setters replace them.
 */
package com.health.gw.healthhandbook.commui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gw.facematch.UpdateAuthenInterface;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.UpDateBackInterface;
import com.health.gw.healthhandbook.appinterface.UpdateHeadPicture;
import com.health.gw.healthhandbook.appinterface.UpdateMainPageIcon;
import com.health.gw.healthhandbook.appinterface.UpdateNewFriendHeadBackground;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

public class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;//标题
    protected TextView toolbarTitle;
    /**
     * Holds only the most recent loading dialog; each showMyDialog call replaces it.
     */
    public Dialog dialog;

    public FrameLayout back_home;
    public LinearLayout linearLayoutBac;
    public TextView messageTitle;
    /**
     * Static, so the last registered listener is shared by every activity and stays referenced
     * until a setter replaces it.
     */
    public static UpDateBackInterface upDateBackInterface;
    public static UpdateNewFriendHeadBackground headBackground;
    public static UpdateHeadPicture updateHeadPicture;
    protected static UpdateMainPageIcon updataMainPageIcon;
    public static UpdateAuthenInterface updateAuthenInterface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the shown subclasses call super.onCreate first, which
        // keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityCollector.addActivity(this);
        int updateCode = SharedPreferences.getUpdateCode();
        // Runs on every activity creation, so the dialog appears on each new screen while the
        // stored code stays 1.
        if(updateCode ==1){
        Util.showNewVersionDialog(this,"");
        }

        SharedPreferences.saveData(this, "login_exit_", false);
    }

    /**
     * Dims the whole window to 30% opacity; nothing here restores it.
     */
    public void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityCollector.removeActivity(this);

    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Each call builds a fresh dialog with the "加载中" message; the back key can cancel it, but
     * touches outside cannot.
     */
    public void showMyDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.customer_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中");
        dialog.show();
    }

    /**
     * Does nothing if showMyDialog was never called.
     */
    public void cancleMyDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }


    public static void setUpdateListener(UpDateBackInterface update) {
        BaseActivity.upDateBackInterface = update;
    }

    public static void setUpdateNewHeadBac(UpdateNewFriendHeadBackground updateNewHeadBac) {
        BaseActivity.headBackground = updateNewHeadBac;
    }

    public static void setSettingHead(UpdateHeadPicture update) {
        BaseActivity.updateHeadPicture = update;
    }

    public static void setUpdateMainListener(UpdateMainPageIcon updateListener) {
        BaseActivity.updataMainPageIcon = updateListener;
    }

    /**
     * Call after setContentView; it looks up the shared title-bar views back_home, tool_bac and
     * message_title in the current layout.
     */
    protected void setTitleData() {
        back_home = findViewById(R.id.back_home);
        linearLayoutBac = findViewById(R.id.tool_bac);
        messageTitle = findViewById(R.id.message_title);

    }
    public static void setUpdateAUthen( UpdateAuthenInterface updateAuthenInterfaceValue){
        BaseActivity.updateAuthenInterface=updateAuthenInterfaceValue;
    }


    /**
     * Needs a layout with toolbar_main and toolbar_title; it makes the toolbar the action bar,
     * clears the default title and finishes the activity when the up arrow is tapped.
     */
    protected void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
