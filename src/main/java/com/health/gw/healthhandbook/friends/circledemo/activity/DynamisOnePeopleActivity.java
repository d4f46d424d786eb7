/*
 * Hosts a FriendsViewPager fragment inside the home layout and passes it the launching intent's
 * extras unchanged, so the fragment decides what to show from those extras.
 */
package com.health.gw.healthhandbook.friends.circledemo.activity;

import android.os.Bundle;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.friends.FriendsViewPager;

/**
 * 一个用户的动态（extra UserID）：圈子页面 FriendsViewPager 按传入的 extra 显示
 */
public class DynamisOnePeopleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        FriendsViewPager page = new FriendsViewPager();
        // The extras Bundle is passed straight through. With no extras it is null, and the
        // fragment gets null arguments.
        page.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.home_content, page).commit();
    }
}
