/*
 * Reuses the registration flow and swaps only the submit service ID and the title, after the
 * parent's onCreate has built the views.
 */
package com.health.gw.healthhandbook.commui;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 设置或找回密码：与注册同一表单，提交 100003
 */
public class ChangePasswordActivity extends RegistPassWord {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceID = "100003";
        messageTitle.setText("设置密码");
    }
}
