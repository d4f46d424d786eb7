/*
 * Shows a list of children as rows with a name, a photo and a marker icon, reusing rows through a
 * holder in the view tag. The marker first follows the child's state: "1" shows a check mark and
 * any other value hides it. A check status of 2 or 3 then overrides that with an unchecked or
 * checked delete icon. The same list can therefore serve both selection and delete mode once each
 * item's check status is changed and the list refreshed.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.UserStateDetail;

import java.util.ArrayList;

public class BabyListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater mInflater;
    ArrayList<UserStateDetail> list = new ArrayList<>();

    public BabyListAdapter(Context context, ArrayList<UserStateDetail> list) {
        this.mInflater = LayoutInflater.from(context);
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the item's layout params
            // without adding the view to the parent twice.
            convertView = mInflater.inflate(R.layout.baby_list_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.babyName = (TextView) convertView.findViewById(R.id.baby_name);
            viewHolder.babyHead = (SimpleDraweeView) convertView.findViewById(R.id.baby_head);
            viewHolder.babyCheck = (ImageView) convertView.findViewById(R.id.baby_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.babyName.setText(list.get(position).getChildName());
        viewHolder.babyHead.setImageURI(list.get(position).getChildPhotoUrl());
        // Calls equals on the state, so each item needs a non-null state. Both branches set
        // visibility, so a recycled row never keeps a marker from its earlier child.
        if (list.get(position).getState().equals("1")) {
            viewHolder.babyCheck.setVisibility(View.VISIBLE);
            viewHolder.babyCheck.setImageResource(R.mipmap.baby_check);
        } else
            viewHolder.babyCheck.setVisibility(View.GONE);
        // Runs after the state branch, so in delete mode the delete icon replaces the check mark.
        // For example, state "1" with check status 3 ends with the checked delete icon shown,
        // while any other check status leaves the state result as it was.
        if (list.get(position).getCheckStatus() == 2) {
            //未选中删除状态
            viewHolder.babyCheck.setImageResource(R.mipmap.baby_delete_uncheck);
            viewHolder.babyCheck.setVisibility(View.VISIBLE);
        }else if (list.get(position).getCheckStatus() == 3){
            viewHolder.babyCheck.setImageResource(R.mipmap.baby_delete_ischeck);
            viewHolder.babyCheck.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView babyName;
        SimpleDraweeView babyHead;
        ImageView babyCheck;
    }


}
