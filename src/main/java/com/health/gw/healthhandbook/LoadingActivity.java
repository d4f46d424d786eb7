package com.health.gw.healthhandbook;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.health.gw.healthhandbook.commui.LoginPassWord;

/**
 * 人脸验证通过后按手机号登录
 */
public class LoadingActivity extends LoginPassWord {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // LoginPassWord reads the logo style that LoginActivity hands only to it
        getIntent().putExtra("style", "2");
        super.onCreate(savedInstanceState);
        loginWithoutPassWord("3", getIntent().getStringExtra("phone"), null);
    }
}
