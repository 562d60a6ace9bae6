/* Stand-in for the Baidu Map SDK v3 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi.map;

/** Holds the resource id of the marker image. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
    }
}
