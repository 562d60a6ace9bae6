/*
 * Shows the signed-in user's account, name, phone and last login time, fetched from
 * ApiAction.getUserInfoByToken with the token LoginActivity saved under "bestone_userToken". When
 * no token is stored it is read as "", and if the lookup fails for that or any other reason,
 * LoginActivity is opened on top of this screen. The labels then stay as the layout defines them.
 */
package com.DraroNia.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.DraroNia.HomePageSimple;
import com.DraroNia.R;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.UserInfoResponse;

public class UserInfoActivity extends Activity {
	
	private TextView loginNameText;
	
	private TextView userNameText;
	
	private TextView userTelText;
	
	private TextView lastLoginText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userinfo);
		SharedPreferences pref = getSharedPreferences("bestone_user", MODE_PRIVATE);
		String token = pref.getString("bestone_userToken", "");
		loginNameText = (TextView) findViewById(R.id.userinfo_loginName);
		userNameText = (TextView) findViewById(R.id.userinfo_userName);
		userTelText = (TextView) findViewById(R.id.userinfo_userTel);
		lastLoginText = (TextView) findViewById(R.id.userinfo_lastLogin);
		// Called directly in onCreate, so the text views are filled only after this call returns.
		UserInfoResponse response = ApiAction.getUserInfoByToken(token);
		if(response != null && response.isState() && response.getUserInfo() != null) {
			loginNameText.setText("账户：" + response.getUserInfo().getLoginName());
			userNameText.setText("姓名：" + response.getUserInfo().getUserName());
			userTelText.setText("电话：" + response.getUserInfo().getUserTel());
			lastLoginText.setText("上次登录：" + response.getUserInfo().getLastLogin());
		} else {
			// No loginType extra is set, so a successful login from here goes on to
			// MoreInfoActivity rather than back to this screen.
			Intent intent = new Intent();
			intent.setClass(UserInfoActivity.this, LoginActivity.class);
			startActivity(intent);
		}
		
		Button back = (Button) findViewById(R.id.userinfo_back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserInfoActivity.this.finish();
			}
		});
		Button home = (Button) findViewById(R.id.userinfo_home);
		home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserInfoActivity.this.finish();
				// CLEAR_TOP reuses an existing HomePageSimple in the task and closes the
				// activities above it.
				Intent intent = new Intent();
				intent.setClass(UserInfoActivity.this, HomePageSimple.class);	
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}
}
