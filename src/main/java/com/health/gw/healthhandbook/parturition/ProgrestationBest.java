/*
 * Declares no members; it acts just as BaseActivity does.
 */
package com.health.gw.healthhandbook.parturition;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class ProgrestationBest extends BaseActivity {
}
