/*
 * Stand-in for the iFlytek MSC speech SDK (a speech service, not rebuilt).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
