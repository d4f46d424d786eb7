/*
 * Reuses the reading-list row and shows the tv_read_top label only when the row's index 4 equals
 * 置顶.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;

import java.util.ArrayList;

/**
 * 首页阅读列表，ReadOrderBy 为置顶的一行标出“置顶”
 */
public class HomeAdapter extends HealthReadAdapter {

    public HomeAdapter(ArrayList<ArrayList<String>> rows, Context context) {
        super(rows, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView top = (TextView) view.findViewById(R.id.tv_read_top);
        // Both branches set the visibility, so a recycled row never keeps the label from an
        // earlier pinned row.
        top.setVisibility(rows.get(position).get(4).equals("置顶") ? View.VISIBLE : View.GONE);
        return view;
    }
}
