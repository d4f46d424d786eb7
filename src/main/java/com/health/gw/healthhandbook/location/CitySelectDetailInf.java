/*
 * Two spinners choose a city and a status from resource arrays. OK stores the choice in
 * preferences and opens LoginActivity with the same values. When started with exitlogin set to
 * "1", the screen first shows an alert whose title and text come from the intent.
 */
package com.health.gw.healthhandbook.location;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.health.gw.healthhandbook.LoginActivity;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.UserStateDetail;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.SharedPreferences;

/**
 * 选择城市和当前状态，然后登录
 */
public class CitySelectDetailInf extends BaseActivity {
    private Spinner spCity, spState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        spCity = (Spinner) findViewById(R.id.sp_city);
        spState = (Spinner) findViewById(R.id.sp_state);
        spCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.city_names)));
        spState.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.state_names)));
        final Intent startIntent = getIntent();
        // Comparing from the literal side makes a missing extra count as false.
        if ("1".equals(startIntent.getStringExtra("exitlogin"))) {
            new AlertDialog.Builder(this)
                    .setTitle(startIntent.getStringExtra("title"))
                    .setMessage(startIntent.getStringExtra("content"))
                    .setPositiveButton("确定", null)
                    .show();
        }
        findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int city = spCity.getSelectedItemPosition();
                // One selected index picks the name from city_names and the code from city_codes,
                // so those arrays must list cities in the same order and length. The same holds
                // for state_names, which are shown, and state_values, which are stored.
                String cityName = getResources().getStringArray(R.array.city_names)[city];
                String status = getResources().getStringArray(R.array.state_values)[spState.getSelectedItemPosition()];
                int partCode = getResources().getIntArray(R.array.city_codes)[city];
                // The city name is stored under both city keys.
                SharedPreferences.saveData(CitySelectDetailInf.this, SharedPreferences.APP_BIND_CITY, cityName);
                SharedPreferences.saveData(CitySelectDetailInf.this, SharedPreferences.APP_BIND_CITY_NAME, cityName);
                SharedPreferences.saveData(CitySelectDetailInf.this, SharedPreferences.APP_BIND_STATUS, status);
                SharedPreferences.saveData(CitySelectDetailInf.this, SharedPreferences.PARTCODE, partCode);
                // Only the status is set on this object. Passing it as an extra requires
                // UserStateDetail to be Parcelable or Serializable.
                UserStateDetail userState = new UserStateDetail();
                userState.setState(status);
                Intent intent = new Intent(CitySelectDetailInf.this, LoginActivity.class);
                // isexit is forwarded only when the caller sent it, so LoginActivity can tell an
                // absent flag apart.
                if (startIntent.hasExtra("isexit")) {
                    intent.putExtra("isexit", startIntent.getBooleanExtra("isexit", true));
                }
                intent.putExtra("logintype", 1);
                intent.putExtra("cityname", cityName);
                intent.putExtra("cityarea", cityName);
                intent.putExtra("statusvalue", status);
                intent.putExtra("userState", userState);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the login screen
                // does not return here.
                finish();
            }
        });
    }
}
