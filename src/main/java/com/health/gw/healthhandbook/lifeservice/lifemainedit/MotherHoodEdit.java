/*
 * Activity with no members of its own; all behavior comes from BaseActivity.
 */
package com.health.gw.healthhandbook.lifeservice.lifemainedit;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class MotherHoodEdit extends BaseActivity {
}
