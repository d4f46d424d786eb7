/*
 * An activity that adds nothing to BaseActivity and runs its behaviour unchanged.
 */
package com.health.gw.healthhandbook.commui;

public class MessageInfoLook extends BaseActivity {
}
