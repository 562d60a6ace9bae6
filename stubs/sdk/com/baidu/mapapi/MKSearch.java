/* Stand-in for the Baidu Map SDK v1 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi;

/** Route search is not rebuilt: every search answers its listener with no route (error 100). */
public class MKSearch {
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    public int setTransitPolicy(int policy) {
        return 0;
    }

    public int setDrivingPolicy(int policy) {
        return 0;
    }

    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        listener.onGetTransitRouteResult(null, 100);
        return 0;
    }

    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        listener.onGetDrivingRouteResult(null, 100);
        return 0;
    }

    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        listener.onGetWalkingRouteResult(null, 100);
        return 0;
    }
}
