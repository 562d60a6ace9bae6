/* Stand-in for the Baidu Map SDK v1 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the newer Baidu SDK entry point: nothing to initialise. */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
