/*
 * Queries a card's transaction records over a date range and shows them on another screen. doClick
 * sends the commit button to doQueryTranLs, which checks the card number, password and both dates,
 * strips hyphens from the dates, DES-encrypts the password, sets the progress state and starts a
 * thread that calls the API client's queryTranLs. The result comes back through the shared handler
 * to handleMsg. handleMsg opens ActConsumeRecord with the list when it is non-empty and otherwise
 * shows a toast.
 */
package com.eldaro.bestone.ui;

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
import com.cyrilix.update.AppLog;
import com.cyrilix.update.DesCipher;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.widget.LabelEditDate;
import com.cyrilix.widget.LabelEditPwd;
import com.cyrilix.widget.LabelEditText;
import com.eldaro.bestone.beans.QueryTranLsResp;

public class ActConsumeQuery extends BaseActivity {
	private LabelEditText editCardNo;
	private LabelEditPwd editCardPwd;
	private LabelEditDate editBeginDate, editEndDate;

	private void doQueryTranLs() {
		if (appContext.isNetworkConnected()) {
			// The text fields use toastIfEmpty and the date fields use validateNotEmpty; the ||
			// chain stops at the first check that returns true.
			if (editCardNo.toastIfEmpty("请输入卡号")
					|| editCardPwd.toastIfEmpty("请输入密码")
					|| editBeginDate.validateNotEmpty("请选择起始日期")
					|| editEndDate.validateNotEmpty("请选择结束日期"))
				return;
			String cardno = editCardNo.getEditTxt();
			String cardpw = null;
			// Hyphens are removed from both dates before sending; no other part of the date format
			// is checked here.
			String begindate = editBeginDate.getEditText().replace("-", "");
			String enddate = editEndDate.getEditText().replace("-", "");
			try {
				// If encryption throws, the trace is printed and cardpw stays null when it is
				// sent.
				cardpw = DesCipher.encryptDes(editCardPwd.getEditTxt(),AppConstants.signKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
			showProgressDialog("操作中，请稍候...",false);
			isHttping = true;
			// The arguments follow the helper's parameter order: card number, end date, encrypted
			// password, then start date.
			doQueryTranLs(handler, cardno, enddate, cardpw, begindate);
		} else {
			Toast.makeText(ActConsumeQuery.this,
					getResources().getString(R.string.net_unavailable_txt),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The Message is obtained when the Runnable is constructed. Status "00" maps to 8, any other
	 * status maps to 0 with the response attached, and an AppException maps to -1 with the
	 * exception.
	 */
	private void doQueryTranLs(final Handler handler, final String strCardNo,
			final String strEDate2, final String strPwd,
			final String strSDate2) {
		new Thread(new Runnable() {
			Message message = handler.obtainMessage();

			@Override
			public void run() {
				try {
					QueryTranLsResp result = appContext.getApiClient().queryTranLs(appContext,
							strCardNo, strEDate2, strPwd, strSDate2);
					if ("00".equals(result.getStatus())) {
						message.what = 8;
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
				.setText("流水查询");
		editCardNo = (LabelEditText) findViewById(R.id.edit_cardno);
		editCardPwd = (LabelEditPwd) findViewById(R.id.edit_pass);
		editBeginDate = (LabelEditDate) findViewById(R.id.edit_begin_date);
		editEndDate = (LabelEditDate) findViewById(R.id.edit_end_date);
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.btn_commit:
			doQueryTranLs();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void handleMsg(Message message) {
		int msg=message.what;
		// Code 8 is the success path; code 0 shows the server message, and any other code goes to
		// BaseActivity.handleMsg.
		if (message.what == 8) {
			isHttping = false;
			dimissProDialog();
			QueryTranLsResp lsInfo = (QueryTranLsResp) message.obj;
			// Logs the list size, or "0" when the list is null.
			AppLog.debug(TAG, lsInfo.getList() == null ? "0" : lsInfo.getList().size() + "");
			// The list is forwarded only when it is non-null and non-empty, under
			// IntentKeys.remainSumKey, which is the key ActConsumeRecord reads.
			if(lsInfo.getList()!=null&&lsInfo.getList().size()!=0){
				jumpintent.setClass(ActConsumeQuery.this, ActConsumeRecord.class);
				jumpintent.putParcelableArrayListExtra(IntentKeys.remainSumKey, lsInfo.getList());
				startActivity(jumpintent);
			}else{
				showCenterToast("查询无记录");
			}
		} else if (message.what == 0) {
			isHttping = false;
			dimissProDialog();
			QueryTranLsResp QCInfo = (QueryTranLsResp) message.obj;
			showCenterToast(QCInfo.getMsg());
		} else {
			super.handleMsg(message);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before setContentView, and initViews runs after the
		// layout is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_consume_query);
		initViews();
	}

}
