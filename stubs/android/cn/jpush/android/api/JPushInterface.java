/*
 * Stand-in for the JPush push SDK's JPushInterface (a push service, not rebuilt): the calls the
 * app makes are accepted and do nothing. Push messages reach the app's receiver as broadcasts.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
