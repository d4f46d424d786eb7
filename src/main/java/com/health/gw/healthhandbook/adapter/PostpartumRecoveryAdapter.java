/*
 * Lists postpartum recovery exercises, with the name and duration in minutes on the left and a
 * done mark on the right, using the shared two_text_item row.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.PostPartumRecoverBean;

import java.util.ArrayList;

/**
 * 产后恢复运动项目：名称和时长，完成的标为已完成
 */
public class PostpartumRecoveryAdapter extends BaseAdapter {
    private final ArrayList<PostPartumRecoverBean.ResponseDataDataBean.ChhfItemListDataBean> list;
    private final Context context;

    public PostpartumRecoveryAdapter(ArrayList<PostPartumRecoverBean.ResponseDataDataBean.ChhfItemListDataBean> list, Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.two_text_item, parent, false);
        }
        // getItemTime is divided by 60 in integer division and labelled as minutes, so 150 shows
        // as 2分钟 and anything under 60 as 0分钟. Only getIsOk equal to 1 shows 已完成; any other value
        // sets empty text, which also clears the mark on a recycled row.
        PostPartumRecoverBean.ResponseDataDataBean.ChhfItemListDataBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_left)).setText(item.getName() + "  " + item.getItemTime() / 60 + "分钟");
        ((TextView) convertView.findViewById(R.id.tv_right)).setText(item.getIsOk() == 1 ? "已完成" : "");
        return convertView;
    }
}
