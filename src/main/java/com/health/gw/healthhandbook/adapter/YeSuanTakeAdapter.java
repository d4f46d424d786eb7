/*
 * Lists folic acid collection records, each row showing the collection day on the left and the
 * issuing unit on the right of the shared two_text_item layout.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.YeSuanTakeBean;

import java.util.List;

/**
 * 叶酸领取记录：领取日期和领取单位
 */
public class YeSuanTakeAdapter extends BaseAdapter {
    /**
     * Typed as List, unlike the ArrayList used by the sibling adapters, so any List implementation
     * can be passed in directly.
     */
    private final List<YeSuanTakeBean.ResponseDataDataBean.ReceiveLogDataBean> list;
    private final Context context;

    public YeSuanTakeAdapter(List<YeSuanTakeBean.ResponseDataDataBean.ReceiveLogDataBean> list, Context context) {
        this.list = list;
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
        // Inflates only when no view is recycled; both texts are set on every bind, so a reused
        // row always shows the current record.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.two_text_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_left)).setText(list.get(position).getReceiveDay());
        ((TextView) convertView.findViewById(R.id.tv_right)).setText(list.get(position).getReceiveCompany());
        return convertView;
    }
}
