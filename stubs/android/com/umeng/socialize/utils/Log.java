/*
 * Stand-in for the Umeng share SDK's log helper (that SDK is not served here): hands on to
 * android.util.Log.
 */
package com.umeng.socialize.utils;

public class Log {
    public static void e(String tag, String message) {
        android.util.Log.e(tag, "" + message);
    }
}
