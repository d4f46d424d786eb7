/*
 * Lists candidate phone numbers with the middle digits masked and marks the chosen row as
 * selected. The caller picks a row with setSeclection and must refresh the list for the highlight
 * to move; the starting value of -1 matches no row.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.PhoneMatchBean;

import java.util.ArrayList;

/**
 * 一键认证可选手机号，选中的一项高亮
 */
public class PhoneMatchAdapter extends BaseAdapter {
    private final ArrayList<PhoneMatchBean> list;
    private final Context context;
    private int selection = -1;

    public PhoneMatchAdapter(ArrayList<PhoneMatchBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setSeclection(int position) {
        selection = position;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_match_item, parent, false);
        }
        TextView phone = (TextView) convertView.findViewById(R.id.tv_phone);
        String number = list.get(position).getPhone();
        // A number longer than seven characters keeps its first three characters and everything
        // from index 7, so 12345678901 becomes 123****8901. A shorter number is shown whole.
        phone.setText(number.length() > 7 ? number.substring(0, 3) + "****" + number.substring(7) : number);
        // Every row is re-evaluated on bind, so a recycled row loses its selected state when it no
        // longer matches.
        phone.setSelected(position == selection);
        return convertView;
    }
}
