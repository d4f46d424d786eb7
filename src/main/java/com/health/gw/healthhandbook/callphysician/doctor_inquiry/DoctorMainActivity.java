/*
 * Activity that adds nothing to BaseActivity; all behaviour is inherited.
 */
package com.health.gw.healthhandbook.callphysician.doctor_inquiry;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class DoctorMainActivity extends BaseActivity {
}
