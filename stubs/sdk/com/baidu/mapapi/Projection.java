/* Stand-in for the Baidu Map SDK v1 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi;

import android.graphics.Point;

/** Plain linear rule: one pixel per (2^(18-zoom)) micro-degrees around the map centre. */
public class Projection {
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    public Point toPixels(GeoPoint in, Point out) {
        if (out == null) {
            out = new Point();
        }
        int scale = 1 << Math.max(0, 18 - mapView.zoom);
        GeoPoint c = mapView.getMapCenter();
        out.x = mapView.getWidth() / 2 + (in.getLongitudeE6() - c.getLongitudeE6()) / scale;
        out.y = mapView.getHeight() / 2 - (in.getLatitudeE6() - c.getLatitudeE6()) / scale;
        return out;
    }
}
