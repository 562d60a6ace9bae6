/*
 * Lets a user check a card's balance. The commit button checks the card number and password,
 * encrypts the password with DES under a configured key, and runs the query on a worker thread.
 * The worker posts a Message to the activity's handler, and handleMsg then acts on the code: 7
 * opens the balance screen, 0 shows the server's message, and -1 (an AppException) goes to
 * BaseActivity.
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
import com.crypto.des.DesCipher;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.app.AppException;
import com.cyrilix.config.AppConstants;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.widget.LabelEditPwd;
import com.cyrilix.widget.LabelEditText;
import com.eldaro.bestone.beans.QueryBalanceResp;

/**
 * 余额查询界面
 */
public class ActRemainSumQuery extends BaseActivity{
	
	private LabelEditText editCardNo;
	private LabelEditPwd editCardPwd;
	
	/**
	 * Runs from the commit button and does nothing unless the network is up and both fields are
	 * filled. The && short-circuits, so the password check runs only after the card number check
	 * passes.
	 */
	private void doQueryBalance(){
		if(appContext.isNetworkConnected()){
			if(!editCardNo.toastIfEmpty("请输入卡号")&&!editCardPwd.toastIfEmpty("请输入密码")){
				DesCipher des=new DesCipher(AppConstants.signKey);
				// The dialog can't be cancelled, so it stays up until one of the handleMsg cases
				// dismisses it.
				showProgressDialog("操作中，请稍候...", false);
				isHttping=true;
				String cardPasswd=null;
				try {
					// Only the password is encrypted; the card number is trimmed and sent as plain
					// text.
					cardPasswd=com.cyrilix.update.DesCipher.encryptDes(editCardPwd.getEditTxt(),AppConstants.signKey);
				} catch (Exception e) {
					e.printStackTrace();
				}
				doQueryBalance(handler, editCardNo.getEditTxt().trim(), cardPasswd);
			}
		}else{
			Toast.makeText(this, this.getResources().getString(R.string.net_unavailable_txt), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Runs the blocking API call off the UI thread. The Message is taken from the handler when the
	 * Runnable is built, filled in on the worker, and sent back so handleMsg runs on the handler's
	 * thread. Status "00" gives what=7 with the response, any other status gives 0 with the
	 * response, and an AppException gives -1 with the exception.
	 */
	private void doQueryBalance(final Handler handler, final String cardNo, final String cardPasswd){

		new Thread(new Runnable() {
			Message message=handler.obtainMessage();
			@Override
			public void run() {
				try {
					QueryBalanceResp resp=appContext.getApiClient().queryBalance(appContext, cardNo, cardPasswd);
					if("00".equals(resp.getStatus())){
						message.what=7;
						message.obj=resp;
					}else{
						message.what=0;
						message.obj=resp;
					}
				} catch (AppException e) {
					e.printStackTrace();
					message.what=-1;
					message.obj=e;
				} 
				handler.sendMessage(message);
			}
		}).start();
		
	}
	
	private void initViews(){
		TextView txtTitle=(TextView) this.findViewById(R.id.tv_action_bar_title);
		txtTitle.setText("余额查询");
		editCardNo =(LabelEditText) this.findViewById(R.id.edit_cardno);
		editCardPwd =(LabelEditPwd) this.findViewById(R.id.edit_pass);
	}
	
	public void doClick(View view){
		switch (view.getId()) {
		case R.id.btn_commit:
			doQueryBalance();
			break;

		default:
			break;
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case 7:
			//通过cardNo查询余额成功
			isHttping=false;
			dimissProDialog();
			QueryBalanceResp qbResp=(QueryBalanceResp) msg.obj;
			// A balance with a leading dot, such as ".50", is padded to "0.50"; a null or empty
			// value passes through unchanged.
			String balance=qbResp.getBalance();
			if(!StringUtils.isEmpty(balance)&&balance.startsWith(".")){
				balance="0"+balance;
			}
			// jumpintent is shared from BaseActivity, so extras added by earlier jumps stay on it.
			jumpintent.setClass(this, ActRemainSum.class);
			jumpintent.putExtra(IntentKeys.remainSumKey, balance);
			startActivity(jumpintent);
			break;
		case 0:
			//通过cardNo查询余额接口后台方法执行失败
			isHttping=false;
			dimissProDialog();
			QueryBalanceResp qbRespText=(QueryBalanceResp) msg.obj;
			showCenterToast(qbRespText.getMsg());
			break;
		// Code -1 and any other unmatched code go to BaseActivity's common handling.
		default:super.handleMsg(msg);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, so it comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_remain_sum_query);
		// initViews has to follow setContentView because findViewById needs the inflated layout.
		initViews();
	}
}
