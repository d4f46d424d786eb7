/*
 * Shows a week of sign-in days, one row per day, each with its label and an oval drawable that is
 * filled when getSignIn() is 1 and empty otherwise. The row whose label equals today's month-day
 * text is relabelled as today. Once setTodaySign has been called, that row is drawn filled even if
 * its bean says not signed. The flag only changes rows bound after the call, so the list has to be
 * redrawn for it to show.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.YeSuanSignMainBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class YeSuanMainAdapter extends BaseAdapter {
    List<YeSuanSignMainBean.ResponseDataDataBean.SignInWeekDataBean> list;
    Context context;
    /**
     * Starts false and is only ever set to true within this adapter.
     */
    boolean toDaySign = false;

    public YeSuanMainAdapter(List<YeSuanSignMainBean.ResponseDataDataBean.SignInWeekDataBean> signInWeek, Context context) {
        this.list = signInWeek;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YeSuanViewHolder yeSuanViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ye_suan_main_list_item, null);
            yeSuanViewHolder = new YeSuanViewHolder();
            yeSuanViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            yeSuanViewHolder.vStart = convertView.findViewById(R.id.v_start);
            yeSuanViewHolder.vEnd = convertView.findViewById(R.id.v_end);
            yeSuanViewHolder.tvOval = (TextView) convertView.findViewById(R.id.tv_oval);
            convertView.setTag(yeSuanViewHolder);
        } else {
            yeSuanViewHolder = (YeSuanViewHolder) convertView.getTag();
        }
        yeSuanViewHolder.tvTime.setText(list.get(position).getWeek());
        // Only a signIn of 1 gets the filled oval; any other value gets the empty one, and both
        // are set so recycled rows don't keep the wrong one.
        if (list.get(position).getSignIn() == 1) {
            yeSuanViewHolder.tvOval.setBackground(context.getResources().getDrawable(R.drawable.ye_suan_list_oval));
        } else {
            yeSuanViewHolder.tvOval.setBackground(context.getResources().getDrawable(R.drawable.ye_suan_enpty_list_oval));
        }
        //判断今天是否签到了
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        // Formatted as zero-padded MM-dd, so it matches only labels in the same form; the fourth
        // of March gives 03-04.
        String nowDate = simpleDateFormat.format(new Date());

        // On a match the label is replaced by the today text, overriding the date set just above.
        if (list.get(position).getWeek().equals(nowDate)) {
            yeSuanViewHolder.tvTime.setText("今天");
            // Forces the filled oval for today after a local sign-in, before the bean data
            // reflects it.
            if (toDaySign) {
                yeSuanViewHolder.tvOval.setBackground(context.getResources().getDrawable(R.drawable.ye_suan_list_oval));
            }

        }

        return convertView;
    }

    class YeSuanViewHolder {
        TextView tvTime;
        TextView tvOval;
        View vStart;
        View vEnd;
    }

    /**
     * Marks today as signed for later binds; there is no call here to reset it.
     */
    public void setTodaySign() {
        toDaySign = true;
    }
}
