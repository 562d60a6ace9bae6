/*
 * Shows two on/off radio groups, for message sound and for shake. Each choice is saved to default
 * shared preferences through PrefsUtils and mirrored in a GlobalState flag, and that flag also
 * sets the initial selection.
 */
package com.eldaro.bestone.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.DraroNia.R;
import com.cyrilix.config.GlobalState;
import com.cyrilix.update.PrefsUtils;

public class SoundActivity extends BaseActivity {
	private RadioButton rbSoundOpen, rbSoundClose;
	private RadioButton rbShakeOpen, rbShakeClose;
	private RadioGroup rgSound, rgShake;

	private void initViews() {
		((TextView) findViewById(R.id.tv_action_bar_title)).setText("消息提示音");
		rbSoundOpen = (RadioButton) findViewById(R.id.rad_sound_open);
		rbSoundClose = (RadioButton) findViewById(R.id.rad_sound_close);
		rbShakeOpen = (RadioButton) findViewById(R.id.rad_shake_open);
		rbShakeClose = (RadioButton) findViewById(R.id.rad_shake_close);
		rgSound = (RadioGroup) findViewById(R.id.rg_sound);
		rgShake = (RadioGroup) findViewById(R.id.rg_shake);
		rgSound.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(SoundActivity.this);
				// Any id other than the open button counts as off, including -1 when the group is
				// cleared. The sound choice is mirrored in GlobalState.isLogin, which is also the
				// flag the initial selection below reads.
				if (checkedId == R.id.rad_sound_open) {
					PrefsUtils.saveSoundSwitch(sp, true);
					GlobalState.isLogin = true;
				} else {
					PrefsUtils.saveSoundSwitch(sp, false);
					GlobalState.isLogin = false;
				}
			}
		});
		rgShake.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(SoundActivity.this);
				// Same rule as the sound group, with the shake choice mirrored in
				// GlobalState.isNotify.
				if (checkedId == R.id.rad_shake_open) {
					PrefsUtils.saveShakeSwitch(sp, true);
					GlobalState.isNotify = true;
				} else {
					PrefsUtils.saveShakeSwitch(sp, false);
					GlobalState.isNotify = false;
				}
			}
		});
		// The listeners are already attached, so checking a button here can fire them and write
		// the current flag back to preferences unchanged.
		if (GlobalState.isLogin)
			rbSoundOpen.setChecked(true);
		else
			rbSoundClose.setChecked(true);
		
		if (GlobalState.isNotify)
			rbShakeOpen.setChecked(true);
		else
			rbShakeClose.setChecked(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_sound);
		initViews();
	}
}
