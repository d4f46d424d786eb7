/*
 * Holder for type 4 that inflates the sign stub and keeps its image and text views.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;

public class SignViewHolder extends CircleViewHolder {
    public ImageView sigaImage;
    public TextView signValue;

    public SignViewHolder(View itemView) {
        // 4 is the view type code; ForumViewHolder inflates the same stub layout under type 5.
        super(itemView, 4);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // The layout must be set before inflate, since a ViewStub inflates only once and is then
        // replaced in its parent.
        viewStub.setLayoutResource(R.layout.viewstub_sign);
        View view = viewStub.inflate();
        sigaImage = (ImageView) view.findViewById(R.id.sign_image);
        signValue = (TextView) view.findViewById(R.id.sign_value);
    }
}
