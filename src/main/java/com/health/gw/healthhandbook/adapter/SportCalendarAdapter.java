/*
 * Month grid for a sport calendar: blank cells up to the month's first weekday, then one cell per
 * day. Days with a matching sport record are enabled and clickable, and a click posts a
 * SportEntity on the default EventBus carrying the record list, the record index and the cell
 * position. The month shown is fixed at construction, while the records and the selected cell can
 * be swapped with the setters followed by a refresh.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.SportMonthBean;
import com.health.gw.healthhandbook.customview.NoScrollListview;
import com.health.gw.healthhandbook.evententity.SportEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 运动日历：当前月移动 jumpMonth 个月后的月份，一行七天；点击有运动记录的日期时发出 SportEntity
 */
public class SportCalendarAdapter extends BaseAdapter {
    private final Context context;
    private final int year;
    private final int month;
    private final int firstWeekday;
    private final int days;
    private ArrayList<SportMonthBean.ResponseDataDataBean> beans;
    private int selectedPosition = -1;

    public SportCalendarAdapter(Context context, Resources resources, int jumpMonth, int jumpYear, int year_c,
                                int month_c, int day_c, ArrayList<SportMonthBean.ResponseDataDataBean> beans,
                                NoScrollListview lvSport) {
        this.context = context;
        this.beans = beans;
        Calendar calendar = Calendar.getInstance();
        // Starts from day 1 of the base month with jumpYear added to the year; Calendar months are
        // 0-based, hence month_c - 1.
        calendar.set(year_c + jumpYear, month_c - 1, 1);
        // add rolls across year ends, so month 11 with a jumpMonth of 3 lands on month 2 of the
        // next year, and a negative jumpMonth moves backwards.
        calendar.add(Calendar.MONTH, jumpMonth);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        // DAY_OF_WEEK is 1 for Sunday, so rows start on Sunday, and a month beginning on a
        // Wednesday gets 3 blank cells.
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // getActualMaximum accounts for the month's length, so February gives 28 or 29.
        days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public String getShowYear() {
        return String.valueOf(year);
    }

    public String getShowMonth() {
        return String.valueOf(month);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setCelendarBeans(ArrayList<SportMonthBean.ResponseDataDataBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // Only as many cells as are needed, so the last row can be short.
        return firstWeekday + days;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 该格日期在运动记录中的下标，没有记录时为 -1
     */
    private int recordIndex(int position) {
        // Maps a cell back to its day of the month: with firstWeekday 3, position 3 is day 1.
        int day = position - firstWeekday + 1;
        // A record's date must match this zero-padded year-month-day text exactly for that day to
        // count.
        String date = String.format("%04d-%02d-%02d", year, month, day);
        // A linear scan that returns the first match, so with duplicate dates only the first
        // record is used; a null list means no day has a record.
        for (int i = 0; beans != null && i < beans.size(); i++) {
            if (date.equals(beans.get(i).getDate())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sport_calendar_item, parent, false);
        }
        TextView day = (TextView) convertView.findViewById(R.id.tv_day);
        // Blank lead cells return early with no click handler, so they never post an event.
        if (position < firstWeekday) {
            day.setText("");
            convertView.setOnClickListener(null);
            return convertView;
        }
        day.setText(String.valueOf(position - firstWeekday + 1));
        final int index = recordIndex(position);
        // The selected and enabled states are both set on every bind, so a recycled cell never
        // keeps another day's look.
        day.setSelected(position == selectedPosition);
        day.setEnabled(index >= 0);
        convertView.setOnClickListener(index < 0 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SportEntity entity = new SportEntity();
                entity.setList(beans);
                entity.setItemPosition(index);
                // The record index and the grid cell travel separately, so a subscriber can pass
                // the cell back through setSelectedPosition.
                entity.setSelectPosition(position);
                EventBus.getDefault().post(entity);
            }
        });
        return convertView;
    }
}
