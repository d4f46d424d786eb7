/*
 * Holder for type 2 that inflates the image stub and keeps its MultiImageView.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.health.gw.healthhandbook.R;

public class ImageViewHolder extends CircleViewHolder {
    public com.health.gw.healthhandbook.friends.circledemo.widgets.MultiImageView multiImageView;

    public ImageViewHolder(View itemView) {
        // 2 is this holder's view type code, passed up for initSubView and the viewType field.
        super(itemView, 2);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View view = viewStub.inflate();
        // The view is found inside the inflated stub, not itemView, because it lives in the stub's
        // layout.
        multiImageView = (com.health.gw.healthhandbook.friends.circledemo.widgets.MultiImageView) view.findViewById(R.id.multi_image);
    }
}
