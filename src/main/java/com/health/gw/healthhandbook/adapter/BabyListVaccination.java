/*
 * Lists children by name and marks one row with a check icon. It finds the marked row by reading
 * each child's state as a number and comparing it with the row's position. The items must
 * therefore carry the chosen index in their state field, and only the row whose position equals
 * that number gets the mark.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.UserStateDetail;

import java.util.ArrayList;

public class BabyListVaccination extends BaseAdapter {

    Context context;
    private LayoutInflater mInflater;
    ArrayList<UserStateDetail> list = new ArrayList<>();
    /**
     * Holds the state of the row bound last, and each getView overwrites it.
     */
    String clickItem;

    public BabyListVaccination(Context context, ArrayList<UserStateDetail> list) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.baby_list_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.babyName = (TextView) convertView.findViewById(R.id.baby_name);
            viewHolder.babyCheck = (ImageView) convertView.findViewById(R.id.baby_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.babyName.setText(list.get(position).getChildName());
        clickItem = list.get(position).getState();
        // parseInt throws NumberFormatException on a state that is null or not numeric. For
        // example, state "2" marks the row at position 2, while on row 1 the same value hides the
        // icon. Visibility is set on both branches, so recycled rows drop an old mark.
        if (Integer.parseInt(clickItem) == position){
            viewHolder.babyCheck.setVisibility(View.VISIBLE);
            viewHolder.babyCheck.setImageResource(R.mipmap.baby_check);
        }else
            viewHolder.babyCheck.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        TextView babyName;
        SimpleDraweeView babyHead;
        ImageView babyCheck;
    }

}
