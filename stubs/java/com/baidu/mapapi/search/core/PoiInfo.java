// Stand-in for the Baidu map search SDK (not served): a place near a searched point.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String address;
}
