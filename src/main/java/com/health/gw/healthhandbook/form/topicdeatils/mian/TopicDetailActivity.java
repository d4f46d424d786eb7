/*
 * An activity with no members of its own; all its behaviour comes from BaseActivity.
 */
package com.health.gw.healthhandbook.form.topicdeatils.mian;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class TopicDetailActivity extends BaseActivity {
}
