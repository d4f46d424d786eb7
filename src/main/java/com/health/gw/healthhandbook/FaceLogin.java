/*
 * An activity with no members of its own; LoginActivity opens it for face login.
 */
package com.health.gw.healthhandbook;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class FaceLogin extends BaseActivity {
}
