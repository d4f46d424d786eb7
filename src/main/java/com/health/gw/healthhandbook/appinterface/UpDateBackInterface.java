/*
 * A single callback method that takes no arguments and returns nothing.
 */
package com.health.gw.healthhandbook.appinterface;

public interface UpDateBackInterface {
    void updateBackData();
}
