/*
 * Activity with no members of its own; everything comes from BaseActivity.
 */
package com.health.gw.healthhandbook.childen;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class ChildCheckRecordDetail extends BaseActivity {
}
