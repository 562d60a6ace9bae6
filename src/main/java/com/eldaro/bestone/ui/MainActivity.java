package com.eldaro.bestone.ui;

import java.util.ArrayList;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.DraroNia.R;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.update.SessionManager;
import com.kingter.common.utils.AppManager;

/**
 * The main screen: four tabs (card, payment, store, settings) under the bottom indicator.
 */
public class MainActivity extends FragmentActivity implements FragmentIndicator.OnIndicateListener {

	private Fragment[] fragments;
	private int current;
	ArrayList<String> cityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_app_main);

		fragments = new Fragment[] { new FragmentDraroNia(), new FragmentPayment(), new FragmentStore(),
				new FragmentSetting() };
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			transaction.add(R.id.fl_content, fragments[i]);
			if (i != current) {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commit();
		((FragmentIndicator) findViewById(R.id.fi_indicator)).setOnIndicateListener(this);

		cityList = getIntent().getStringArrayListExtra(IntentKeys.cityListKey);
		if (getIntent().getIntExtra(IntentKeys.updateKey, 0) == 1) {
			SessionManager.getInstance().checkUpdate(this, false);
		}
	}

	@Override
	public void onIndicate(View v, int which) {
		getSupportFragmentManager().beginTransaction().hide(fragments[current]).show(fragments[which]).commit();
		current = which;
	}

	@Override
	public void onBackPressed() {
		((FragmentInterface) fragments[current]).onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}
}
