package com.eldaro.bestone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.DraroNia.AppTestBase;
import com.DraroNia.R;
import com.DraroNia.run.Screens;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.cyrilix.widget.ExpandTabView;
import com.cyrilix.widget.ViewChoice;

import org.junit.Test;

public class StoreTest extends AppTestBase {

    private MainActivity main;

    private ListView openStore() {
        main = LoginMainTest.logIn("13800000001", "123456", false);
        FragmentIndicator indicator = (FragmentIndicator) main.findViewById(R.id.fi_indicator);
        indicator.onClick(indicator.getChildAt(2));
        Screens.settle(100);
        ListView shops = (ListView) LoginMainTest.shown(main).findViewById(R.id.lv_data1);
        assertTrue(Screens.waitFor(() -> shops.getCount() == 6, 8000));
        return shops;
    }

    /** Opens a drop-down of the filter bar (0 type, 1 area) and picks a row. */
    private void choose(int tab, int row) {
        ExpandTabView bar = (ExpandTabView) LoginMainTest.shown(main).findViewById(R.id.etv_choice);
        bar.getChildAt(tab * 2).performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewChoice choice = (ViewChoice) ((ViewGroup) popup.getContentView()).getChildAt(0);
        choice.getAdapter().getView(row, null, choice).performClick();
    }

    @Test
    public void areaAndTypeNarrowTheListAndNoMatchEmptiesIt() {
        ListView shops = openStore();
        choose(0, 2);
        assertTrue(Screens.waitFor(() -> shops.getCount() == 2, 8000));
        assertEquals("餐饮美食∨", ((ExpandTabView) LoginMainTest.shown(main).findViewById(R.id.etv_choice)).getTabText(0));
        choose(1, 1);
        assertTrue(Screens.waitFor(() -> shops.getCount() == 1, 8000));
        choose(0, 6);
        assertTrue(Screens.waitFor(() -> shops.getCount() == 0, 8000));
    }

    @Test
    public void shopWithoutDescriptionOpens() {
        server.editShops(data -> {
            data.getAsJsonArray("shops").get(0).getAsJsonObject().remove("shopDec");
            data.getAsJsonArray("shops").get(0).getAsJsonObject().remove("shopContext");
        });
        shadowOf(openStore()).performItemClick(0);
        waitForText(next(ActShopDetail.class), "香港中路10号");
    }

    @Test
    public void shopOpensItsDetailWithMapAndCall() {
        ListView shops = openStore();
        shadowOf(shops).performItemClick(0);
        ActShopDetail detail = next(ActShopDetail.class);
        waitForText(detail, "海岸百货");
        String screen = Screens.describe(detail);
        assertTrue(screen, screen.contains("香港中路10号") && screen.contains("0532-80000001") && screen.contains("持卡九折"));

        click(detail, R.id.btn_call);
        Intent call = Screens.nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0532-80000001", call.getDataString());

        click(detail, R.id.btn_map);
        MapActivity map = next(MapActivity.class);
        MapView mapView = (MapView) map.findViewById(R.id.bmapView);
        Marker marker = (Marker) mapView.getMap().getOverlays().get(0);
        assertEquals("海岸百货", marker.getTitle());
        assertEquals(36.0937, marker.getPosition().latitude, 1e-6);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_description).getVisibility());
    }
}
