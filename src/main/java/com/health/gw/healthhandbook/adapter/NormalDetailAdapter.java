/*
 * Lists check result items as a name and a value, and shows the category heading only on the first
 * item of each run of equal category names. Only neighbouring items are compared, so the list must
 * already be ordered by category for each category to get a single heading.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.DetailBean;

import java.util.ArrayList;

/**
 * 检查结果：按类别分组，类别变化时显示类别名
 */
public class NormalDetailAdapter extends BaseAdapter {
    private final ArrayList<DetailBean> list;
    private final Context context;

    public NormalDetailAdapter(ArrayList<DetailBean> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.normal_detail_item, parent, false);
        }
        DetailBean bean = list.get(position);
        TextView category = (TextView) convertView.findViewById(R.id.tv_category);
        // Example: categories A, A, B give headings at positions 0 and 2 only. equals is called on
        // the previous item's category name, so that name must be non-null.
        boolean first = position == 0
                || !list.get(position - 1).getCheckCategoryName().equals(bean.getCheckCategoryName());
        // Set on every bind, not only on inflate, so a recycled view never keeps a heading that
        // belongs to another row.
        category.setVisibility(first ? View.VISIBLE : View.GONE);
        // items with no category are grouped under "数据信息" (ProductionInspecDetail.getValue)
        category.setText(android.text.TextUtils.isEmpty(bean.getCheckCategoryName()) ? "数据信息" : bean.getCheckCategoryName());
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(bean.getItemName());
        ((TextView) convertView.findViewById(R.id.tv_item_value)).setText(bean.getItemVaue());
        return convertView;
    }
}
