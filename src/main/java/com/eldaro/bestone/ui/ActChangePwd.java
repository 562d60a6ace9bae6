/*
 * Lets the user change a card password. doClick sends the commit button to doResetPwd, which
 * checks the four fields, DES-encrypts the old and new passwords with AppConstants.signKey, shows
 * a progress dialog, sets isHttping and starts a background thread that calls the API client's
 * resetPwd. The thread posts its outcome to the shared handler. handleMsg then runs on the UI
 * thread, clears isHttping, dismisses the dialog, and either shows a confirming dialog that closes
 * the screen or toasts the server's message.
 */
package com.eldaro.bestone.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.cyrilix.app.AppException;
import com.cyrilix.config.AppConstants;
import com.cyrilix.update.DesCipher;
import com.cyrilix.update.ProjectUtils;
import com.cyrilix.widget.LabelEditPwd;
import com.cyrilix.widget.LabelEditText;
import com.eldaro.bestone.beans.ResetPwdResp;

/**
 * 修改密码
 */
public class ActChangePwd extends BaseActivity {
	private LabelEditText editCardNo;
	private LabelEditPwd etOldPwd,etNewPwd1, etNewPwd2;

	/**
	 * The checks run only when the network is connected; otherwise a toast is shown and no request
	 * is made.
	 */
	private void doResetPwd() {
		if (appContext.isNetworkConnected()) {
			// The || chain short-circuits, so once a check returns true the remaining checks are
			// skipped and the method returns before anything is sent.
			if (editCardNo.toastIfEmpty("请输入卡号")
					|| etOldPwd.toastIfEmpty("请输入旧密码")
					|| etNewPwd1.toastIfEmpty("请输入新密码")
					|| etNewPwd2.toastIfEmpty("请确认新密码")) {
				return;
			}
			String newPass1 = etNewPwd1.getEditTxt();
			String newPass2 = etNewPwd2.getEditTxt();
			// The format check runs before the match check, so a pair that fails isSixDigits shows
			// only the format message, even when the two entries also differ.
			if (!ProjectUtils.isSixDigits(newPass1)) {
				showCenterToast("新密码须为6位数字");
				return;
			}
			if (!newPass1.equals(newPass2)) {
				showCenterToast("新密码2次输入不一致");
				return;
			}
			
			String checkNo = "";
			String newPWDEnc=null,oldPWD = null;
			// If encryption throws, the stack trace is printed and the affected value stays null
			// when it is passed to the request.
			try {
				oldPWD = DesCipher.encryptDes(etOldPwd.getEditTxt(),AppConstants.signKey);
				newPWDEnc=DesCipher.encryptDes(newPass1,AppConstants.signKey);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The progress dialog and isHttping are set before the thread starts; handleMsg resets
			// both for codes 9 and 0.
			showProgressDialog("操作中，请稍候...",false);
			isHttping = true;
			doResetPwd(handler, editCardNo.getEditTxt(), checkNo, newPWDEnc, oldPWD);
		} else {
			Toast.makeText(ActChangePwd.this,
					getResources().getString(R.string.net_unavailable_txt),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The Message is obtained when the anonymous Runnable is built, on the calling thread; run
	 * fills in what and obj and sends it once. Status "00" maps to 9, any other status maps to 0
	 * with the response attached, and an AppException maps to -1 with the exception attached.
	 */
	private void doResetPwd(final Handler handler, final String cardno,
			final String checkno,final String newpwd,final String oldpwd) {
		new Thread(new Runnable() {
			Message message = handler.obtainMessage();
			@Override
			public void run() {
				try {
					ResetPwdResp result = appContext.getApiClient().resetPwd(appContext,
							cardno,checkno,newpwd,oldpwd);
					if ("00".equals(result.getStatus())) {
						message.what = 9;
						message.obj = result;
					} else {
						message.what = 0;
						message.obj = result;
					}
				} catch (AppException e) {
					e.printStackTrace();
					message.what = -1;
					message.obj = e;
				}
				handler.sendMessage(message);
			}
		}).start();
	}


	private void initViews() {
		((TextView) findViewById(R.id.tv_action_bar_title))
				.setText("修改密码");
		editCardNo = (LabelEditText) findViewById(R.id.edit_cardno);
		etOldPwd = (LabelEditPwd) findViewById(R.id.edit_oldpass);
		etNewPwd1 = (LabelEditPwd) findViewById(R.id.edit_pass1);
		etNewPwd2 = (LabelEditPwd) findViewById(R.id.edit_pass2);
	}
	
	
	/**
	 * The dialog can't be cancelled, so its only exit is the OK button, which dismisses it and
	 * finishes the activity.
	 */
	private void showDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setTitle("系统信息").setMessage(msg)
		.setCancelable(false);

builder.setPositiveButton("确定",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				finish();
				
			}
		});
builder.show();
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.btn_commit:
			doResetPwd();
			break;
		default:
			break;
		}
	}

	/**
	 * Codes 9 and 0 are handled here; any other code, including -1, goes to
	 * BaseActivity.handleMsg.
	 */
	@Override
	public void handleMsg(Message message) {
		int msg=message.what;
		if (message.what == 9) {
			isHttping = false;
			dimissProDialog();
			ResetPwdResp pwdInfo = (ResetPwdResp) message.obj;
			showDialog("密码修改成功");
			
		} else if (message.what == 0) {
			isHttping = false;
			dimissProDialog();
			ResetPwdResp QCInfo = (ResetPwdResp) message.obj;
			showCenterToast(QCInfo.getMsg());
		} else {
			super.handleMsg(message);
		}
	}

	/**
	 * requestWindowFeature has to run before setContentView, and initViews has to run after it so
	 * that findViewById finds the layout's views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_change_pwd);
		initViews();
	}

}
