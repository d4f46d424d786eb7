/*
 * Stand-in for the iFlytek MSC speech SDK (a speech service, not rebuilt).
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String description) {
        super(description);
    }

    public String getPlainDescription(boolean withCode) {
        return getMessage();
    }
}
