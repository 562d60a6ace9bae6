/*
 * Registers an account: the button handler trims four inputs, rejects an empty login name,
 * password or phone with a toast, and otherwise starts RegisterTask on a worker thread.
 * RegisterTask asks ApiAction.checkUser whether the name is acceptable, calls ApiAction.register,
 * and reports through regHandler. On success the returned login name is stored under
 * "bestone_userName" in the "bestone_user" preferences, where LoginActivity pre-fills its account
 * box from it, and LoginActivity replaces this screen.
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
import com.DraroNia.R;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.ClassResponse;
import com.DraroNia.api.response.RegisterResponse;
import com.bestone.util.Md5Class;

public class RegisterActivity extends Activity {
	
	private EditText loginNameText;

	private EditText loginPassText;
	
	private EditText userNameText;
	
	private EditText userTelText;
	
	private String loginName;

	private String loginPass;
	
	private String userName;
	
	private String userTel;
	
	/**
	 * Holds the server's error text for code 5; RegisterTask writes it before sending the message,
	 * so the handler reads the value for that attempt.
	 */
	private String regMsg;
	
	private SharedPreferences pref;
	
	private ProgressDialog proDialog;
	
	/**
	 * Runs on the main thread: codes 1 to 3 come from the click handler's field checks, and codes
	 * 4 to 6 come from RegisterTask.
	 */
	Handler regHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			// Validation failures arrive here without any dialog having been shown, so proDialog
			// may still be null.
			if(proDialog != null){
				proDialog.dismiss();
			}
			switch (msg.what) {
			
			case 1:
				Toast.makeText(RegisterActivity.this, "登录名不能为空!", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(RegisterActivity.this, "登录密码不能为空!", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(RegisterActivity.this, "电话不能为空!", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(RegisterActivity.this, "用户名重复或非法!", Toast.LENGTH_SHORT).show();
				break;
			case 5:
				Toast.makeText(RegisterActivity.this, "注册失败!" + regMsg, Toast.LENGTH_SHORT).show();
				break;
			case 6:
				Toast.makeText(RegisterActivity.this, "注册成功!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);
		Button butReg = (Button) findViewById(R.id.userreg_button);
		
		loginNameText = (EditText) findViewById(R.id.reg_edit_account);
		loginPassText = (EditText) findViewById(R.id.reg_edit_pwd);
		userNameText = (EditText) findViewById(R.id.reg_edit_userName);
		userTelText = (EditText) findViewById(R.id.reg_edit_userTel);
		
		butReg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Values are trimmed, so an entry of only spaces counts as empty in the checks
				// below.
				loginName = loginNameText.getText().toString().trim();
				loginPass = loginPassText.getText().toString().trim();
				userName = userNameText.getText().toString().trim();
				userTel = userTelText.getText().toString().trim();
				Message message = new Message();
				// The checks run in order and report only the first gap; the user name field is
				// optional and may be empty.
				if(loginName.equals("")) {
					message.what = 1;
					regHandler.sendMessage(message);
				}else if(loginPass.equals("")) {
					message.what = 2;
					regHandler.sendMessage(message);
				}else if(userTel.equals("")) {
					message.what = 3;
					regHandler.sendMessage(message);
				}else {
					// The dialog is shown only when a network attempt starts, and regHandler
					// dismisses it on codes 4 to 6.
					proDialog = ProgressDialog.show(RegisterActivity.this,"通讯中..","通讯中..请稍后....", true, true);
					Thread regThread = new Thread(new RegisterTask());
					regThread.start();
				}
			}
		});
		
		Button back = (Button) findViewById(R.id.userreg_back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RegisterActivity.this.finish();
			}
		});
		Button home = (Button) findViewById(R.id.userreg_home);
		home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RegisterActivity.this.finish();
				Intent intent = new Intent();
				intent.setClass(RegisterActivity.this, HomePageSimple.class);	
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Returns true when the service accepts the name; RegisterTask treats false as a taken or
	 * invalid name.
	 */
	private boolean checkLoginName(String loginName) {
		ClassResponse response = ApiAction.checkUser(loginName);
		return response.isState();
	}
	class RegisterTask implements Runnable {
		@Override
		public void run() {
			Message message = new Message();
			// Example: if the service rejects the name, checkLoginName returns false, code 4 is
			// sent and register is never called.
			if (loginName.equals(null)||loginName.equals("")
					||!checkLoginName(loginName)) {
				message.what = 4;	//用户名重复或非法
				regHandler.sendMessage(message);
			} else {
				RegisterResponse response  = ApiAction.register(loginName, Md5Class.getMd5(loginPass), userName, userTel);
				if(response != null && response.isState()){
					// Opens the same preference file that LoginActivity reads, and stores the name
					// the server returned rather than the typed one.
					pref = getSharedPreferences("bestone_user", MODE_PRIVATE);
					pref.edit().putString("bestone_userName", response.getLoginName()).commit();
					Intent intent = new Intent();
					// "MoreInfo" matches neither case in LoginTask, so after signing in the user
					// lands on MoreInfoActivity.
					intent.putExtra("loginType", "MoreInfo");
					intent.setClass(RegisterActivity.this, LoginActivity.class);
					startActivity(intent);
					message.what = 6;	//注册成功
					regHandler.sendMessage(message);
					RegisterActivity.this.finish();
				}else {
					message.what = 5;	//注册失败
					// A null response leaves an empty suffix on the failure toast.
					regMsg = response != null ? response.getErr() : "";
					regHandler.sendMessage(message);
				}
			}
		}

	}
}
