/*
 * Signs a user in: the login button copies the typed name and password into fields, saves the name
 * and starts LoginTask on a new thread, which calls ApiAction.checkLogin and posts a result code
 * to loginHandler. LoginTask reads the fields the click handler wrote, so the handler must set
 * them before the thread starts. On success the returned token is stored under "bestone_userToken"
 * in the "bestone_user" preferences, and the loginType extra picks the next screen.
 */
package com.DraroNia.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.DraroNia.HomePageSimple;
import com.DraroNia.MoreInfoActivity;
import com.DraroNia.R;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.UserInfoResponse;
import com.DraroNia.payFee.FeeListActivity;
import com.DraroNia.payFee.PayFeeListActivity;
import com.bestone.util.Md5Class;

public class LoginActivity extends Activity {
	
	private EditText userNameText;
	
	private EditText userPassText;
	
	private SharedPreferences pref;
	
	private String userName;
	
	private String userPass;
	
	/**
	 * Taken from the starting intent's "loginType" extra; it is null when the caller sets none,
	 * and LoginTask handles that like any unknown value.
	 */
	private String loginType;
	
	private ProgressDialog proDialog;
	
	/**
	 * Built as a field, so it is bound to the main thread's looper; LoginTask posts here because
	 * the toast and the dialog must be touched on the UI thread.
	 */
	Handler loginHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			// proDialog is still null until the first click.
			if(proDialog != null){
				proDialog.dismiss();
			}
			switch (msg.what) {
			
			case 1:
				Toast.makeText(LoginActivity.this, "登陆失败,请输入正确的用户名和密码!", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(LoginActivity.this, "登录成功!", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(LoginActivity.this, "登陆失败!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userlogin);
		Intent intentLogin = getIntent();
		pref = getSharedPreferences("bestone_user", MODE_PRIVATE);
		loginType = intentLogin.getStringExtra("loginType");
		
		userNameText = (EditText) findViewById(R.id.login_edit_account);
		userPassText = (EditText) findViewById(R.id.login_edit_pwd);
		// Pre-fills the name saved by an earlier attempt or by RegisterActivity.
		userNameText.setText(pref.getString("bestone_userName",""));
		//根据名称查找登录
		Button loginBut = (Button) findViewById(R.id.login_btn_login);
		loginBut.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				userName = userNameText.getText().toString();
				userPass = userPassText.getText().toString();
				// The name is stored before the result is known, so a failed attempt still
				// pre-fills it next time.
				pref.edit().putString("bestone_userName", userName).commit();
				System.out.println(userName);
				// The dialog is cancelable; cancelling it hides the dialog, but LoginTask keeps
				// running.
				proDialog = ProgressDialog.show(LoginActivity.this,"通讯中..","通讯中..请稍后....", true, true);
				Thread loginThread = new Thread(new LoginTask());
				loginThread.start();
			}
		});
		Button regBut = (Button) findViewById(R.id.userLoginReg_button);
		regBut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LoginActivity.this.finish();
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, RegisterActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		Button back = (Button) findViewById(R.id.userlogin_back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LoginActivity.this.finish();
			}
		});
		Button home = (Button) findViewById(R.id.userlogin_home);
		home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LoginActivity.this.finish();
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, HomePageSimple.class);	
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}
	
	class LoginTask implements Runnable {
		@Override
		public void run() {
			// This is a blocking call on the worker thread, and the password is sent as
			// Md5Class.getMd5(userPass) rather than as typed.
			UserInfoResponse response = ApiAction.checkLogin(userName, Md5Class.getMd5(userPass));
			if(response.isState()) {
				if(response.getUserInfo() != null) {
					// The token is committed before the next screen starts, so UserInfoActivity,
					// which reads "bestone_userToken", finds it.
					pref.edit().putString("bestone_userToken", response.getUserInfo().getToken()).commit();
					Intent intent = new Intent();
					// Example: "payFeeList" opens PayFeeListActivity, while "MoreInfo" (as
					// RegisterActivity sends) or a missing extra falls through to
					// MoreInfoActivity.
					if("feeQuery".equals(loginType)) {
						intent.setClass(LoginActivity.this, FeeListActivity.class);
					} else if ("payFeeList".equals(loginType)) {
						intent.setClass(LoginActivity.this, PayFeeListActivity.class);
					}else {
						intent.setClass(LoginActivity.this, MoreInfoActivity.class);
					}
					startActivity(intent);
					Message message = new Message();
					message.what = 2;	//登录成功
					loginHandler.sendMessage(message);
					// Finishing after the next screen starts takes login off the back stack.
					LoginActivity.this.finish();
				} else {
					// A successful state with no user info is reported the same way as a wrong
					// name or password.
					Message message = new Message();
					message.what = 1;	//用户名或密码错误
					loginHandler.sendMessage(message);
				}
			} else {
				Message message = new Message();
				message.what = 1;	//用户名或密码错误
				loginHandler.sendMessage(message);
			}
				
		}
	}
}
