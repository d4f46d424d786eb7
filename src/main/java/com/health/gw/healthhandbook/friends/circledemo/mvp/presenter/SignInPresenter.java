package com.health.gw.healthhandbook.friends.circledemo.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.health.gw.healthhandbook.dynamic.signin.SignInActivity;

/**
 * 圈子头部的签到：打开每日签到页
 */
public class SignInPresenter {
    private final Activity activity;

    public SignInPresenter(Activity activity) {
        this.activity = activity;
    }

    public void signInRequest(String userId) {
        activity.startActivityForResult(new Intent(activity, SignInActivity.class), 1);
    }
}
