/* Stand-in for the Baidu Map SDK v3 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Keeps its overlays, status and location data; a marker click is passed on by performMarkerClick. */
public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus mapStatus;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
