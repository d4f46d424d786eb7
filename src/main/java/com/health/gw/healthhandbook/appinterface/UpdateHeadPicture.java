/*
 * One void callback without arguments, for the implementer to react to.
 */
package com.health.gw.healthhandbook.appinterface;

public interface UpdateHeadPicture {
    void updateHeadImag();
}
