package com.health.gw.healthhandbook.friends.circledemo.activity;

/**
 * 一条动态的详情（extra DynamicID，可有 UserID、DynamicType）：与一个用户的动态页相同，圈子页面
 * FriendsViewPager 按传入的 extra 显示
 */
public class DynamisOneDetailActivity extends DynamisOnePeopleActivity {
}
