/*
 * Backs the grid with the caller's own list, kept by reference, so changes to that list show after
 * notifyDataSetChanged.
 */
package com.health.gw.healthhandbook.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.customview.CustomGridView;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

/**
 * 发动态的图片宫格：图片（type 1）显示缩略图，视频（type 2）显示视频图标
 */
public class DynimaciPublicAdapter extends BaseAdapter {
    private final Context context;
    private final List<LocalMedia> items;

    public DynimaciPublicAdapter(Context context, List<LocalMedia> items, CustomGridView gridView) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled: only a missing convertView inflates a new one, which is why both
        // branches below must set the image.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dynamic_grid_item, parent, false);
        }
        ImageView picture = (ImageView) convertView.findViewById(R.id.iv_dynamic_pic);
        LocalMedia media = items.get(position);
        // A picture whose bitmap is null also falls back to the video icon, as does any type other
        // than 1.
        if (media.getType() == 1 && media.getPicBitmap() != null) {
            picture.setImageBitmap(media.getPicBitmap());
        } else {
            picture.setImageResource(R.mipmap.videoimg);
        }
        return convertView;
    }
}
