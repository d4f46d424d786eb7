/*
 * Activity screen that adds nothing of its own; all of its behaviour comes from BaseActivity.
 */
package com.health.gw.healthhandbook.friends.circlebgmall;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class BackgroundNewMall extends BaseActivity {
}
