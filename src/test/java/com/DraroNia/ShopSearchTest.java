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
import android.widget.TextView;

import com.DraroNia.run.Screens;
import com.google.gson.JsonObject;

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
        ListView rows = (ListView) list.findViewById(listId);
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getCount() > row, 8000));
        shadowOf(rows).performItemClick(row);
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

        DetailActivity detail = offTheMainThread("api/getShopInfo", () -> next(DetailActivity.class));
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
        ResultRevisedActivity result = offTheMainThread("api/", () -> next(ResultRevisedActivity.class));
        shadowOf(rows(result, R.id.resultlist, 2)).performItemClick(1);
        waitForText(next(DetailActivity.class), "老街饺子馆");
    }

    @Test
    public void oldResultListOpensTheShopOfTheRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("shoptype", "04");
        ResultActivity result = (ResultActivity) offTheMainThread("api/", () -> launch(intent));
        shadowOf(rows(result, R.id.resultlist, 1)).performItemClick(0);
        waitForText(next(DetailActivity.class), "山海影城");
    }

    @Test
    public void cardSellersOpenTheirDetail() {
        Activity home = launch(HomePageSimple.class);
        click(home, R.id.btn_main_sell);
        CardApplyActivity sellers = offTheMainThread("api/getCardSellList", () -> next(CardApplyActivity.class));
        ListView list = (ListView) sellers.findViewById(R.id.addrlist);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == 2, 8000));
        shadowOf(list).performItemClick(1);
        AddrDetailActivity detail = offTheMainThread("api/getCardSelling", () -> next(AddrDetailActivity.class));
        waitForText(detail, "崂山营业厅");
        assertTrue(Screens.describe(detail).contains("崂山路8号"));

        launch(new Intent(RuntimeEnvironment.getApplication(), AddrDetailActivity.class).putExtra("orderid", 9));
        waitForToast("解析数据包错误");
    }

    @Test
    public void searchAsksForEachPageOnce() {
        addCopies(2, 8);
        server.hold("&pageIndex=2&");
        SearchActivity search = (SearchActivity) launch(SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("渔港");
        click(search, R.id.search_btn);
        SearchResultActivity result = next(SearchResultActivity.class);
        ListView list = rows(result, R.id.search_result_list, 7);
        // resting at the bottom while the next page loads: onScroll comes again and again
        shadowOf(list).getOnScrollListener().onScroll(list, 0, 8, 8);
        shadowOf(list).getOnScrollListener().onScroll(list, 0, 8, 8);
        Screens.settle(300);
        server.release();
        assertTrue(Screens.waitFor(() -> list.getFooterViewsCount() == 0, 10000));
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("two pages, each asked for once", 2, server.requests("api/getShopDecList.action"));
    }

    @Test
    public void shopWithoutDescriptionShowsNone() {
        server.editShops(data -> data.getAsJsonArray("shops").get(2).getAsJsonObject().remove("shopContext"));
        waitForText(launch(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("shopid", 3)), "暂无");
    }

    @Test
    public void areasOfTheSameNameKeepTheirOwnIds() {
        JsonObject area = new JsonObject();
        area.addProperty("id", 9);
        area.addProperty("fid", 0);
        area.addProperty("areaName", "市南");
        server.editShops(data -> data.getAsJsonArray("areas").add(area));
        SearchActivity search = (SearchActivity) launch(SearchActivity.class);
        click(search, R.id.shoparea_click);
        AreaListActivity areas = offTheMainThread("api/getAreaList", () -> next(AreaListActivity.class));
        ListView list = (ListView) areas.findViewById(R.id.shoparealist);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == 5, 8000));
        shadowOf(list).performItemClick(4);
        assertEquals(9, shadowOf(areas).getResultIntent().getIntExtra("shopareaid", 0));
    }

    @Test
    public void resultPagesArriveOnceEachAndInOrder() {
        addCopies(2, 13);
        server.hold("&pageIndex=2&");
        HomePageSimple home = (HomePageSimple) launch(HomePageSimple.class);
        shadowOf((GridView) home.findViewById(R.id.my_grid_simple)).performItemClick(1);
        ResultRevisedActivity result = next(ResultRevisedActivity.class);
        ListView list = rows(result, R.id.resultlist, 7);
        // the last row is bound again while the next page is on its way
        list.getAdapter().getView(6, null, list);
        list.getAdapter().getView(6, null, list);
        Screens.settle(300);
        server.release();
        assertTrue(Screens.waitFor(() -> {
            list.setSelection(list.getAdapter().getCount() - 1);
            return list.getFooterViewsCount() == 0;
        }, 30000));
        java.util.Set<String> names = new java.util.HashSet<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.shopname)).getText().toString());
        }
        assertEquals("each shop once", 15, names.size());
        assertEquals("three pages, each asked for once", 3, server.requests("api/getShopDecList.action"));
    }

    @Test
    public void oldResultListShowsEveryPage() {
        addCopies(5, 7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("shoptype", "04");
        ListView list = (ListView) launch(intent).findViewById(R.id.resultlist);
        assertTrue("the first page shows", Screens.waitFor(() -> list.getCount() - list.getFooterViewsCount() == 6, 8000));
        assertTrue(Screens.waitFor(() -> {
            list.setSelection(list.getAdapter().getCount() - 1);
            return list.getCount() - list.getFooterViewsCount() == 8;
        }, 15000));
    }

}
