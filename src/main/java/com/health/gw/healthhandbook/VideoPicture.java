/*
 * Another empty BaseActivity subclass that takes all of its behaviour from the parent.
 */
package com.health.gw.healthhandbook;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class VideoPicture extends BaseActivity {
}
