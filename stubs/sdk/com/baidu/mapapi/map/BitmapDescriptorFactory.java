/* Stand-in for the Baidu Map SDK v3 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
