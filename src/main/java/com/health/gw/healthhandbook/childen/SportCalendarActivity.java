/*
 * Shows a month calendar of the user's exercise records inside a ViewFlipper, with a list of one
 * day's items below it. Each shown month is a new GridView with a new SportCalendarAdapter built
 * from the month offset and today's date. The previous and next buttons swap grids and then call
 * getSportData, which sends request 1000004 for the shown month; responseType2 hands the records
 * to the current adapter. SportEntity events on EventBus fill the item list and mark the selected
 * day. The month must be changed before getSportData runs, because the request reads its year and
 * month from the adapter.
 */
package com.health.gw.healthhandbook.childen;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.githang.statusbar.StatusBarCompat;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.SportCalendarAdapter;
import com.health.gw.healthhandbook.adapter.SportItemAdapter;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.SignSubmitBean;
import com.health.gw.healthhandbook.bean.SportMonthBean;
import com.health.gw.healthhandbook.customview.NoScrollListview;
import com.health.gw.healthhandbook.evententity.SportEntity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class SportCalendarActivity extends AppCompatActivity implements BaseReponseInterface {
    ViewFlipper flipper;
    ImageView nextMonth, prevMonth, returnToday;
    TextView currentMonth, selectTime, tvFinish, type_data;
    NoScrollListview lvSport;
    /**
     * Replaced on each month change; getSportData and addTextToTopTextView read the shown year and
     * month from whichever adapter is current.
     */
    SportCalendarAdapter sportCalendarAdapter;
    /**
     * Given to the first adapter, then cleared and refilled by every responseType2 and passed to
     * the current adapter.
     */
    ArrayList<SportMonthBean.ResponseDataDataBean> calendarBeans = new ArrayList<SportMonthBean.ResponseDataDataBean>();

    /**
     * Month offsets of this screen, so it opens at the current month each time.
     */
    private int jumpMonth = 0;      //每次滑动，增加或减去一个月,默认为0（即显示当前月）
    private int jumpYear = 0;       //默认为0(即当前年)
    /**
     * Today's year, month and day, filled by initSplitDate before any adapter is built.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private GridView gridView = null;
    private String select_date = "";
    private String currentDate = "";
    /**
     * Stays 0 here, so each new grid is inserted at flipper index 1.
     */
    private int gvFlag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_calendar);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#DF99A4"), false);
        EventBus.getDefault().register(this);
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        nextMonth = (ImageView) findViewById(R.id.nextMonth);
        prevMonth = (ImageView) findViewById(R.id.prevMonth);
        currentMonth = (TextView) findViewById(R.id.currentMonth);
        selectTime = (TextView) findViewById(R.id.select_time);
        returnToday = (ImageView) findViewById(R.id.return_today);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        type_data = (TextView) findViewById(R.id.type_data);
        lvSport = (NoScrollListview) findViewById(R.id.lv_sport);


        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = sdf.format(date);      //当期日期
        initSplitDate(currentDate);
        // Offsets of 0 plus today's date make the first adapter show the current month.
        sportCalendarAdapter = new SportCalendarAdapter(this, getResources(), jumpMonth,
                jumpYear, year_c, month_c, day_c, calendarBeans, lvSport);
        addGridView();   //添加一个gridView
        gridView.setAdapter(sportCalendarAdapter);
        // The flipper starts with this one grid as its only child.
        flipper.addView(gridView, 0);
        //注意这里要设置成当前年月
        addTextToTopTextView(currentMonth);

        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enterNextMonth runs first so getSportData asks for the new month.
                enterNextMonth(gvFlag);
                getSportData();
            }
        });

        prevMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterPrevMonth(gvFlag);
                getSportData();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loads the records for the current month on opening.
        getSportData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SportEntity event) {
        // Each event builds a new item adapter from the event's list and item position.
        lvSport.setAdapter(new SportItemAdapter(event.getList(), this, event.getItemPosition()));
        sportCalendarAdapter.setSelectedPosition(event.getSelectPosition());
        sportCalendarAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        finish();
        super.onDestroy();
    }



    private void addGridView() {

        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        WindowManager wm = this.getWindowManager();
        Display dis = wm.getDefaultDisplay();

        int Width = dis.getWidth();
        int Height = dis.getHeight();

        gridView = new GridView(this);
        // 设置属性
        gridView.setNumColumns(7);
        // The GridView has 7 columns, one per weekday, at a column width of 40 pixels.
        gridView.setColumnWidth(40);

        if (Width == 720 && Height == 1280) {
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);
        // 去除gridView边框
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(0);
        gridView.setHorizontalSpacing(0);
        gridView.setLayoutParams(params);
    }

    /**
     * 设置一个TextView的的最上部当期日期
     */
    public void addTextToTopTextView(TextView view) {

        StringBuffer textDate = new StringBuffer();
        // Shows the adapter's year and month followed by a tab, e.g. year + "年" + 3 + "月".
        textDate.append(sportCalendarAdapter.getShowYear()).append("年")
                .append(sportCalendarAdapter.getShowMonth()).append("月").append("\t");
        view.setText(textDate);
    }

    /**
     * 初始化 当期日期（格式：yyyy-MM-dd）
     *
     * @param strDate
     */
    private void initSplitDate(String strDate) {
        // Splitting the "yyyy-MM-dd" string on "-" gives year, month and day; parseInt turns a
        // month of "03" into 3.
        year_c = Integer.parseInt(strDate.split("-")[0]);
        month_c = Integer.parseInt(strDate.split("-")[1]);
        day_c = Integer.parseInt(strDate.split("-")[2]);
    }

    @Override
    public void responseFail(String errorMessage) {

    }

    @Override
    public void responseType1(String response) {


    }

    @Override
    public void responseType2(String response) {
        // Cleared first so records from the previous month are not kept.
        calendarBeans.clear();
        SportMonthBean sportMonthBean = JacksonUtil.fromJson(response, SportMonthBean.class);

        calendarBeans.addAll(sportMonthBean.getResponseData());

        // Adapters made on a month change start with null, so the records are set on the current
        // adapter here.
        sportCalendarAdapter.setCelendarBeans(calendarBeans);
        sportCalendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseType3(String response) {

    }

    @Override
    public void responseType4(String response) {

    }

    @Override
    public void responseType5(String response) {

    }

    private void enterNextMonth(int gvFlag) {

        // Each month change builds a new grid rather than reusing the shown one.
        addGridView();
        jumpMonth++;
        // Each month gets a new adapter whose offset comes from jumpMonth/jumpYear.
        // Records are filled in later by responseType2.
        sportCalendarAdapter = new SportCalendarAdapter(this, getResources(), jumpMonth,
                jumpYear, year_c, month_c, day_c, null, lvSport);
        gridView.setAdapter(sportCalendarAdapter);


        addTextToTopTextView(currentMonth);
        // The new grid goes after the old one at index 1; showNext moves to it, and
        // removeViewAt(0) drops the old grid so the flipper again has one child.
        flipper.addView(gridView, gvFlag + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_left_out));
        flipper.showNext();
        flipper.removeViewAt(0);
    }

    private void enterPrevMonth(int gvFlag) {
        addGridView();
        jumpMonth--;
        sportCalendarAdapter = new SportCalendarAdapter(this, getResources(), jumpMonth,
                jumpYear, year_c, month_c, day_c, null, lvSport);
        gridView.setAdapter(sportCalendarAdapter);
        addTextToTopTextView(currentMonth);
        flipper.addView(gridView, gvFlag + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_right_out));
        // showPrevious from index 0 wraps to the last child, which is the new grid at index 1; the
        // old grid at index 0 is then removed.
        flipper.showPrevious();
        flipper.removeViewAt(0);

    }

    public void getSportData() {
        SignSubmitBean signSubmitBean = new SignSubmitBean();
        signSubmitBean.setUserId(Integer.parseInt(SharedPreferences.getUserId()));
        String year = sportCalendarAdapter.getShowYear();
        // Months under 10 get a leading zero: month 3 becomes year + "-03", while 11 becomes year
        // + "-11".
        int month = Integer.parseInt(sportCalendarAdapter.getShowMonth());
        if (month < 10) {
            signSubmitBean.setMonth(year + "-0" + month);
        } else {
            signSubmitBean.setMonth(year + "-" + month);
        }
        try {
            // Request tag 2 pairs with responseType2, which loads the returned records into the
            // calendar.
            NewRequestUtil.ruquestUtil.easyRequest("1000004", Util.createJsonString(signSubmitBean), SportCalendarActivity.this, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
