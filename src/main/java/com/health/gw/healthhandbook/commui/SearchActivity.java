/*
 * An activity with no members of its own, so it behaves exactly as BaseActivity does.
 */
package com.health.gw.healthhandbook.commui;

public class SearchActivity extends BaseActivity {
}
