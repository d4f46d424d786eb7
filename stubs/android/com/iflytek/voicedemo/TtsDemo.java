/*
 * Stand-in for the iFlytek speech demo module's TtsDemo (a speech service's sample, not rebuilt):
 * the app only takes its name for log tags.
 */
package com.iflytek.voicedemo;

public class TtsDemo {
}
