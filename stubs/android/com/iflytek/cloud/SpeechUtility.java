/*
 * Stand-in for the iFlytek MSC speech SDK (a speech service, not rebuilt): set-up is accepted.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
