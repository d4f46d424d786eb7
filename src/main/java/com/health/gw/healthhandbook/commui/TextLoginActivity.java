/*
 * Reuses the password-login layout: the phone field is prefilled from the "phone" extra and the
 * password field becomes a numeric code field. The login button is intercepted to call
 * loginWithoutPassWord with "1", and every other click goes to LoginPassWord.
 */
package com.health.gw.healthhandbook.commui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.util.Util;

/**
 * 短信验证码登录：密码登录的页面，密码框改为验证码
 */
public class TextLoginActivity extends LoginPassWord {
    private EditText inputName, etCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // LoginPassWord reads the logo style that LoginActivity hands only to it
        getIntent().putExtra("style", "2");
        super.onCreate(savedInstanceState);
        inputName = (EditText) findViewById(R.id.input_name);
        // et_password now holds the code; only its hint and input type change.
        etCode = (EditText) findViewById(R.id.et_password);
        inputName.setText(getIntent().getStringExtra("phone"));
        etCode.setHint("请输入验证码");
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void onClick(View v) {
        // Only btn_password_login is handled here; an empty code stops with a toast before any
        // request is sent.
        if (v.getId() != R.id.btn_password_login) {
            super.onClick(v);
        } else if (etCode.getText().toString().trim().equals("")) {
            Util.showToast("请输入验证码");
        } else {
            loginWithoutPassWord("1", inputName.getText().toString().trim(), etCode.getText().toString().trim());
        }
    }
}
