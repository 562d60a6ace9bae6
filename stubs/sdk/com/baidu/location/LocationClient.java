/* Stand-in for the Baidu location SDK (not served by any registry): only the members this app calls. */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

/** On start, reports one position from the system properties baidu.lat / baidu.lng to its listeners. */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("baidu.lat", "36.093705")),
                Double.parseDouble(System.getProperty("baidu.lng", "120.423288")), 30f);
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
