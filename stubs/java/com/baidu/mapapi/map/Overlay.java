// Stand-in for the Baidu map SDK (not served): something drawn on a BaiduMap, as its options say; remove() takes it off.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;
    OverlayOptions options;

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }
}
