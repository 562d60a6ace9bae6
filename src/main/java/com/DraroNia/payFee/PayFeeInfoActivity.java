/*
 * Shows the details of one payment order, looked up by the order number in the starting intent and
 * the user token kept in shared preferences. onCreate reads both, hides the progress bar and
 * starts a GetDataTask. The task shows the bar, fetches the details off the main thread and builds
 * the display text into the field sb. onPostExecute then hides the bar and shows that text, so sb
 * is read only after the background step has filled it.
 */
package com.DraroNia.payFee;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.DraroNia.R;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.PayFeeInfoResponse;

public class PayFeeInfoActivity extends Activity {
	private String orderNo;
	private String token;
	private StringBuffer sb;
	private TextView textViewInfo;
	private ProgressBar probar;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.payfeeinfo);
		Button back=(Button)findViewById(R.id.payFeeInfo_back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent=getIntent();
		orderNo=intent.getStringExtra("orderNo");

		SharedPreferences sp = getSharedPreferences("bestone_user",MODE_PRIVATE);
		// When no token is stored, the empty string is sent to the server as the token.
		token = sp.getString("bestone_userToken", "");// 获取TOKEN

		textViewInfo=(TextView)findViewById(R.id.payFeeInfo_info);
		probar = (ProgressBar) findViewById(R.id.payFeeInfoProgressBar);
		probar.setVisibility(View.GONE);
		// Started last because onPreExecute uses probar, which must already be looked up.
		new GetDataTask().execute();
	}

	// AsnycTask异步加载查询缴费信息
	private class GetDataTask extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {// 预加载方法
			probar.setVisibility(View.VISIBLE);
		}

		protected Void doInBackground(Void... params) {// 后台加载
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			PayFeeInfoResponse response = ApiAction.getPayFeeInfo(token,orderNo);
			// A new buffer on each run, so text from an earlier run is never appended to.
			sb=new StringBuffer();
			// A null response or a response without details falls to the single "not found"
			// message.
			if(null!=response && null != response.getPayFeeInfo()){
				sb.append("交易时间："+response.getPayFeeInfo().getCreateDate()+"\n");
				sb.append("订单号："+response.getPayFeeInfo().getOrderNo()+"\n");
				sb.append("支付方式："+response.getPayFeeInfo().getPayTypeName()+"\n");
				sb.append("缴费号码："+response.getPayFeeInfo().getCusNo()+"\n");
				sb.append("缴费类型："+response.getPayFeeInfo().getFeeTypeName()+"\n");
				sb.append("缴费金额："+response.getPayFeeInfo().getPayMoney()+"\n");
				// The serial number goes on its own line under its label, and no newline follows
				// it.
				sb.append("缴费流水："+"\n"+response.getPayFeeInfo().getSerialNo());
			}else{
				sb.append("未查到缴费详细信息");
			}
			return null;
		}

		protected void onPostExecute(Void result) {// 后执行方法
			probar.setVisibility(View.GONE);
			textViewInfo.setText(sb.toString());
		}
	}
}
