/*
 * Fills a list of food-knowledge items, each row showing a background image loaded with Glide, a
 * type name, a period, a description and a running number. Rows are reused through a holder in the
 * view tag. Every field is set on each bind, so a recycled row keeps nothing from its earlier
 * item.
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
import com.health.gw.healthhandbook.bean.EatListViewBean;

import java.util.ArrayList;

public class EatKnowDetailAdapter extends BaseAdapter {

    Context context;
    ArrayList<EatListViewBean.know> eatGridViewBeans;

    public EatKnowDetailAdapter(Context context, ArrayList<EatListViewBean.know> eatGridViewBeans) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout_ attributes on the item's root are not
            // applied here.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_eat_detail_know_item, null);
            viewHolder = new ViewHolder();
            viewHolder.id = (TextView) convertView.findViewById(R.id.tv_id);
            viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tv_description);
            viewHolder.tvPeriod = (TextView) convertView.findViewById(R.id.tv_period);
            viewHolder.tvTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
            viewHolder.typeBac = (ImageView) convertView.findViewById(R.id.type_bac);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the image asynchronously into the view. Loading a new url into a recycled
        // row's view drops the earlier request for that view.
        Glide.with(context).load(eatGridViewBeans.get(position).getBgIconUrl()).into(viewHolder.typeBac);
        viewHolder.tvTypeName.setText(eatGridViewBeans.get(position).getType_name());
        viewHolder.tvPeriod.setText(eatGridViewBeans.get(position).getPeriod());
        viewHolder.tvDescription.setText(eatGridViewBeans.get(position).getDescription());
        // The shown number is one-based, so position 0 shows "1" and position 4 shows "5".
        // Appending "" makes it a string, so setText does not treat it as a resource id.
        viewHolder.id.setText(position+1 +"");

        return convertView;
    }

    class ViewHolder {
        TextView id;
        TextView tvTypeName;
        TextView tvPeriod;
        TextView tvDescription;
        ImageView typeBac;
    }
}
