/*
 * Declares no members, so it behaves exactly as BaseActivity does.
 */
package com.health.gw.healthhandbook.parturition;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class ParturitionRecordActivity extends BaseActivity {
}
