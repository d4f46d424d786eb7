/*
 * Empty class with no members or behaviour.
 */
package com.gw.facedemo1;

public class SpeechApp {
}
