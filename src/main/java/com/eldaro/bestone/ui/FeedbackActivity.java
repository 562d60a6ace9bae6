/*
 * Feedback screen that reads the content and contact fields, checks the network and both inputs,
 * then sends them on a worker thread. The reply comes back through the inherited handler. A
 * success message (what 1) thanks the user and closes the screen, and any other message goes to
 * the inherited handleMsg. The progress dialog shown before sending is dismissed on the success
 * path or by the superclass.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.app.AppContext;
import com.cyrilix.app.AppException;
import com.eldaro.bestone.beans.SimpleResp;
import com.cyrilix.config.GlobalState;
import com.cyrilix.update.ProjectUtils;

	/**
	 * 意见反馈
	 */
public class FeedbackActivity extends BaseActivity {
		
	@SuppressWarnings("unused")
	private static final String TAG = "FeedbackActivity";
	private ProgressBar pbSync;
	private EditText etContent, etContact;

	private void initViews() {
		((TextView) this.findViewById(R.id.tv_action_bar_title)).setText("意见反馈");
		etContent = (EditText) this.findViewById(R.id.et_setting_feedback_content);
		etContact = (EditText) this.findViewById(R.id.et_setting_feedback_contact);
	}

	/**
	 * Only the commit button is handled; other ids fall through.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			doCommit();
			break;
		}
	}

	/**
	 * Checks run in order (network, then content, then contact), so only the first failure is
	 * reported.
	 */
	public void doCommit() {
		if(appContext.isNetworkConnected()){
			String content = etContent.getEditableText().toString().trim();
			String contact = etContact.getEditableText().toString().trim();
			if (StringUtils.isEmpty(content)) {
				ProjectUtils.showToast(this, "请输入意见反馈内容");
			} else if (StringUtils.isEmpty(contact)) {
				ProjectUtils.showToast(this, "请输入您的联系方式");
			} else {
				this.showProgressDialog("正在提交，请稍候...",false);
				// Marks a request in flight before the worker thread starts.
				isHttping=true;
				doCommit(handler, GlobalState.userType, content, contact);
			}
		}else{
			Toast.makeText(this, getResources().getString(R.string.net_unavailable_txt), Toast.LENGTH_SHORT).show();
		}
		
	}

	/**
	 * Sends the feedback and posts the reply to the handler, which dismisses the dialog.
	 */
	private void doCommit(final Handler handler, final int i, final String content, final String contact) {
		// The message is obtained when the Runnable is built, before the thread starts, and is
		// sent exactly once from run.
		new Thread(new Runnable() {
			Message message = handler.obtainMessage();

			public void run() {
				try {
					SimpleResp resp = appContext.getApiClient().feedback(appContext, i, content, contact);
					// A reply whose state is false goes out as what 0, which handleMsg passes to
					// the superclass.
					message.what = resp.getState() ? 1 : 0;
					message.obj = resp;
				} catch (AppException e) {
					// Failures travel as what -1 with the exception in obj.
					message.what = -1;
					message.obj = e;
				}
				handler.sendMessage(message);
			}
		}).start();
	}

	@Override
	public void handleMsg(Message msg) {
		// Success clears the busy flag, closes the dialog, thanks the user and finishes the
		// screen.
		if (msg.what == 1) {
			isHttping=false;
			this.dimissProDialog();
			ProjectUtils.showToast(this, "我们已收到您的反馈，我们会尽快与您联系，谢谢关注");
			this.finish();
		} else {
			super.handleMsg(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, so it runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_feedback);
		// Sets appContext to the Application cast as AppContext after super.onCreate has run.
		appContext = (AppContext)getApplication();
		initViews();
	}
	
}
