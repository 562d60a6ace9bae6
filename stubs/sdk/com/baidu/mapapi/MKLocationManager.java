/* Stand-in for the Baidu Map SDK v1 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

import android.location.Location;

/** Reports one fixed position, from the system properties baidu.lat / baidu.lng, to each listener. */
public class MKLocationManager {
    public static final int MK_GPS_PROVIDER = 0;
    public static final int MK_NETWORK_PROVIDER = 1;
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();

    public void enableProvider(int provider) {
    }

    public void setNotifyInternal(int max, int min) {
    }

    public void requestLocationUpdates(LocationListener listener) {
        listeners.add(listener);
        Location location = new Location("baidu");
        location.setLatitude(Double.parseDouble(System.getProperty("baidu.lat", "36.093705")));
        location.setLongitude(Double.parseDouble(System.getProperty("baidu.lng", "120.423288")));
        listener.onLocationChanged(location);
    }

    public void removeUpdates(LocationListener listener) {
        listeners.remove(listener);
    }
}
