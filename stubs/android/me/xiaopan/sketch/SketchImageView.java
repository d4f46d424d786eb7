/*
 * Stand-in for the Sketch image library's SketchImageView (not served here): an ImageView, which
 * is all the app uses of it.
 */
package me.xiaopan.sketch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SketchImageView extends ImageView {
    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
