/*
 * Lists the sub-items of a single entry from a list of monthly sport records. The constructor
 * fixes which entry through sportPosition, and getCount, getItem and getView all index into that
 * entry's item list rather than the outer list. Each row shows the item's name and a completion
 * label whose text and color depend on getIsOk(). Rows are recycled through a ViewHolder stored as
 * the view tag.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.SportMonthBean;
import com.umeng.socialize.utils.Log;

import java.util.List;

public class SportItemAdapter extends BaseAdapter {

    private List<SportMonthBean.ResponseDataDataBean> list;

    private Context context;
    /**
     * Index of the entry whose items are shown; it must stay a valid index into list, or every
     * list.get call here throws.
     */
    int itemPosition;

    public SportItemAdapter(List<SportMonthBean.ResponseDataDataBean> list, Context context, int sportPosition) {
        this.list = list;
        this.context = context;
        this.itemPosition = sportPosition;
    }

    @Override
    public int getCount() {

        // Counts the chosen entry's items, not the entries in list; with sportPosition 1 and that
        // entry holding 4 items, the list shows 4 rows.
        return list.get(itemPosition).getItem().size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(itemPosition).getItem().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.e("position",""+position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.sport_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.tvValue = (TextView) convertView.findViewById(R.id.item_value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
            // Skips binding when position is past the current item list, in which case a recycled
            // row keeps its previous texts.
            if (position < list.get(itemPosition).getItem().size()) {
                viewHolder.tvName.setText("" + list.get(itemPosition).getItem().get(position).getItemName());

                // Only an isOk of 0 gets the not-finished label; any other value, negatives
                // included, gets the finished label, each with its own color.
                if (list.get(itemPosition).getItem().get(position).getIsOk() == 0) {
                    viewHolder.tvValue.setText("未完成");
                    viewHolder.tvValue.setTextColor(Color.parseColor("#25AD6C"));
                } else {
                    viewHolder.tvValue.setText("已完成");
                    viewHolder.tvValue.setTextColor(Color.parseColor("#EF4862"));

                }
            }


        return convertView;
    }


    class ViewHolder {
        TextView tvName;
        TextView tvValue;
    }
}
