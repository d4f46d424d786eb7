/*
 * Single-method callback through which an implementer receives one String message in
 * updateAuthenData.
 */
package com.gw.facematch;

public interface UpdateAuthenInterface {
    void updateAuthenData(String msg);
}
