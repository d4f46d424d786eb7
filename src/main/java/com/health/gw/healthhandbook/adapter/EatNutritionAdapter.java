package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.EatListViewBean;

import java.util.ArrayList;

/**
 * Shows a nutrition table in which each row carries two name and quantity pairs.
 */
public class EatNutritionAdapter extends BaseAdapter {

    Context context;
    ArrayList<EatListViewBean.Nutrition2> eatGridViewBeans;

    public EatNutritionAdapter(Context context, ArrayList<EatListViewBean.Nutrition2> eatGridViewBeans) {
        this.context = context;
        this.eatGridViewBeans = eatGridViewBeans;
    }

    @Override
    public int getCount() {
        return eatGridViewBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return eatGridViewBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Row 0 has its own layout (with the table top), so a list recycles it only for row 0.
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position > 0 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Position 0 gets the layout that includes the table top. The view types keep a
            // recycled view to rows of its own layout.
            if (position > 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_eat_excel_detail_no_top, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_eat_excel_detail, null);
            }
            viewHolder = new ViewHolder();
            viewHolder.nameOne = (TextView) convertView.findViewById(R.id.name_one);
            viewHolder.quantityOne = (TextView) convertView.findViewById(R.id.quantity_one);
            viewHolder.nameTwo = (TextView) convertView.findViewById(R.id.name_two);
            viewHolder.quantityTwo = (TextView) convertView.findViewById(R.id.quantity_two);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each pair is filled only when its name is not null. For a null name, that pair is
        // left blank, so a recycled view shows nothing of its earlier row.
        if (eatGridViewBeans.get(position).getName() != null) {
            viewHolder.nameOne.setText(eatGridViewBeans.get(position).getName());
            viewHolder.quantityOne.setText(eatGridViewBeans.get(position).getQuantity());
        } else {
            viewHolder.nameOne.setText("");
            viewHolder.quantityOne.setText("");
        }
        if (eatGridViewBeans.get(position).getName2() != null) {
            viewHolder.nameTwo.setText(eatGridViewBeans.get(position).getName2());
            viewHolder.quantityTwo.setText(eatGridViewBeans.get(position).getQuantity2());
        } else {
            viewHolder.nameTwo.setText("");
            viewHolder.quantityTwo.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameOne;
        TextView quantityOne;
        TextView nameTwo;
        TextView quantityTwo;

    }
}
