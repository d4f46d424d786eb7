/*
 * Holder for type 7 that inflates the top stub and keeps its image and close button.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.health.gw.healthhandbook.R;

public class TopActivityViewHolder extends CircleViewHolder {
    public ImageView topImage;
    public View topClose;

    public TopActivityViewHolder(View itemView) {
        // 7 is this holder's view type code.
        super(itemView, 7);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // topClose is kept as a plain View, so any clickable view works in the layout.
        viewStub.setLayoutResource(R.layout.viewstub_top);
        View view = viewStub.inflate();
        topImage = (ImageView) view.findViewById(R.id.top_image);
        topClose = view.findViewById(R.id.top_close);
    }
}
