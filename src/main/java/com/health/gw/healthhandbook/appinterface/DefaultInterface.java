/*
 * Callback contract with three string result slots and a failure slot that receives the exception
 * itself.
 */
package com.health.gw.healthhandbook.appinterface;

public interface DefaultInterface {
    void responseOne(String response);

    void responseTwo(String response);

    void responseThree(String response);

    void fail(Exception exception);
}
