/* Stand-in for the Baidu Map SDK v1 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi;

public class MKTransitRouteResult {
    public MKPlanNode getStart() {
        return null;
    }

    public MKTransitRoutePlan getPlan(int index) {
        return null;
    }
}
