/*
 * An activity with no members of its own; everything it shows comes from BaseActivity.
 */
package com.health.gw.healthhandbook.forum;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class ForumMainActivity extends BaseActivity {
}
