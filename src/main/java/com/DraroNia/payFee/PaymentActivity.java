/*
 * Pays one order with a card number and password. onCreate reads the token and splits the
 * "paymentInfo" extra into an order number, key string and amount, then shows an order summary.
 * The pay button disables itself, joins the card number and password into payPara and starts a
 * GetDataTask. The task sends these values to the payment API and stores the result text and
 * success flag in fields. onPostExecute hides the pay button, hides the card inputs on success,
 * and shows the result. The button is never re-enabled, so each screen submits at most one
 * payment.
 */
package com.DraroNia.payFee;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.DraroNia.R;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.PaymentResponse;

public class PaymentActivity extends Activity {
	private String token;
	private String returnStr;
	private String orderInfoStr;
	private String payMoney;
	private String orderNo;
	private String payPara;
	private String keyStr;
	private EditText cardNoText;
	private EditText passwordText;
	private TextView passwordLabel;
	private TextView cardNoLabel;
	private TextView orderTextView;
	private TextView userReturnTextView;
	private Button payButton;
	private ProgressBar payBar;
	private boolean payState;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.payment);
		Button back = (Button) findViewById(R.id.payment_back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// When no token is stored, the empty string is passed on to the payment call.
		SharedPreferences sp = getSharedPreferences("bestone_user", MODE_PRIVATE);
		token = sp.getString("bestone_userToken", "");// 获取TOKEN

		String paymentInfo = this.getIntent().getStringExtra("paymentInfo");// 获取传递过来的参数值
		// The bar is escaped because a plain "|" is regex alternation. The extra must hold at
		// least three fields, for example "A|K|9.00" gives order A, key K and amount 9.00.
		String paymentParaList[] = paymentInfo.split("\\|"); // 获取的参数分开存放
		orderNo = paymentParaList[0]; // 订单号
		// The amount is the third field and the key the second, so these two indexes are not in
		// field order.
		payMoney = paymentParaList[2]; // 支付金额
		keyStr = paymentParaList[1];
		orderInfoStr = "订单号                   订单金额          支付方式\n" + orderNo+ "           "+ payMoney + "             佰通卡";

		payButton = (Button) findViewById(R.id.payment_pay_button);
		passwordLabel = (TextView) findViewById(R.id.payment_text02);
		cardNoLabel = (TextView) findViewById(R.id.payment_text01);
		orderTextView = (TextView) findViewById(R.id.payment_txt_orderInfo);
		userReturnTextView = (TextView) findViewById(R.id.payment_TextViewReturn);
		cardNoText = (EditText) findViewById(R.id.payment_edit_cusno);
		passwordText = (EditText) findViewById(R.id.payment_edit_password);
		payBar = (ProgressBar) findViewById(R.id.payment_ProgressBar);

		payBar.setVisibility(View.GONE);
		orderTextView.setText(orderInfoStr);
		payButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// One payment per order: a second tap while the first is on its way is dropped.
				if (!payButton.isEnabled()) {
					return;
				}
				payButton.setEnabled(false);
				String cardNo = cardNoText.getText().toString();
				String password = passwordText.getText().toString();
				// Card number and password travel as one string joined by "|", in that order.
				payPara = cardNo + "|" + password;
				new GetDataTask().execute();
			}
		});
	}
	// AsnycTask异步提交支付
	private class GetDataTask extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {// 预加载方法
			payBar.setVisibility(View.VISIBLE);
		}
		protected Void doInBackground(Void... params) {// 后台加载
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The payment type is passed as the constant "1001", and the key string from the
			// intent is passed last.
			PaymentResponse pResponse = ApiAction.payMent(token, orderNo, payMoney, "1001",payPara, keyStr);
			// Each response field is printed to standard output only when the API returned a
			// response.
			if (pResponse != null) {
				System.out.println("feeState-->" + pResponse.getFeeState());
				System.out.println("msg-->" + pResponse.getMsg());
				System.out.println("orderNo-->" + pResponse.getOrderNo());
				System.out.println("payState-->" + pResponse.getPayState());
				System.out.println("remark-->" + pResponse.getRemark());
				System.out.println("serailno-->" + pResponse.getSerailno());
			}
			// Success needs both a response and a true state. On failure, the error text is
			// appended only when a response exists.
			if (pResponse != null && pResponse.isState()) {
				payState = true;
				returnStr = "支付成功\n缴费流水号" + pResponse.getSerailno();
			} else {
				payState = false;
				returnStr = "支付失败\n" + (pResponse != null ? pResponse.getErr() : "");
			}
			return null;
		}
		protected void onPostExecute(Void result) {// 后执行方法
			payBar.setVisibility(View.GONE);
			// Hidden after any result, so a failed payment cannot be resubmitted from this screen.
			payButton.setVisibility(View.GONE);
			// After a failure the card inputs stay visible beside the error text.
			if (payState) {
				cardNoText.setVisibility(View.GONE);
				passwordText.setVisibility(View.GONE);
				passwordLabel.setVisibility(View.GONE);
				cardNoLabel.setVisibility(View.GONE);
			}
			userReturnTextView.setText(returnStr);
		}
	}
}
