/*
 * Holder for type 1 that inflates the link stub, keeping the whole body plus its image and text.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;

public class URLViewHolder extends CircleViewHolder {
    public ImageView urlImageIv;
    public TextView urlContentTv;
    public View urlBody;

    public URLViewHolder(View itemView) {
        // 1 is this holder's view type code.
        super(itemView, 1);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.viewstub_urlbody);
        View view = viewStub.inflate();
        // The inflated root is kept so the whole link body can take clicks or change visibility,
        // not just its children.
        urlBody = view;
        urlImageIv = (ImageView) view.findViewById(R.id.url_image);
        urlContentTv = (TextView) view.findViewById(R.id.url_content);
    }
}
