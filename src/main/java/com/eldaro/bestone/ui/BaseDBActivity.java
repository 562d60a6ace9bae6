/*
 * Base activity for screens backed by the ORMLite DataBaseHelper. It adds input checks, toasts, a
 * progress dialog and a main-thread handler that turns background results into UI feedback.
 * onCreate registers the activity with AppManager and creates jumpintent and progressDialog, so
 * showProgressDialog and logout only work after it has run; onDestroy unregisters the activity.
 * Worker code posts a Message to handler, which passes it to handleMsg. A what of -1 carries an
 * AppException and a what of 1 carries a SimpleResp, and both paths clear isHttping and dismiss
 * the dialog.
 */
package com.eldaro.bestone.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.kingter.common.utils.AppManager;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.app.AppContext;
import com.cyrilix.app.AppException;
import com.cyrilix.update.PrefsUtils;
import com.cyrilix.update.ProjectUtils;
import com.cyrilix.db.DataBaseHelper;
import com.eldaro.bestone.beans.SimpleResp;

public class BaseDBActivity extends OrmLiteBaseActivity<DataBaseHelper> {
	/**
	 * handleMsg resets this to false on both the -1 and the 1 paths.
	 */
	protected Boolean isHttping=false;
	protected Intent jumpintent;
	protected String TAG;
	protected ProgressDialog progressDialog;// 进度条
	protected AppContext appContext;
	/**
	 * Returns true and shows errorMsg as a centred toast when the trimmed text is empty; for
	 * example "   " trims to length 0.
	 */
	public boolean isEditTextEmpty(EditText etSource, String errorMsg){
		boolean isEmptyResult = false;
		String sourceText = etSource.getText().toString().trim();
		if (sourceText == null || sourceText.length() == 0) {
			showCenterToast(errorMsg);
			isEmptyResult = true;
		}
		return isEmptyResult;
	}
	
	/**
	 * 消息处理
	 * 
	 * @param msg
	 */
	public void handleMsg(Message msg) {
		if (msg.what == -1) {
			isHttping = false;
			dimissProDialog();
			AppException ae = (AppException) msg.obj;
			String result = ae.getErrorText();
			// An empty error text falls back to the exception's own toast.
			if(StringUtils.isEmpty(result)){
				ae.showToast(BaseDBActivity.this);
			}else{
				ProjectUtils.showToast(BaseDBActivity.this, result);
			}
			
			// Code 5000 forces a logout with auto-login turned off; every other code only shows
			// the toast.
			switch (ae.getCode()) {
			case 5000:
				logout(false);
				break;

			default:
				break;
			}
		} else if (msg.what == 1) {
			SimpleResp resp = (SimpleResp) msg.obj;
			isHttping = false;
			dimissProDialog();
			if(!StringUtils.isEmpty(resp.getMsg())){
				ProjectUtils.showToast(BaseDBActivity.this, resp.getMsg());
			}
		}
	}
	
	/**
	 * 显示进度条
	 */
	protected void showProgressDialog(String message, boolean cancelable) {
		// Skipped while the dialog is already showing, so a second call keeps the first message
		// and cancel setting.
		if (!progressDialog.isShowing()) {
			progressDialog.setMessage(message);
			progressDialog.setCancelable(cancelable);
			progressDialog.setCanceledOnTouchOutside(cancelable);
			progressDialog.show();
		}
	}
	
	public void doBack(View v) {
		finish();
	}
	
	/**
	 * 关闭对话狂
	 */
	protected void dimissProDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
	
	/**
	 * 重新登录
	 */
	protected void logout(boolean isTrueLogout) {
		// Passing false turns off the saved auto-login flag before returning to the login screen;
		// passing true leaves it as it is.
		if (!isTrueLogout) {
			PrefsUtils.saveAutoLogin(
					PreferenceManager.getDefaultSharedPreferences(this), false);
		}
		// Closes every activity AppManager tracks, then reuses jumpintent to open LoginActivity.
		AppManager.getAppManager().finishAllActivity();
		jumpintent.setClass(this, LoginActivity.class);
		startActivity(jumpintent);
	}
	
    /**
	 * 消息对象
	 */
	Handler handler = new Handler() {
		// The handler is built on the thread that constructs the activity, normally the main
		// thread, so handleMsg may touch views.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			handleMsg(msg); // 处理消息
		}
	};

    public void showDefautToast(final String content){
    	Toast.makeText(this, content, Toast.LENGTH_LONG).show();
	}
	
	public void showCenterToast(String tip){
		Toast toast=Toast.makeText(BaseDBActivity.this, tip, Toast.LENGTH_LONG);  
		toast.setGravity(Gravity.CENTER, 0, 0);  
		toast.show(); 
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getLocalClassName is relative to the package, so each subclass gets its own tag.
		TAG=getLocalClassName();
		AppManager.getAppManager().addActivity(this);
		jumpintent = new Intent();
		progressDialog=new ProgressDialog(BaseDBActivity.this);
		appContext=AppContext.getInstance();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addActivity call in onCreate so that AppManager stops tracking this
		// screen.
		AppManager.getAppManager().finishActivity(this);
	}

}
