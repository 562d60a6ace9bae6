/* Stand-in for the Baidu Map SDK v1 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi;

import android.content.Context;

public class MyLocationOverlay extends Overlay {
    public MyLocationOverlay(Context context, MapView mapView) {
    }

    public boolean enableMyLocation() {
        return true;
    }

    public boolean enableCompass() {
        return true;
    }
}
