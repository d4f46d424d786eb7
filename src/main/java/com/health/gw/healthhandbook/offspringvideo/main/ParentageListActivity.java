/*
 * Adds nothing to BaseActivity, so it behaves just like its parent.
 */
package com.health.gw.healthhandbook.offspringvideo.main;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class ParentageListActivity extends BaseActivity {
}
