/*
 * Marker interface with no methods, so implementing it adds no obligations.
 */
package com.health.gw.healthhandbook.appinterface;

public interface UpdateNewFriendHeadBackground {
}
