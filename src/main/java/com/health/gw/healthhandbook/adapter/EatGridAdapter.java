/*
 * Grid adapter that shows each food category's name and, where one is given, its icon loaded by
 * Glide. Rows are recycled through convertView, and each position also serves as the item id.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.EatGridViewBean;

import java.util.ArrayList;

/**
 * 食物分类宫格：图标和名称
 */
public class EatGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference, so the caller's later changes show up after
     * notifyDataSetChanged.
     */
    private final ArrayList<EatGridViewBean> list;

    public EatGridAdapter(Context context, ArrayList<EatGridViewBean> list) {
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
        // Inflates only when there is no view to reuse; attachToRoot is false because the
        // AdapterView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.eat_grid_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_grid_name)).setText(list.get(position).getName());
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_grid_icon);
        // Glide is called only for a non-null icon address.
        if (list.get(position).getIcon() != null) {
            Glide.with(context).load(list.get(position).getIcon()).into(icon);
        }
        return convertView;
    }
}
