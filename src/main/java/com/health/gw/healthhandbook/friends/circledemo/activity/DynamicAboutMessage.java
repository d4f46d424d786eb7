/*
 * Activity screen with no code of its own; it inherits everything from BaseActivity.
 */
package com.health.gw.healthhandbook.friends.circledemo.activity;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class DynamicAboutMessage extends BaseActivity {
}
