/*
 * Two static helpers. The first reads the platform's config_showNavigationBar boolean resource.
 * The second keeps a view's layout height equal to the bottom of the window's visible frame on
 * every global layout, and it needs the view's layout params to be FrameLayout ones or the cast
 * fails.
 */
package com.health.gw.healthhandbook.commui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 有虚拟导航栏的设备：内容高度随可见区域调整，不被导航栏遮住
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // Returns false when the resource is absent (identifier 0) instead of calling getBoolean
        // with it.
        return id > 0 && resources.getBoolean(id);
    }

    public static void assistActivity(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
                // Height changes only when it differs, so the requested layout settles: e.g. with
                // a visible bottom of 1794 and a height of 1920, the height becomes 1794 once and
                // the next pass sees them equal.
                if (visible.bottom > 0 && params.height != visible.bottom) {
                    params.height = visible.bottom;
                    content.requestLayout();
                }
            }
        });
    }
}
