/*
 * Connects EatDetail's four bound view fields to their layout ids, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. Each lookup
 * requires the view to exist with the given type, and the quoted field name appears in the error
 * when it doesn't.
 */
package com.health.gw.healthhandbook.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.customview.NoScrollListview;

public class EatDetail_ViewBinding implements Unbinder {
  private EatDetail target;

  @UiThread
  public EatDetail_ViewBinding(EatDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EatDetail_ViewBinding(EatDetail target, View source) {
    this.target = target;

    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_des'", TextView.class);
    target.im_Img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'im_Img'", ImageView.class);
    target.listviewKnow = Utils.findRequiredViewAsType(source, R.id.lv_know, "field 'listviewKnow'", NoScrollListview.class);
    target.noScrollListview = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'noScrollListview'", NoScrollListview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EatDetail target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_des = null;
    target.im_Img = null;
    target.listviewKnow = null;
    target.noScrollListview = null;
  }
}
