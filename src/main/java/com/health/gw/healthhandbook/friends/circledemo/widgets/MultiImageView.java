/*
 * Replaces its children with one fixed-size, center-cropped ImageView per photo and loads each URL
 * with Glide. Each tap reports the tapped view and its index to a listener that is read at click
 * time.
 */
package com.health.gw.healthhandbook.friends.circledemo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.health.gw.healthhandbook.friends.circledemo.bean.PhotoInfo;

import java.util.List;

/**
 * 动态里的多张图片，点击回调位置
 */
public class MultiImageView extends LinearLayout {
    private OnItemClickListener listener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<PhotoInfo> photos) {
        removeAllViews();
        // 96dp converted to pixels. At density 2.0 each image is 192x192 px.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        // No orientation is set in code, so images use the LinearLayout default of horizontal
        // unless the layout attributes say otherwise.
        for (int i = 0; i < photos.size(); i++) {
            // The index is copied to a final local so each click handler keeps its own position.
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(size, size));
            Glide.with(getContext()).load(photos.get(i).getUrl()).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
