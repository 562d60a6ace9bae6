/* Stand-in for the Baidu Map SDK v1 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi;

import android.app.Activity;

public class RouteOverlay extends Overlay {
    public RouteOverlay(Activity activity, MapView mapView) {
    }

    public void setData(MKRoute route) {
    }
}
