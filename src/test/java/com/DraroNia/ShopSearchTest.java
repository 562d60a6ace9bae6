package com.DraroNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.DraroNia.run.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopSearchTest extends AppTestBase {

    @Before
    public void gpsOn() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Picks a row of a list screen opened for a result and hands the result back. */
    private static void pick(Activity caller, Class<? extends Activity> listScreen, int listId, int row) {
        Activity list = next(listScreen);
        Intent request = list.getIntent();
        shadowOf((ListView) list.findViewById(listId)).performItemClick(row);
        shadowOf(caller).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private static ListView rows(Activity a, int id, int count) {
        ListView list = (ListView) a.findViewById(id);
        assertTrue("rows: " + list.getAdapter().getCount(), Screens.waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == count, 10000));
        return list;
    }

    @Test
    public void searchByNameAreaAndTypeOpensTheShopAndItsPhone() {
        Activity home = launch(HomePageSimple.class);
        click(home, R.id.btn_main_search);
        SearchActivity search = next(SearchActivity.class);
        click(search, R.id.shoparea_click);
        pick(search, AreaListActivity.class, R.id.shoparealist, 1);
        click(search, R.id.shoptype_click);
        pick(search, ShopTypeListActivity.class, R.id.shoptypelist, 2);
        assertEquals("市南", text(search, R.id.search_shopareaname));
        ((EditText) search.findViewById(R.id.search_edittext)).setText("渔港");
        click(search, R.id.search_btn);
        SearchResultActivity result = next(SearchResultActivity.class);
        shadowOf(rows(result, R.id.search_result_list, 1)).performItemClick(0);

        DetailActivity detail = next(DetailActivity.class);
        waitForText(detail, "渔港海鲜楼");
        assertTrue(Screens.describe(detail).contains("东海西路5号"));
        click(detail, R.id.btn_shoptel);
        TelPopupWindow tel = next(TelPopupWindow.class);
        click(tel, R.id.btn_tel);
        Intent dial = Screens.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:053280000002", dial.getDataString());
    }

    @Test
    public void emptySearchEndsWithoutAskingForMorePages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity search = (SearchActivity) launch(intent);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("没有这家店");
        click(search, R.id.search_btn);
        SearchResultActivity result = next(SearchResultActivity.class);
        ListView list = (ListView) result.findViewById(R.id.search_result_list);
        assertTrue(Screens.waitFor(() -> list.getFooterViewsCount() == 0, 10000));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void gridTileListsTheTypeByArea() {
        HomePageSimple home = (HomePageSimple) launch(HomePageSimple.class);
        GridView grid = (GridView) home.findViewById(R.id.my_grid_simple);
        shadowOf(grid).performItemClick(1);
        ResultRevisedActivity result = next(ResultRevisedActivity.class);
        shadowOf(rows(result, R.id.resultlist, 2)).performItemClick(1);
        waitForText(next(DetailActivity.class), "老街饺子馆");
    }

    @Test
    public void oldResultListOpensTheShopOfTheRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("shoptype", "04");
        ResultActivity result = (ResultActivity) launch(intent);
        shadowOf(rows(result, R.id.resultlist, 1)).performItemClick(0);
        waitForText(next(DetailActivity.class), "山海影城");
    }

    @Test
    public void cardSellersOpenTheirDetail() {
        Activity home = launch(HomePageSimple.class);
        click(home, R.id.btn_main_sell);
        CardApplyActivity sellers = next(CardApplyActivity.class);
        ListView list = (ListView) sellers.findViewById(R.id.addrlist);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == 2, 8000));
        shadowOf(list).performItemClick(1);
        AddrDetailActivity detail = next(AddrDetailActivity.class);
        waitForText(detail, "崂山营业厅");
        assertTrue(Screens.describe(detail).contains("崂山路8号"));
    }
}
