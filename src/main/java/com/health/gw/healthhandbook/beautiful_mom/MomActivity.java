/*
 * Activity that adds nothing to BaseActivity; all behaviour is inherited.
 */
package com.health.gw.healthhandbook.beautiful_mom;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class MomActivity extends BaseActivity {
}
