/*
 * Callback contract with five update slots that each receive a JSON string; only the first also
 * gets a success flag.
 */
package com.health.gw.healthhandbook.lifeservice;

public interface SelfServiceInterface {
    void updateOne(String json, boolean success);

    void updateTwo(String json);

    void updateThree(String json);

    void updateFour(String json);

    void updateFive(String json);
}
