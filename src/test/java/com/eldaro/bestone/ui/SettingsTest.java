package com.eldaro.bestone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.DraroNia.AppTestBase;
import com.DraroNia.R;
import com.DraroNia.run.Screens;
import com.cyrilix.widget.LabelEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class SettingsTest extends AppTestBase {

    private MainActivity main;

    private void openSettings() {
        main = LoginMainTest.logIn("13800000001", "123456", false);
        FragmentIndicator indicator = (FragmentIndicator) main.findViewById(R.id.fi_indicator);
        indicator.onClick(indicator.getChildAt(3));
        Screens.settle(100);
    }

    /** Waits until the newest dialog shows the message. */
    private static void waitForDialog(String message) {
        assertTrue("no dialog: " + message, Screens.waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
        }, 15000));
    }

    @Test
    public void eachSettingsRowOpensItsScreen() {
        openSettings();
        click(main, R.id.rl_func1);
        waitForText(next(AboutActivity.class), "2.1");
        click(main, R.id.rl_func2);
        next(ActIng.class);
        click(main, R.id.rl_func4);
        next(Act2DCode.class);
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloadsTheFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.setVersion("2.2");
        openSettings();
        click(main, R.id.rl_func3);
        waitForDialog("云帆客户端有新版本了，是否要升级？");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        assertTrue(Screens.waitFor(() -> (install[0] = Screens.nextIntent()) != null, 8000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new java.io.File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void sameVersionSaysCurrentAndFailedCheckSaysSo() {
        openSettings();
        click(main, R.id.rl_func3);
        waitForDialog("您当前已经是最新版本");
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        server.setFailing(true);
        click(main, R.id.rl_func3);
        waitForDialog("无法获取版本更新信息");
    }

    @Test
    public void forgotPasswordSendsTheResetAndEmptyUserIsRefused() {
        LoginActivity login = (LoginActivity) launch(LoginActivity.class);
        click(login, R.id.tv_forgetpass);
        ResetPwdActivity reset = next(ResetPwdActivity.class);
        click(reset, R.id.btn_reset);
        waitForToast("用户名不能为空");
        ((LabelEditText) reset.findViewById(R.id.edit_user)).setEditTxt("13800000001");
        click(reset, R.id.btn_reset);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("新密码已发送到您的手机");
    }
}
