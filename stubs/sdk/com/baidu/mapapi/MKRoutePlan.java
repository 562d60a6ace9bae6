/* Stand-in for the Baidu Map SDK v1 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi;

public class MKRoutePlan {
    public MKRoute getRoute(int index) {
        return null;
    }
}
