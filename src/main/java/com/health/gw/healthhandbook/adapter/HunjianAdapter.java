/*
 * Lists person records with name, ID card number and birth date, plus a status view per row whose
 * text and tap action follow the record's XCStatus. Status "0" shows 未宣传, and a tap opens
 * HunjianSubmit for that record through the hosting activity. Status "1" shows 已宣传, and a tap only
 * shows a toast. The result comes back to the activity with request code 123 and the row position
 * as an extra, so the activity can locate the entry.
 */
package com.health.gw.healthhandbook.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.gw.HunjianActivity;
import com.health.gw.HunjianSubmit;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;

public class HunjianAdapter extends BaseAdapter {

    /**
     * An Activity is held instead of a plain Context because startActivityForResult needs one.
     */
    Activity context;
    ArrayList<HunjianActivity.HunJian> eatGridViewBeans;

    public HunjianAdapter(Activity context, ArrayList<HunjianActivity.HunJian> eatGridViewBeans) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hunjian_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvIdcard = (TextView) convertView.findViewById(R.id.tv_idcard);
            viewHolder.tvBirth = (TextView) convertView.findViewById(R.id.tv_birth);
            viewHolder.tvLook = (TextView) convertView.findViewById(R.id.tv_look);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvBirth.setText(eatGridViewBeans.get(position).getBirth());
        viewHolder.tvIdcard.setText(eatGridViewBeans.get(position).getIdCardNo());
        viewHolder.tvName.setText(eatGridViewBeans.get(position).getName());
        // Calls equals on the status, so each record needs a non-null XCStatus.
        if (eatGridViewBeans.get(position).getXCStatus().equals("0")) {
            viewHolder.tvLook.setText("未宣传");
        } else if (eatGridViewBeans.get(position).getXCStatus().equals("1")) {
            viewHolder.tvLook.setText("已宣传");
        }
        // The listener is reset on each bind, and the status is checked again at tap time rather
        // than taken from when the row was drawn.
        viewHolder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eatGridViewBeans.get(position).getXCStatus().equals("0")) {
                  Intent intent = new Intent(context, HunjianSubmit.class);
                  // Putting the record into the intent requires HunJian to be Serializable or
                  // Parcelable.
                  intent.putExtra("hunjian", eatGridViewBeans.get(position));
                  intent.putExtra("position",position);
                  // Request code 123 and the "position" extra let the activity's onActivityResult
                  // recognise this result and know which entry was submitted.
                  context.startActivityForResult(intent, 123);
                }else Util.showToast("已宣传");
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvIdcard;
        TextView tvBirth;
        TextView tvXjd;
        TextView tvHjd;
        TextView tvLook;

    }
}
