/*
 * Base class for the app's screens. onCreate registers the activity with AppManager, creates a
 * reusable jump Intent and a progress dialog, and fetches the AppContext singleton. A Handler
 * created with the activity forwards every message to handleMsg, which subclasses override for
 * their own codes while calling super for the rest. The base handles -1 by showing the
 * AppException's text and logging out on code 5000, and 0 or 1 by showing the SimpleResp message.
 * Each of these handled codes clears isHttping and dismisses the dialog.
 */
package com.eldaro.bestone.ui;

import android.app.Activity;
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

import com.kingter.common.utils.AppManager;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.app.AppContext;
import com.cyrilix.app.AppException;
import com.cyrilix.update.PrefsUtils;
import com.cyrilix.update.ProjectUtils;
import com.eldaro.bestone.beans.SimpleResp;

public class BaseActivity extends Activity {

	protected String   TAG;
	protected Intent   jumpintent ;
	protected ProgressDialog progressDialog;
	protected Boolean  isHttping=false;
	protected AppContext appContext;
	/**
	 * Created during field initialisation on the thread that constructs the activity, normally the
	 * main thread, so handleMsg runs there and can update views.
	 */
	protected Handler handler =new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				handleMsg(msg);
			}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG=this.getLocalClassName();
		AppManager.getAppManager().addActivity(this);
		jumpintent = new Intent();
		progressDialog=new ProgressDialog(this);
		appContext=AppContext.getInstance();
	}
	
	protected void showProgressDialog(String msg,boolean cancelable){
		// If the dialog is already showing, it keeps its first message and cancel setting and the
		// call does nothing.
		if(!progressDialog.isShowing()){
			progressDialog.setMessage(msg);
			progressDialog.setCancelable(cancelable);
			progressDialog.setCanceledOnTouchOutside(cancelable);
			progressDialog.show();
		}
	}
	
	protected void dimissProDialog(){
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
	}
	/**
	 * With currentIsLogin false, auto-login is switched off first. Then every registered activity
	 * is finished and the login screen opens through jumpintent.
	 */
	protected void logout(boolean currentIsLogin){
		if(!currentIsLogin){
			PrefsUtils.saveAutoLogin(PreferenceManager.getDefaultSharedPreferences(this), false);
		}
		AppManager.getAppManager().finishAllActivity();
		jumpintent.setClass(this, LoginActivity.class);
		this.startActivity(jumpintent);
	}
	/**
	 * 统一Handler异常处理
	 * @param msg
	 */
	public void handleMsg(Message msg){
		if(msg.what==-1){
			isHttping=false;
			dimissProDialog();
			AppException e=(AppException) msg.obj;
			String errorText=e.getErrorText();
			// With no error text, the AppException shows its own toast; otherwise the text is
			// shown.
			if(StringUtils.isEmpty(errorText)){
				e.showToast(this);
			}else{
				ProjectUtils.showToast(this, errorText);
			}
			switch (e.getCode()) {
			// Error code 5000 ends the session through logout(false), which also turns off
			// auto-login.
			case 5000:
				logout(false);
				break;

			default:
				break;
			}
		}else if(msg.what==1||msg.what==0){
			// Codes 0 and 1 require msg.obj to be a SimpleResp; an empty message shows no toast.
			SimpleResp response=(SimpleResp) msg.obj;
			isHttping=false;
			dimissProDialog();
			if(!StringUtils.isEmpty(response.getMsg())){
				ProjectUtils.showToast(this, response.getMsg());
			}
		}
	}
	
	public void doBack(View view){
		this.finish();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from AppManager, matching the addActivity call in onCreate.
		AppManager.getAppManager().finishActivity(this);
	}
	public void showDefautToast(String txt){
		Toast toast=Toast.makeText(this, txt, Toast.LENGTH_LONG);
		toast.show();
	}
	
	public void showCenterToast(String txt){
		Toast toast=Toast.makeText(this, txt, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	public boolean isEditTextEmpty(EditText editText, String info) {
        String text = editText.getText().toString().trim();
        // After toString().trim() the text can't be null, so only the length test decides, and
        // whitespace-only input counts as empty.
        if (text == null || text.length() == 0) {
            showCenterToast(info);
            return true;
        }
        return false;
    }
}
