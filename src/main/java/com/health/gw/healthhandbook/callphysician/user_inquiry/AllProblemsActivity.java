/*
 * Activity that adds nothing to BaseActivity; all behaviour is inherited.
 */
package com.health.gw.healthhandbook.callphysician.user_inquiry;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class AllProblemsActivity extends BaseActivity {
}
