/* Stand-in for the Baidu Map SDK v1 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private MKLocationManager locationManager = new MKLocationManager();

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    public void destroy() {
    }

    public MKLocationManager getLocationManager() {
        return locationManager;
    }
}
