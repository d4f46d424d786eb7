/*
 * Callback invoked when a data operation completes, with a result object.
 */
package com.health.gw.healthhandbook.friends.circledemo.listener;

public interface IDataRequestListener {
    /**
     * CircleModel always passes null here, so implementations must not rely on the argument.
     */
    void loadSuccess(Object object);
}
