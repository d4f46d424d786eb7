/*
 * Switches between MomSuppliesFragment (tag "system") and BabySuppliesFragment2 (tag "circle") in
 * one container, using two text views as tabs. onCreate picks the starting tab from the stored
 * messageStatus and then stores "1", so the next opening starts on the left tab unless something
 * else is stored by then. TYPECLASS records the selected tab (1 for left, 2 for right). Each
 * switch adds the fragment the first time it is needed, and after that shows it while hiding the
 * other. The tab look comes from clearChioce, which resets both views, and setTextColorLeft/Right,
 * which colours the chosen tab by ActivityStatus.
 */
package com.health.gw.healthhandbook;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.health.gw.healthhandbook.fragment.BabySuppliesFragment2;
import com.health.gw.healthhandbook.fragment.MomSuppliesFragment;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;

public class ProductionPreparation extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * This is never reassigned, so the colour methods always take the fh_color branch. The values
     * 1, 2, 4 and 5 would pick other colours.
     */
    private int ActivityStatus = 3;
    // 消息通知按钮
    private TextView tv_system_message, tv_circle_message;
    // 按钮顶层布局
    private RelativeLayout rl_message_top;
    // 消息的判断
    private int TYPECLASS = 0;// 消息判断，判断选中的消息条目
    /**
     * This is read from storage in onCreate. "1" starts on the mom tab, and any other value starts
     * on the baby tab.
     */
    private String messageStatus = "";// 消息的类型
    private MomSuppliesFragment momSuppliesFragment;
    private BabySuppliesFragment2 babySuppliesFragment;
    // 资源
    private Resources res;
    // fragment碎片管理机制
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production_preparation);
        StatusBarCompat.setStatusBarColor(
                this, getResources().getColor(R.color.fh_color));

        // res is kept for the colour and drawable lookups in the tab-styling methods.
        res = getResources();
        tv_system_message = (TextView) findViewById(R.id.tv_system_message);
        tv_circle_message = (TextView) findViewById(R.id.tv_circle_message);
        rl_message_top = (RelativeLayout) findViewById(R.id.rl_message_top);//按钮顶层布局
        // Both branches below always replace this 2 with 1 or 2.
        TYPECLASS = 2;
        messageStatus = SharedPreferencesUtils.getMessageStatus();
        // The value is reset to "1" right after it is read, so only this opening sees the earlier
        // value.
        SharedPreferencesUtils.saveData(this, "messageStatus", "1");
        // 初始化消息选中和状态
        fragmentManager = getSupportFragmentManager();
        // After a restart the manager has restored the fragments, so they are taken back, not added again.
        momSuppliesFragment = (MomSuppliesFragment) fragmentManager.findFragmentByTag("system");
        babySuppliesFragment = (BabySuppliesFragment2) fragmentManager.findFragmentByTag("circle");
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // 选中了第一个消息通知按钮
        if (messageStatus.equals("1")) {
            // clearChioce resets both tabs, then selectTab gives the chosen tab its selected
            // colour and background.
            clearChioce();
            TYPECLASS = 1;
            selectTab(TYPECLASS);
            // Both fields are null in a fresh onCreate, so these branches add new fragments. The
            // show path serves onClick and a restart.
            if (momSuppliesFragment == null) {
                momSuppliesFragment = new MomSuppliesFragment();
            }
            // isAdded prevents adding the same instance twice, which the fragment manager rejects
            // with an exception.
            if (!momSuppliesFragment.isAdded()) {
                fragmentTransaction.add(R.id.message_framLayout,
                        momSuppliesFragment, "system");
            } else {
                fragmentTransaction.show(momSuppliesFragment);
            }
            if (babySuppliesFragment != null) {
                // The other fragment is hidden only if it exists, which in a fresh start happens
                // only after a restart.
                fragmentTransaction.hide(babySuppliesFragment);
            }
        } else {
            clearChioce();
            TYPECLASS = 2;
            selectTab(TYPECLASS);
            if (babySuppliesFragment == null) {
                babySuppliesFragment = new BabySuppliesFragment2();
            }
            if (!babySuppliesFragment.isAdded()) {
                fragmentTransaction.add(R.id.message_framLayout,
                        babySuppliesFragment, "circle");
            } else {
                fragmentTransaction.show(babySuppliesFragment);
            }
            if (momSuppliesFragment != null) {
                fragmentTransaction.hide(momSuppliesFragment);
            }
        }
        // One commit applies the add or show together with the hide, so both fragments never
        // appear at once.
        fragmentTransaction.commit();

        tv_system_message.setOnClickListener(this);//绑定监听
        tv_circle_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two checks below run one after the other. For example, with TYPECLASS 2, a tap on
        // the left tab switches to 1 in the first block. The second check then fails because the
        // tap was not on the right tab, and it only reapplies selectTab(1). A tap on the tab that
        // is already selected just restyles it twice.
        int tagClass = v.getId();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // 如果点击的不是当前状态
        if (tagClass == R.id.tv_system_message && TYPECLASS != 1) {
            clearChioce();
            TYPECLASS = 1;
            selectTab(TYPECLASS);
            if (momSuppliesFragment == null) {
                momSuppliesFragment = new MomSuppliesFragment();
            }
            if (!momSuppliesFragment.isAdded()) {
                fragmentTransaction.add(R.id.message_framLayout,
                        momSuppliesFragment, "system");
            } else {
                fragmentTransaction.show(momSuppliesFragment);
            }
            if (babySuppliesFragment != null) {
                fragmentTransaction.hide(babySuppliesFragment);
            }
        } else {
            selectTab(TYPECLASS);
        }
        // This block runs only for a tap on the right tab while the left tab is selected, and it
        // mirrors the left-tab block.
        if (tagClass == R.id.tv_circle_message && TYPECLASS != 2) {
            clearChioce();
            TYPECLASS = 2;
            selectTab(TYPECLASS);
            if (babySuppliesFragment == null) {
                babySuppliesFragment = new BabySuppliesFragment2();
            }
            if (!babySuppliesFragment.isAdded()) {
                fragmentTransaction.add(R.id.message_framLayout,
                        babySuppliesFragment, "circle");
            } else {
                fragmentTransaction.show(babySuppliesFragment);
            }
            if (momSuppliesFragment != null) {
                fragmentTransaction.hide(momSuppliesFragment);

            }
        } else {
            selectTab(TYPECLASS);
        }
        // This commits even when nothing was queued, as after a tap on the tab that is already
        // selected.
        fragmentTransaction.commit();

    }

    private void selectTab(int i) {
        // 1 and 0 both map to the left style and 2 maps to the right style; any other value
        // changes nothing.
        if (i == 1) {
            setTextColorLeft();
        }
        if (i == 2) {
            setTextColorRight();
        }
        if (i == 0) {
            setTextColorLeft();
        }
    }

    /**
     * Sets both tabs to white text and unselected backgrounds, before the caller applies the
     * selected look.
     */
    private void clearChioce() {
        //初始化按钮外观颜色
        tv_system_message.setTextColor(res.getColor(R.color.white));
        tv_circle_message.setTextColor(res.getColor(R.color.white));
        tv_system_message.setBackground(res
                .getDrawable(R.drawable.message_left_no_bg));//设置按钮外观
        tv_circle_message.setBackground(res
                .getDrawable(R.drawable.message_right_no_bg));
    }

    private void setTextColorLeft() {
        // setClearStatusL is called only when ActivityStatus is 1 to 5, so any other value would
        // leave the tab backgrounds as they were.
        if (ActivityStatus == 1) {
            tv_system_message.setTextColor(res.getColor(R.color.main_one));
            setClearStatusL();
        } else if (ActivityStatus == 2) {
            tv_system_message.setTextColor(res.getColor(R.color.main_three));
            setClearStatusL();
        } else if (ActivityStatus == 3) {
            tv_system_message.setTextColor(res.getColor(R.color.fh_color));
            setClearStatusL();
        } else if (ActivityStatus == 4) {
            tv_system_message.setTextColor(res.getColor(R.color.main_two));
            setClearStatusL();
        } else if (ActivityStatus == 5) {
            tv_system_message.setTextColor(res.getColor(R.color.main_four));
            setClearStatusL();
        }
    }

    private void setTextColorRight() {
        if (ActivityStatus == 1) {
            tv_circle_message.setTextColor(res.getColor(R.color.main_one));
            setClearStatusR();
        } else if (ActivityStatus == 2) {
            tv_circle_message.setTextColor(res.getColor(R.color.main_three));
            setClearStatusR();
        } else if (ActivityStatus == 3) {
            tv_circle_message.setTextColor(res.getColor(R.color.fh_color));
            setClearStatusR();
        } else if (ActivityStatus == 4) {
            tv_circle_message.setTextColor(res.getColor(R.color.main_two));
            setClearStatusR();
        } else if (ActivityStatus == 5) {
            tv_circle_message.setTextColor(res.getColor(R.color.main_four));
            setClearStatusR();
        }
    }

    /**
     * Gives the left tab the selected background and returns the right tab to white text and an
     * unselected background, so this call alone switches the look.
     */
    private void setClearStatusL() {
        tv_system_message.setBackground(res
                .getDrawable(R.drawable.message_left_bg));
        tv_circle_message.setTextColor(res.getColor(R.color.white));
        tv_circle_message.setBackground(res
                .getDrawable(R.drawable.message_right_no_bg));
    }

    /**
     * Mirror of setClearStatusL: the right tab gets the selected background and the left tab is
     * reset.
     */
    private void setClearStatusR() {
        tv_circle_message.setBackground(res
                .getDrawable(R.drawable.message_right_bg));
        tv_system_message.setTextColor(res.getColor(R.color.white));
        tv_system_message.setBackground(res
                .getDrawable(R.drawable.message_left_no_bg));
    }
}
