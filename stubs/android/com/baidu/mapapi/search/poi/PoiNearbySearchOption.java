/*
 * Stand-in for the Baidu map search SDK's PoiNearbySearchOption (a map service, not rebuilt): the
 * app only declares a field of this type.
 */
package com.baidu.mapapi.search.poi;

public class PoiNearbySearchOption {
}
