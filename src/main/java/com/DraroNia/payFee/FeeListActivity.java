package com.DraroNia.payFee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.DraroNia.R;
import com.DraroNia.user.LoginActivity;

/**
 * The fee types; one opens its query. Without a login it asks to log in first.
 */
public class FeeListActivity extends Activity {
	private static final String[] FEE_TYPES = { "unicom", "telecom", "power", "pic", "pinc", "qdtv" };
	private static final String[] FEE_NAMES = { "山东联通", "山东电信", "青岛电力", "公用事业便民卡", "公用事业非卡", "青岛有线" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String token = getSharedPreferences("bestone_user", MODE_PRIVATE).getString("bestone_userToken", "");
		if (token.equals("")) {
			Intent intentLogin = new Intent(this, LoginActivity.class);
			intentLogin.putExtra("loginType", "feeQuery");
			startActivity(intentLogin);
			finish();
			return;
		}
		setContentView(R.layout.feelist);
		ListView list = (ListView) findViewById(R.id.feelist_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.area_and_type_listitem, FEE_NAMES));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FeeListActivity.this, FeeQueryActivity.class);
				intent.putExtra("feeType", FEE_TYPES[position]);
				startActivity(intent);
			}
		});
		findViewById(R.id.feelist_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
