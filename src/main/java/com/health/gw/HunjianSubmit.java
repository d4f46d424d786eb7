/*
 * Records how and when a record was handled and submits it with request code "160002". The user
 * picks one of three labels from a dialog and a date from a DatePicker. The submit button maps the
 * label to type "1", "2" or "3", checks both inputs, and sends Id, Type and Time. If ResponseCode
 * is "200", responseOne updates the record locally and returns it with its original position as
 * RESULT_OK.
 */
package com.health.gw;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.DefaultInterface;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.Util;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class HunjianSubmit extends BaseActivity implements DefaultInterface {

    /**
     * The order here only affects display; the submit handler picks type codes by label text, not
     * by index.
     */
    String[] type = {"短信", "电话", "面访"};

    TextView tvType;
    TextView tvTime;
    HunjianActivity.HunJian hunJian;
    Button btSubmit;
    int position;
    /**
     * Label last chosen in the type dialog; the empty string means nothing has been chosen yet and
     * blocks submission.
     */
    String nameValue = "";
    /**
     * Shared by every date dialog and reset to the current time each time one opens.
     */
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hunjian_submit);
        setTitleData();
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvType = (TextView) findViewById(R.id.tv_xuanchuan_type);
        tvTime = (TextView) findViewById(R.id.tv_xuanchuan_shijian);
        btSubmit = (Button) findViewById(R.id.bt_submit);
        Intent intent = getIntent();
        hunJian = (HunjianActivity.HunJian) intent.getSerializableExtra("hunjian");
        position = intent.getIntExtra("position", 0);
        Util.setToolBacColor(linearLayoutBac, this, btSubmit);
        calendar = Calendar.getInstance();
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps each label to a code: 短信 to "1", 电话 to "2", 面访 to "3". An empty label shows
                // a toast and returns before anything is sent.
                DataValue dataValue = new DataValue();
                dataValue.setId(hunJian.getID());
                if (nameValue.equals("面访")) {
                    dataValue.setType("3");
                } else if (nameValue.equals("短信")) {
                    dataValue.setType("1");
                } else if (nameValue.equals("电话")) {
                    dataValue.setType("2");
                } else if (nameValue.equals("")) {
                    Util.showToast("请填写完整在提交");
                    return;
                }

                // The time counts as filled only when tvTime's text contains the character "2";
                // otherwise a toast asks for complete data and nothing is sent.
                if (tvTime.getText().toString().contains("2")) {
                    dataValue.setTime(tvTime.getText().toString());
                    try {
                        NewRequestUtil.ruquestUtil.request("160002", Util.createJsonString(dataValue), HunjianSubmit.this, 1);
                        // The dialog opens after the request call returns; a JSONException while
                        // building the body skips both.
                        showMyDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Util.showToast("请填写完整数据");
                }

            }
        });
        messageTitle.setText("信息填写");
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(tvTime);
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(HunjianSubmit.this).setItems(type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes type, so the shown label and nameValue always agree.
                        tvType.setText(type[which]);
                        nameValue = type[which];
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });


    }

    @Override
    public void fail(Exception e) {
        cancleMyDialog();
        Util.showToast("网络不给力哟");
    }

    @Override
    public void responseOne(String responseJson) {
        try {
            cancleMyDialog();
            JSONObject jsonObject = new JSONObject(responseJson);
            if (jsonObject.optString("ResponseCode").equals("200")) {
                Intent intentvalue = new Intent();
                // Sets the status, way and time locally so the screens below can show the record as
                // done without reloading it.
                hunJian.setXCStatus("1");
                // XCWay gets the label text, not the type code sent to the server.
                hunJian.setXCWay(nameValue);
                hunJian.setXCOperateTiime(tvTime.getText().toString());
                intentvalue.putExtra("hunjian", hunJian);
                intentvalue.putExtra("position", position);
                setResult(RESULT_OK, intentvalue);
                finish();
            } else {
                Util.showToast("失败");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Util.showToast("失败");
        }
    }

    @Override
    public void responseTwo(String responseJson) {

    }

    @Override
    public void responseThree(String responseJson) {

    }

    /**
     * Opens a date-only picker preset to today and, on confirm, writes the date into tv as
     * year-month-day with zero-padded month and day.
     */
    private void setDate(final TextView tv) {
        // 日期选择器
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        LinearLayout linear = (LinearLayout) getLayoutInflater().inflate(
                R.layout.data_picker, null);
        final DatePicker datePicker = (DatePicker) linear
                .findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(false);
        // Resetting to now each time means the picker ignores any earlier pick and starts on
        // today.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 初始化显示当前的日期
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        builder.setView(linear);
        builder.setTitle("设置日期信息");
        builder.setPositiveButton("确  定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        StringBuffer sb = new StringBuffer();
                        // DatePicker months are 0-based, hence + 1, so month 4 and day 7 become
                        // "-05-07".
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        tv.setText(sb);
                        dialog.cancel();

                    }
                });

        builder.setNegativeButton("取  消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        Dialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Request parameters for "160002": the record's Id, the type code and the date string.
     */
    class DataValue {
        String Id;
        String Type;
        String Time;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }
    }
}
