/*
 * Holder for type 3 that inflates the video stub and keeps its play button and preview image.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.health.gw.healthhandbook.R;

public class MyVideoViewHolder extends CircleViewHolder {
    public View videoPlay;
    public ImageView videoView;

    public MyVideoViewHolder(View itemView) {
        // 3 is this holder's view type code.
        super(itemView, 3);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.viewstub_videobody);
        View view = viewStub.inflate();
        videoPlay = view.findViewById(R.id.video_play);
        // The preview is an ImageView, so this holder shows a still frame, not a playing video.
        videoView = (ImageView) view.findViewById(R.id.video_image);
    }
}
