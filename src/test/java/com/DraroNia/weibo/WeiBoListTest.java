package com.DraroNia.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.DraroNia.AppTestBase;
import com.DraroNia.HomePageSimple;
import com.DraroNia.R;
import com.DraroNia.api.vo.WeiBoInfo;
import com.DraroNia.run.Screens;
import com.DraroNia.weibo.Activity.WeiBoListActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class WeiBoListTest extends AppTestBase {

    private static ListView timeline(int count) {
        Activity home = launch(HomePageSimple.class);
        click(home, R.id.main_microblog);
        WeiBoListActivity weibo = next(WeiBoListActivity.class);
        ListView list = (ListView) weibo.findViewById(R.id.weibolist_list);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == count, 8000));
        return list;
    }

    private static AlertDialog open(ListView list, int row) {
        shadowOf(list).performItemClick(row);
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 8000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void timelineShowsTheStatusesAndOneOpens() {
        ListView list = timeline(2);
        assertEquals("便民服务卡年底优惠活动开始了", ((WeiBoInfo) list.getAdapter().getItem(0)).getText());
        AlertDialog status = open(list, 1);
        assertEquals("便民服务", shadowOf(status).getTitle().toString());
        assertTrue(shadowOf(status).getMessage().toString().startsWith("新增办卡网点：崂山营业厅"));
    }

    @Test
    public void repostAppearsInTheList() {
        ListView list = timeline(2);
        open(list, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == 3, 8000));
        assertTrue(((WeiBoInfo) list.getAdapter().getItem(0)).getText().endsWith("//便民服务卡年底优惠活动开始了"));
    }

    @Test
    public void repostThatTheApiRefusesIsNoSuccess() {
        AlertDialog status = open(timeline(2), 0);
        server.setStatuses(new JsonArray());
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("解析数据包错误");
    }

    @Test
    public void emptyTimelineShowsAnEmptyList() {
        server.setStatuses(new JsonArray());
        ListView list = timeline(0);
        Screens.settle(300);
        assertEquals(0, list.getAdapter().getCount());
    }
}
