package com.cyrilix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ViewFlipper;

import com.DraroNia.AppTestBase;
import com.DraroNia.R;
import com.DraroNia.run.Screens;
import com.eldaro.bestone.ui.LoginActivity;

import org.junit.Test;

public class BestoneStartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsGuideThenLoginAndLaterLaunchSkipsGuide() {
        Activity guide = launch(AppGuide.class);
        assertEquals(3, ((ViewFlipper) guide.findViewById(R.id.viewFlipper)).getChildCount());
        click(guide, R.id.btn_enter);
        next(AdvertiseStart.class);
        LoginActivity login = next(LoginActivity.class);
        String screen = Screens.describe(login);
        assertTrue(screen, screen.contains("用户名") && screen.contains("密码") && screen.contains("自动登录"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_forgetpass).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_register).getVisibility());

        launch(AppGuide.class);
        next(AdvertiseStart.class);
        next(LoginActivity.class);
    }
}
