/*
 * An activity with no members of its own; everything it does comes from BaseActivity.
 */
package com.health.gw.healthhandbook.document;

import com.health.gw.healthhandbook.commui.BaseActivity;

public class ElectronicDocuments extends BaseActivity {
}
