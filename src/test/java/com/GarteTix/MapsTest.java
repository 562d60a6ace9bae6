package com.GarteTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.DraroNia.AppTestBase;
import com.DraroNia.DetailActivity;
import com.DraroNia.HomePageSimple;
import com.DraroNia.R;
import com.DraroNia.api.vo.MapInfo;
import com.DraroNia.run.Screens;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
    public void nearbyPagesOnceAndACategoryChangeDropsTheReplyBefore() {
        addCopies(2, 8);
        server.hold("&pageIndex=2&");
        ShopListNearby nearby = nearby();
        ListView list = (ListView) nearby.findViewById(R.id.nearby_search_list);
        assertTrue(Screens.waitFor(() -> shops(list) == 7, 10000));
        // the last row is bound again while the next page is on its way
        list.getAdapter().getView(6, null, list);
        list.getAdapter().getView(6, null, list);
        Screens.settle(300);
        server.release();
        assertTrue(Screens.waitFor(() -> {
            list.setSelection(list.getAdapter().getCount() - 1);
            return shops(list) == 10 && list.getFooterViewsCount() == 0;
        }, 15000));
        assertEquals("two pages, each asked for once", 2, server.requests("api/getShopDecList.action"));

        click(nearby, R.id.shopTypeButton01);
        assertTrue(Screens.waitFor(() -> shops(list) == 7, 8000));
        server.hold("&t=02&");
        click(nearby, R.id.shopTypeButton03);
        Screens.settle(200);
        click(nearby, R.id.shopTypeButton02);
        assertTrue(Screens.waitFor(() -> shops(list) == 1, 8000));
        server.release();
        Screens.settle(2500);
        assertEquals("the reply for the category before stays out", 1, shops(list));
    }

    @Test
    public void mapScreenOutlivesTheManagerThatAnotherEndedAndOnlyBackClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMapNearby.class).putExtra("MapInfo", position());
        ActivityController<ShopMapNearby> map = Robolectric.buildActivity(ShopMapNearby.class, intent).setup();
        map.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(map.get().isFinishing());
        click(launch(intent), R.id.nearby_back);
        map.pause().resume();
        assertNotNull(((MapApiInit) RuntimeEnvironment.getApplication()).mBMapMan);
        Screens.settle(500);
    }

    @Test
    public void screensTakeTheirLocationListenersAlong() throws Exception {
        Object manager = ((MapApiInit) RuntimeEnvironment.getApplication()).mBMapMan.getLocationManager();
        Field field = manager.getClass().getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(manager);
        int before = listeners.size();
        Class<?>[] screens = { HomePageSimple.class, ShopListNearby.class, ShopMapNearby.class, LocationActivity.class };
        for (Class<?> screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("MapInfo", position());
            Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().destroy();
        }
        assertEquals(before, listeners.size());
        Screens.settle(1500);
    }

    private static MapInfo position() {
        MapInfo info = new MapInfo();
        info.setShoptype("");
        info.setLat(36.093705);
        info.setLng(120.423288);
        return info;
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
        ShopMapNearby map = offTheMainThread("api/getShopDecList", () -> next(ShopMapNearby.class));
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
