/*
 * Callbacks for verification results, module and binding state updates, and request errors; most
 * receive raw JSON text.
 */
package com.health.gw.healthhandbook.appinterface;

public interface BaseModuleInterface {
    void sendVerity(String json, boolean success);

    boolean checkVerity(String json);

    void updateModuleState(String json);

    void updateBindState(String json);

    void checkVerityFail(String json);

    void onRequestError(Exception e);
}
