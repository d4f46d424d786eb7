/*
 * Shows one record passed in as the "hunjian" extra and, if its XCStatus is "0", offers a button
 * that opens HunjianSubmit with the same record and list position. When HunjianSubmit returns
 * RESULT_OK, the returned record is marked with XCStatus "1" and handed back to HunjianActivity
 * with this screen's position, and then the screen closes. Records that are already handled show
 * their way and time instead of the button.
 */
package com.health.gw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.Util;

public class HunjianDetail extends BaseActivity {

    TextView tvName, tvIdcard, tvBirth, tvHjd, tvXjd, tvPhone, tvHyzk, tvId, tvSex, tvTime, tvWay;
    Button button;

    FrameLayout flWay;
    FrameLayout flTime;
    HunjianActivity.HunJian hunJian;
    /**
     * Null until a submit result arrives.
     */
    HunjianActivity.HunJian resultHunJian=null;
    /**
     * Index in the list screen; it defaults to 0 when the extra is absent, and it is this value,
     * not the one HunjianSubmit echoes, that goes back to the list.
     */
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hunjian_detail);
        setTitleData();

        Intent intent = getIntent();
        hunJian = (HunjianActivity.HunJian) intent.getSerializableExtra("hunjian");
        position=intent.getIntExtra("position",0);
        messageTitle.setText("详细信息");
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIdcard = (TextView) findViewById(R.id.tv_idcard);
        tvBirth = (TextView) findViewById(R.id.tv_birth);
        tvHjd = (TextView) findViewById(R.id.tv_hjd);
        tvXjd = (TextView) findViewById(R.id.tv_xjd);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvHyzk = (TextView) findViewById(R.id.tv_hyzk);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvSex = (TextView) findViewById(R.id.tv_sex);

        flWay = (FrameLayout) findViewById(R.id.fl_way);
        flTime = (FrameLayout) findViewById(R.id.fl_time);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvWay = (TextView) findViewById(R.id.tv_xcway);
        button = (Button) findViewById(R.id.bt_submit);
        Util.setToolBacColor(linearLayoutBac,this,button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HunjianDetail.this, HunjianSubmit.class);
                i.putExtra("hunjian", hunJian);
                i.putExtra("position",position);
                // Reuses request code 123; only this activity's onActivityResult consumes the
                // answer.
                startActivityForResult(i,123);
            }
        });
        setDate(hunJian);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards HunjianSubmit's record upward with XCStatus set to "1" again, so the user lands
        // back on the list in one step. Backing out of the submit screen sets no result, so the
        // list sees no RESULT_OK.
        if(resultCode==RESULT_OK&&requestCode==123){
            resultHunJian= (HunjianActivity.HunJian) data.getSerializableExtra("hunjian");
            Intent intentvalue=new Intent();
            resultHunJian.setXCStatus("1");
            intentvalue.putExtra("hunjian",resultHunJian);
            intentvalue.putExtra("position",position);
            setResult(RESULT_OK,intentvalue);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills every text view from the record, then chooses the layout by XCStatus, which must not
     * be null because equals is called on it. In the non-"0" branch the way and time frames keep
     * their layout visibility and only their texts are set.
     */
    public void setDate(HunjianActivity.HunJian hunjianData) {
        tvId.setText(hunjianData.getID());
        tvSex.setText(hunjianData.getSex());
        tvName.setText(hunjianData.getName());
        tvIdcard.setText(hunjianData.getIdCardNo());
        tvBirth.setText(hunjianData.getBirth());
        tvHjd.setText(hunjianData.getHJD());
        tvXjd.setText(hunjianData.getXJD());
        tvPhone.setText(hunjianData.getPhone());
        tvHyzk.setText(hunjianData.getHYZK());
        if(hunjianData.getXCStatus().equals("0")){
            flTime.setVisibility(View.GONE);
            flWay.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }  else {
            tvTime.setText(hunjianData.getXCOperateTiime());
            tvWay.setText(hunjianData.getXCWay());
            button.setVisibility(View.GONE);
        }
    }
}
