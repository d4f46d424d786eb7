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
        // "0": not yet checked in today, so the page shows the reward and asks for its points.
        activity.startActivityForResult(new Intent(activity, SignInActivity.class).putExtra("signInOk", "0"), 1);
    }
}
