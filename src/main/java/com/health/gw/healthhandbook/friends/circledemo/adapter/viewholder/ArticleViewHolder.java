/*
 * Binds the article layout into a circle list row: the base holder is built with view type 8, and
 * initSubView inflates the stub into the article layout and keeps its image, label text and label
 * container.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yiw.circledemo.R;

public class ArticleViewHolder extends CircleViewHolder {
    public LinearLayout llTypeName;
    public ImageView wenzhangImage;
    public TextView wenzhangTypeName;

    public ArticleViewHolder(View itemView) {
        // 8: article view type
        super(itemView, 8);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {

        // A null stub is rejected at once rather than failing later at inflate.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_article);
        View inflate = viewStub.inflate();
        ImageView mWenzhangImage = inflate.findViewById(R.id.wenzhang_image);
        TextView mWenzhangTypeName = inflate.findViewById(R.id.wenzhang_type_name);
        LinearLayout mll = inflate.findViewById(R.id.ll_wenzhang_type_name);
        // The three views are kept only when the image exists; otherwise all three fields stay
        // null.
        if (mWenzhangImage != null) {
            wenzhangImage = mWenzhangImage;
            wenzhangTypeName = mWenzhangTypeName;
            llTypeName = mll;
        }

    }
}
