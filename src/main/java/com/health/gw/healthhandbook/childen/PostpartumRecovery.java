/*
 * Shows a postpartum recovery screen: a header with a progress ring, check-in count and day
 * counters, above a list of exercise items. onCreate builds the views and sends request 1000001
 * for the user's summary, and responseType1 fills the header and the list from it. Tapping the
 * check-in row sends request 1000002, and responseType2 switches the row to its checked-in look
 * and raises the counter locally. Tapping an item opens SportPage with that item's fields and
 * remembers its index, so that a later SportEntity on EventBus can update that item and the
 * completed time. The EventBus registration in onCreate is paired with the unregister in
 * onDestroy.
 */
package com.health.gw.healthhandbook.childen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.PostpartumRecoveryAdapter;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.PostPartumMotionBean;
import com.health.gw.healthhandbook.bean.PostPartumRecoverBean;
import com.health.gw.healthhandbook.bean.SignSubmitBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.customview.CirclePercentPostpartum;
import com.health.gw.healthhandbook.evententity.SportEntity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class PostpartumRecovery extends BaseActivity implements BaseReponseInterface {

    ListView listView;
    ImageView imStateClock;
    TextView tvStateClock, tvClockDay, tvPostpartumDay, allTime, tvTitle;
    LinearLayout llStateClock;
    /**
     * Backing list of the adapter; list rows are offset by one from it because the header view
     * takes row 0.
     */
    ArrayList<PostPartumRecoverBean.ResponseDataDataBean.ChhfItemListDataBean> arrayList = new ArrayList<PostPartumRecoverBean.ResponseDataDataBean.ChhfItemListDataBean>();

    PostpartumRecoveryAdapter postpartumRecoveryAdapter;
    View topView;
    /**
     * Total and completed time from the server, kept so Event can recompute the ring without a new
     * request; both are shown in minutes after dividing by 60.
     */
    private float allValueTime, joinValueTime;
    private CirclePercentPostpartum circlePercentBar;
    /**
     * Check-in count from the last summary, raised locally after a successful check-in.
     */
    int clockDay;
    /**
     * Index into arrayList of the last tapped item, used by Event to know which item a result
     * belongs to; it stays 0 until an item is tapped.
     */
    int startPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpartum_recovery);
        EventBus.getDefault().register(this);
        tvTitle = (TextView) findViewById(R.id.message_title);
        tvTitle.setText("产后恢复");
        // Inflated without a parent because addHeaderView attaches it to the list.
        topView = LayoutInflater.from(this).inflate(R.layout.postpartum_recovery_top, null);
        circlePercentBar = (CirclePercentPostpartum) topView.findViewById(R.id.tv_percenbar);
        allTime = (TextView) topView.findViewById(R.id.tv_allTime);
        tvClockDay = (TextView) topView.findViewById(R.id.tv_clockDay);
        tvPostpartumDay = (TextView) topView.findViewById(R.id.tv_postpartumDay);
        tvStateClock = (TextView) topView.findViewById(R.id.tv_state_clock);
        imStateClock = (ImageView) topView.findViewById(R.id.iv_state_clock);
        llStateClock = (LinearLayout) topView.findViewById(R.id.ll_clock);

        listView = (ListView) findViewById(R.id.lv_listview);
        postpartumRecoveryAdapter = new PostpartumRecoveryAdapter(arrayList, this);
        // The header is added before setAdapter, which older platform versions require.
        listView.addHeaderView(topView);
        listView.setAdapter(postpartumRecoveryAdapter);

        SignSubmitBean signSubmitBean = new SignSubmitBean();
        // Integer.parseInt throws NumberFormatException if the stored user id is not numeric.
        signSubmitBean.setUserId(Integer.parseInt(SharedPreferences.getUserId()));
        try {
            // The dialog opened here is closed by responseFail or responseType1; request tag 1
            // pairs with the responseType1 handler.
            showMyDialog();
            NewRequestUtil.ruquestUtil.easyRequest("1000001", Util.createJsonString(signSubmitBean), this, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_sport_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostpartumRecovery.this, SportCalendarActivity.class);
                startActivity(intent);
            }
        });
        llStateClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignSubmitBean signSubmitBean = new SignSubmitBean();
                signSubmitBean.setUserId(Integer.parseInt(SharedPreferences.getUserId()));
                try {
                    NewRequestUtil.ruquestUtil.easyRequest("1000002", Util.createJsonString(signSubmitBean), PostpartumRecovery.this, 2);
                    showMyDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so it opens nothing.
                if (position != 0) {
                    Intent intent = new Intent(PostpartumRecovery.this, SportPage.class);
                    // Subtract one to skip the header: tapping list position 3 reads arrayList
                    // index 2.
                    intent.putExtra("itemname", arrayList.get(position - 1).getName());
                    intent.putExtra("itemTime", arrayList.get(position - 1).getItemTime());
                    intent.putExtra("okNumber", "" + arrayList.get(position - 1).getOkNumber());
                    intent.putExtra("proposeData", arrayList.get(position - 1).getProposeData());
                    intent.putExtra("itemid", arrayList.get(position - 1).getItemId());
                    intent.putExtra("proposeData", arrayList.get(position - 1).getProposeData());
                    intent.putExtra("helpurl", arrayList.get(position - 1).getExplainArticleUrl());
                    intent.putExtra("playtime", arrayList.get(position - 1).getPlayTime());
                    intent.putExtra("speed", arrayList.get(position - 1).getSpeed());
                    intent.putExtra("isok", arrayList.get(position - 1).getIsOk());
                    startActivity(intent);
                    // Stored so that the result Event gets after SportPage returns is applied to
                    // this item.
                    startPosition = position - 1;
                }
            }
        });
    }


    @Override
    public void responseFail(String errorMessage) {
        // Shared by every request on this screen, so any failure closes the dialog and shows the
        // no-network message.
        cancleMyDialog();
        Util.showToast(getResources().getString(R.string.no_net_inf));
    }

    @Override
    public void responseType1(String response) {
        PostPartumRecoverBean postPartumRecoverBean = JacksonUtil.fromJson(response, PostPartumRecoverBean.class);
        // The response code is compared as the string "200"; any other code shows the server's
        // message instead.
        if (postPartumRecoverBean.getResponseCode().equals("200")) {
            allValueTime = postPartumRecoverBean.getResponseData().getAllTime();
            joinValueTime = postPartumRecoverBean.getResponseData().getJoinTime();
            // DecimalFormat("0%") scales by 100 and rounds to a whole number, and the "%" is
            // stripped before parsing. For example, join 300 / all 1200 gives "25%", then 25.0;
            // no time at all gives 0.
            circlePercentBar.setPercentData(Float.valueOf(new DecimalFormat("0%").format(allValueTime == 0 ? 0 : joinValueTime / allValueTime).replace("%", "")), new DecelerateInterpolator());
            tvClockDay.setText("累计打卡" + postPartumRecoverBean.getResponseData().getClockDay() + "天");
            tvPostpartumDay.setText("产后第" + postPartumRecoverBean.getResponseData().getPostpartumDay() + "天");
            allTime.setText("共" + postPartumRecoverBean.getResponseData().getAllTime() / 60 + "分钟，已经完成了" + postPartumRecoverBean.getResponseData().getJoinTime() / 60 + "分钟");
            // A null or empty item list leaves the list as it is; items are appended, not
            // replaced.
            if (postPartumRecoverBean.getResponseData().getChhfItemList() != null && postPartumRecoverBean.getResponseData().getChhfItemList().size() != 0) {
                arrayList.addAll(postPartumRecoverBean.getResponseData().getChhfItemList());
                postpartumRecoveryAdapter.notifyDataSetChanged();
            }
            clockDay = postPartumRecoverBean.getResponseData().getClockDay();
            // An isClock of 0 gives the gray unchecked look with the "打卡" label; any other value
            // gives the red checked-in look.
            if (postPartumRecoverBean.getResponseData().getIsClock() == 0) {
                tvStateClock.setTextColor(getResources().getColor(R.color.gray));
                imStateClock.setImageResource(R.mipmap.motion_no_postportum);
                tvStateClock.setText("打卡");
            } else {
                tvStateClock.setTextColor(Color.parseColor("#FC455D"));
                tvStateClock.setText("已打卡");
                imStateClock.setImageResource(R.mipmap.motion_postportum);
            }
        }else{
            Util.showToast("" + postPartumRecoverBean.getResponseMessage() );
        }
        cancleMyDialog();
    }

    @Override
    public void responseType2(String response) {
        // Request tag 2 pairs with this handler; it runs after the check-in row is tapped.
        PostPartumMotionBean postPartumRecoverBean = JacksonUtil.fromJson(response, PostPartumMotionBean.class);
        if(postPartumRecoverBean.getResponseCode().equals("200")){
            tvStateClock.setTextColor(Color.parseColor("#FC455D"));
            tvStateClock.setText("已打卡");
            imStateClock.setImageResource(R.mipmap.motion_postportum);
            // The count is raised locally instead of fetching the summary again, so the header
            // matches without another round trip.
            clockDay++;
            tvClockDay.setText("累计打卡" + clockDay + "天");
            Util.showToast("" + postPartumRecoverBean.getResponseData());
        }else{
            Util.showToast(""+postPartumRecoverBean.getResponseMessage());
        }
        cancleMyDialog();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SportEntity event) {
        Log.e("receiver", "我在接收---1");

        // Only events that carry a sport result are handled here; other SportEntity events are
        // ignored.
        if (event.getSportResultBean() != null) {
            // The tapped item's old play time is swapped for the new one. For example, joined 300
            // with an old item time of 60 and a new time of 120 gives 300 + 120 - 60 = 360.
            joinValueTime = (joinValueTime + (float) event.getSportResultBean().getResponseData().getPlayTime()) - arrayList.get(startPosition).getPlayTime();
            circlePercentBar.setPercentData(Float.valueOf(new DecimalFormat("0%").format(allValueTime == 0 ? 0 : joinValueTime / allValueTime).replace("%", "")), new DecelerateInterpolator());
            // Float division, so minutes can be fractional: 90 seconds shows as 1.5.
            allTime.setText("共" + allValueTime / (float) 60 + "分钟，已经完成了" + joinValueTime / (float) 60 + "分钟");
            // The result is written back into the item so the row and the next SportPage launch
            // use the new values.
            arrayList.get(startPosition).setIsOk(event.getSportResultBean().getResponseData().getIsOk());
            arrayList.get(startPosition).setSpeed(event.getSportResultBean().getResponseData().getPlayLevel());
            arrayList.get(startPosition).setPlayTime(event.getSportResultBean().getResponseData().getPlayTime());
            postpartumRecoveryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so EventBus no longer delivers to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
