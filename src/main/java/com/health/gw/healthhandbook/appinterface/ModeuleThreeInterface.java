/*
 * Two callbacks, each taking a JSON string and returning a string.
 */
package com.health.gw.healthhandbook.appinterface;

public interface ModeuleThreeInterface {
    String upDateDetail(String json);

    String upProducedetai(String json);
}
