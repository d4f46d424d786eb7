/*
 * List adapter for reading articles held as rows of strings, where the index picks the field: 1 is
 * the title, 3 the picture address and 5 the abstract. The rows and the context are protected, so
 * HomeAdapter can reuse this getView and add its pinned label on top.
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

import java.util.ArrayList;

/**
 * 健康阅读列表：每行 ReadID、ReadTile、LinkAddress、MainPicMin、ReadOrderBy、ReadAbstract
 */
public class HealthReadAdapter extends BaseAdapter {
    /**
     * Each inner list needs at least six entries, because getView reads index 5.
     */
    protected final ArrayList<ArrayList<String>> rows;
    protected final Context context;

    public HealthReadAdapter(ArrayList<ArrayList<String>> rows, Context context) {
        this.rows = rows;
        this.context = context;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.health_read_item, parent, false);
        }
        ArrayList<String> row = rows.get(position);
        ((TextView) convertView.findViewById(R.id.tv_read_title)).setText(row.get(1));
        ((TextView) convertView.findViewById(R.id.tv_read_abstract)).setText(row.get(5));
        ImageView picture = (ImageView) convertView.findViewById(R.id.iv_read_pic);
        // Index 3 must be non-null, since equals is called on it; an empty string means no
        // picture, and the Glide load is skipped.
        if (!row.get(3).equals("")) {
            Glide.with(context).load(row.get(3)).into(picture);
        }
        return convertView;
    }
}
