/*
 * Shows food entries as list rows, each with a name, description and thumbnail taken from the
 * entry's response data. Each row also holds a horizontal RecyclerView of that entry's knowledge
 * items. getView fills the row and then builds a KnowAdapter over the entry's knowledge list.
 * KnowAdapter binds each item through KnowHolder as an icon and its period text, giving one nested
 * list per row.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class EatListAdapter extends BaseAdapter {

    Context context;
    ArrayList<EatListViewBean> eatGridViewBeans;

    public EatListAdapter(Context context, ArrayList<EatListViewBean> eatGridViewBeans) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.eat_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iconUrl = (ImageView) convertView.findViewById(R.id.im_icon);
            viewHolder.recyclerView = (RecyclerView) convertView.findViewById(R.id.eat_know_recycle);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.description = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three fields read from getEateResponseData, so it must be non-null for every entry.
        viewHolder.name.setText(eatGridViewBeans.get(position).getEateResponseData().getName());
        viewHolder.description.setText(eatGridViewBeans.get(position).getEateResponseData().getDescription());
        Glide.with(context).load(eatGridViewBeans.get(position).getEateResponseData().getThumb()).into(viewHolder.iconUrl);
        // A new horizontal layout manager and a new KnowAdapter are set on every bind, so a
        // recycled row's inner list shows the current entry's knowledge items and not those of its
        // earlier row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        KnowAdapter adapter = new KnowAdapter(eatGridViewBeans.get(position).getKnowArrayList());
        viewHolder.recyclerView.setAdapter(adapter);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView description;
        ImageView iconUrl;
        RecyclerView recyclerView;
    }
    /**
     * Holds the icon and text views of one knowledge cell, found once per inflated cell when the
     * holder is made.
     */
    public class KnowHolder extends RecyclerView.ViewHolder {
        public ImageView iconUrl;
        public TextView textName;
        public KnowHolder(View itemView) {
            super(itemView);
            iconUrl = (ImageView) itemView.findViewById(R.id.eat_know_icon);
            textName = (TextView) itemView.findViewById(R.id.eat_know_des);
        }

    }
    /**
     * Adapter for one row's knowledge items, reading the list it was constructed with.
     */
    public class KnowAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public ArrayList<EatListViewBean.know> konwData;

        public KnowAdapter(ArrayList<EatListViewBean.know> konwData) {
            this.konwData = konwData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //获取View并直接传递给自己的自定义ViewHolder
            View view;
            // Uses the parent's context and attachToRoot false, so the cell gets the
            // RecyclerView's layout params without being added twice.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eat_list_konw_item, parent, false);

            return new KnowHolder(view);
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only creates KnowHolder instances.
            KnowHolder viewHolder = (KnowHolder) holder;
            Glide.with(context).load(konwData.get(position).getIconUrl()).into(viewHolder.iconUrl);
            // The text shown is the item's period.
            viewHolder.textName.setText(konwData.get(position).getPeriod());
        }

        @Override
        public int getItemCount() {
            return konwData.size();
        }

        @Override
        public void onClick(View view) {

        }
    }
}
