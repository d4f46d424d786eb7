/*
 * Holder for type 5 that reuses the sign stub layout and also keeps the inflated root as forum.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;

public class ForumViewHolder extends CircleViewHolder {
    public ImageView sigaImage;
    public TextView signValue;
    public View forum;

    public ForumViewHolder(View itemView) {
        // 5 is this holder's view type code.
        super(itemView, 5);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.viewstub_sign);
        View view = viewStub.inflate();
        // The whole inflated stub is kept, unlike SignViewHolder, which keeps only its children.
        forum = view;
        sigaImage = (ImageView) view.findViewById(R.id.sign_image);
        signValue = (TextView) view.findViewById(R.id.sign_value);
    }
}
