package com.eldaro.bestone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.DraroNia.AppTestBase;
import com.DraroNia.R;
import com.DraroNia.run.Screens;
import com.cyrilix.beans.PhotoBean;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.update.PrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Screens that nothing in the running program starts, started directly. */
public class OtherScreensTest extends AppTestBase {

    @Test
    public void soundSwitchesAreSaved() {
        SoundActivity sound = (SoundActivity) launch(SoundActivity.class);
        ((RadioGroup) sound.findViewById(R.id.rg_sound)).check(R.id.rad_sound_close);
        ((RadioGroup) sound.findViewById(R.id.rg_shake)).check(R.id.rad_shake_open);
        assertFalse(PrefsUtils.getSoundSwitch(PreferenceManager.getDefaultSharedPreferences(sound)));
        assertTrue(PrefsUtils.getShakeSwitch(PreferenceManager.getDefaultSharedPreferences(sound)));
    }

    @Test
    public void settingRowsOpenTheirScreensAndLogoutReturnsToLogin() {
        SettingActivity setting = (SettingActivity) launch(SettingActivity.class);
        ListView rows = (ListView) setting.findViewById(R.id.lv_data);
        shadowOf(rows).performItemClick(0);
        next(SoundActivity.class);
        shadowOf(rows).performItemClick(5);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_setting_feedback_content)).setText("很好用");
        ((EditText) feedback.findViewById(R.id.et_setting_feedback_contact)).setText("13800000009");
        click(feedback, R.id.btn_commit);
        assertTrue(Screens.waitFor(feedback::isFinishing, 8000));

        click(setting, R.id.btn_logout);
        next(LoginActivity.class);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void photoGroupPagesThroughItsPhotos() {
        ArrayList<PhotoBean> photos = new ArrayList<PhotoBean>();
        photos.add(new PhotoBean(server.baseUrl() + "upload/shop1.png"));
        photos.add(new PhotoBean(server.baseUrl() + "upload/shop2.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGroupActivity.class)
                .putParcelableArrayListExtra(IntentKeys.photoGroupKey, photos).putExtra(IntentKeys.captionKey, "商户相册");
        PhotoGroupActivity group = (PhotoGroupActivity) launch(intent);
        assertEquals("1/2", ((TextView) group.findViewById(R.id.tv_page_index)).getText().toString());
        ((ViewPager) group.findViewById(R.id.vp_photo)).setCurrentItem(1);
        assertEquals("2/2", ((TextView) group.findViewById(R.id.tv_page_index)).getText().toString());
    }
}
