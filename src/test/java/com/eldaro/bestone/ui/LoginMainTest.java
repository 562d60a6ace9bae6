package com.eldaro.bestone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.DraroNia.AppTestBase;
import com.DraroNia.R;
import com.DraroNia.run.Screens;
import com.cyrilix.app.AdvertiseStart;
import com.cyrilix.widget.LabelEditText;

import org.junit.Test;

public class LoginMainTest extends AppTestBase {

    static MainActivity logIn(String user, String pass, boolean remember) {
        LoginActivity login = (LoginActivity) launch(LoginActivity.class);
        ((LabelEditText) login.findViewById(R.id.edit_user)).setEditTxt(user);
        ((LabelEditText) login.findViewById(R.id.edit_pwd)).setEditTxt(pass);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_login_remember_pass)).setChecked(remember);
        click(login, R.id.btn_login);
        return next(MainActivity.class);
    }

    /** The page that shows: the one visible child of the tab container. */
    static View shown(MainActivity main) {
        android.view.ViewGroup content = (android.view.ViewGroup) main.findViewById(R.id.fl_content);
        View visible = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull("two pages show", visible);
                visible = content.getChildAt(i);
            }
        }
        return visible;
    }

    @Test
    public void loginOpensMainOnCardTabAndEachTabShows() {
        MainActivity main = logIn("13800000001", "123456", false);
        assertEquals(3, ((ListView) shown(main).findViewById(R.id.lv_data)).getCount());

        FragmentIndicator indicator = (FragmentIndicator) main.findViewById(R.id.fi_indicator);
        int[] pages = { R.id.lv_data, R.id.btn_main_icon1, R.id.lv_data1, R.id.rl_func1 };
        for (int i = 3; i >= 0; i--) {
            indicator.onClick(indicator.getChildAt(i));
            Screens.settle(100);
            assertTrue("tab " + i, shown(main).findViewById(pages[i]) != null);
        }
        indicator.onClick(indicator.getChildAt(2));
        assertTrue(Screens.waitFor(() -> ((ListView) shown(main).findViewById(R.id.lv_data1)).getCount() == 6, 8000));
    }

    @Test
    public void savedAutoLoginGoesFromSplashToMainAndBackClosesIt() {
        logIn("13800000001", "123456", true).finish();
        launch(AdvertiseStart.class);
        MainActivity main = next(MainActivity.class);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedAndWrongPasswordShowsServerMessage() {
        LoginActivity login = (LoginActivity) launch(LoginActivity.class);
        click(login, R.id.btn_login);
        waitForToast("用户名不能为空");

        ((LabelEditText) login.findViewById(R.id.edit_user)).setEditTxt("13800000001");
        ((LabelEditText) login.findViewById(R.id.edit_pwd)).setEditTxt("000000");
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        assertNull(Screens.nextIntent());
        assertTrue(!login.isFinishing());
    }
}
