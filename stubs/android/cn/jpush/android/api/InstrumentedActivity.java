/*
 * Stand-in for the JPush push SDK's InstrumentedActivity (the SDK is not served here): a plain
 * Activity, so the app's launcher screen runs without the push service.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
