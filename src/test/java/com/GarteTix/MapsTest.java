package com.GarteTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.DraroNia.AppTestBase;
import com.DraroNia.DetailActivity;
import com.DraroNia.HomePageSimple;
import com.DraroNia.R;
import com.DraroNia.run.Screens;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MapsTest extends AppTestBase {

    @After
    public void homePosition() {
        System.clearProperty("baidu.lat");
        System.clearProperty("baidu.lng");
    }

    private static ShopListNearby nearby() {
        Activity home = launch(HomePageSimple.class);
        click(home, R.id.btn_main_nearby);
        return next(ShopListNearby.class);
    }

    private static int shops(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void nearbyListsTheShopsAroundThePositionByType() {
        ShopListNearby nearby = nearby();
        ListView list = (ListView) nearby.findViewById(R.id.nearby_search_list);
        assertTrue(Screens.waitFor(() -> shops(list) == 2, 10000));
        click(nearby, R.id.shopTypeButton03);
        assertTrue(Screens.waitFor(() -> shops(list) == 1 && list.getFooterViewsCount() == 0, 10000));
        shadowOf(list).performItemClick(0);
        waitForText(next(DetailActivity.class), "渔港海鲜楼");
    }

    @Test
    public void radiusWithNoShopShowsNone() {
        System.setProperty("baidu.lat", "30.0");
        System.setProperty("baidu.lng", "110.0");
        ListView list = (ListView) nearby().findViewById(R.id.nearby_search_list);
        assertTrue(Screens.waitFor(() -> list.getFooterViewsCount() == 0, 10000));
        assertEquals(0, shops(list));
    }

    @Test
    public void mapShowsTheShopsAsMarkersWhoseBubbleOpensTheShop() {
        ShopListNearby nearby = nearby();
        click(nearby, R.id.nearby_search_map);
        ShopMapNearby map = next(ShopMapNearby.class);
        MapView view = (MapView) map.findViewById(R.id.bmapView);
        assertTrue(Screens.waitFor(() -> view.getOverlays().size() == 3, 8000));
        OverlayNearby marker = null;
        for (Overlay o : view.getOverlays()) {
            if (o instanceof OverlayNearby && ((OverlayNearby) o).shopId == 2) {
                marker = (OverlayNearby) o;
            }
        }
        assertTrue(marker.onTap(new GeoPoint(36095000, 120425000), view));
        assertEquals(View.VISIBLE, ShopMapNearby.mPopView.getVisibility());
        click(map, R.id.mappoptext);
        waitForText(next(DetailActivity.class), "渔港海鲜楼");
    }

    @Test
    public void shopOnTheMapIsCentredWithItsPopup() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("shopid", 5);
        DetailActivity detail = (DetailActivity) launch(intent);
        waitForText(detail, "山海影城");
        click(detail, R.id.btn_shopaddr);
        SellLocationActivity sell = next(SellLocationActivity.class);
        MapView view = (MapView) sell.findViewById(R.id.sellMapView);
        assertEquals(36120000, view.getMapCenter().getLatitudeE6());
        assertTrue(view.getOverlays().get(0).onTap(new GeoPoint(36120000, 120470000), view));
        assertEquals(View.VISIBLE, SellLocationActivity.mPopView.getVisibility());
        assertEquals("山海影城", text(sell, R.id.selltitletext));
    }

    @Test
    public void screensThatNothingStartsRunWithTheirExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopLocationActivity.class).putExtra("shoplocationid", 4);
        ShopLocationActivity route = (ShopLocationActivity) launch(intent);
        assertEquals("健身会所(设备维护中)", text(route, R.id.shoplocationtitle));
        click(route, R.id.walkingroute);
        LocationActivity location = (LocationActivity) launch(LocationActivity.class);
        assertTrue(((MapView) location.findViewById(R.id.bmapView)).getOverlays().size() >= 1);
    }
}
