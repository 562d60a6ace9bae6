package com.DraroNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.GridView;

import com.DraroNia.msg.MessageActivity;
import com.DraroNia.run.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class DraroNiaStartTest extends AppTestBase {

    @Test
    public void splashChecksTheVersionAndOpensTheHomePage() {
        launch(SplashActivity.class);
        offTheMainThread("api/getVersionName", () -> next(MainActivity.class));
        HomePageSimple home = offTheMainThread("api/getMessageInfo", () -> next(HomePageSimple.class));
        assertEquals(6, ((GridView) home.findViewById(R.id.my_grid_simple)).getAdapter().getCount());
        String screen = Screens.describe(home);
        assertTrue(screen, screen.contains("商户搜索") && screen.contains("官方微博") && screen.contains("更多"));
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseConfirmDownloads() {
        server.setVersion("2.2");
        launch(MainActivity.class);
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 8000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本号2.2", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        assertTrue(Screens.waitFor(() -> (install[0] = Screens.nextIntent()) != null, 8000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new java.io.File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void offlineOpensTheSettingsWithAToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        launch(MainActivity.class);
        assertEquals(Settings.ACTION_SETTINGS, Screens.nextIntent().getAction());
        waitForToast("没有连网");
    }

    @Test
    public void newerMessageRaisesTheNotificationThatOpensIt() throws Exception {
        Activity home = launch(HomePageSimple.class);
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences prefs = home.getSharedPreferences("bestone_user", Context.MODE_PRIVATE);
        assertTrue(Screens.waitFor(() -> shadowOf(nm).getNotification(0) != null
                && prefs.getString("bestone_msgUrl", "").length() > 0, 8000));
        Notification notification = shadowOf(nm).getNotification(0);
        assertEquals("年底商户优惠活动开始了", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        waitForText(launch(open), "http://msg.example/2");
    }

    @Test
    public void backOnTheHomePageAsksToQuit() {
        Activity home = launch(HomePageSimple.class);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定要退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
