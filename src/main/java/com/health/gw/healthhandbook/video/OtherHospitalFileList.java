/*
 * Declares an activity with no members of its own, so all its behavior comes from BaseActivity.
 */
package com.health.gw.healthhandbook.video;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class OtherHospitalFileList extends BaseActivity {
}
