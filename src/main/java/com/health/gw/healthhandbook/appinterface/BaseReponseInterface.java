/*
 * Callback contract with five numbered success slots and one failure slot, each receiving the
 * response as a string.
 */
package com.health.gw.healthhandbook.appinterface;

public interface BaseReponseInterface {
    void responseType1(String response);

    void responseType2(String response);

    void responseType3(String response);

    void responseType4(String response);

    void responseType5(String response);

    void responseFail(String response);
}
