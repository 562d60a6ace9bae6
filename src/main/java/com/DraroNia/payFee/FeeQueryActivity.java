/*
 * A screen that looks up a customer's bill for one fee type and then submits a payment for it.
 * onCreate first checks for a stored login token and sets up two buttons. Both buttons set the
 * shared state field and start GetDataTask: state 0 queries the bill, and state 1 submits the
 * payment. A query fills returnText, payMoney and feePara, and a later submit reads them. This
 * means a payment can only follow a successful query, because the pay controls stay hidden until
 * then. A successful submit passes a pipe-joined result to PaymentActivity and closes this screen.
 */
package com.DraroNia.payFee;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.DraroNia.api.PayFeeApi.response.NocardPeriod;
import com.DraroNia.api.PayFeeApi.response.PICResponse;
import com.DraroNia.api.PayFeeApi.response.PINCResponse;
import com.DraroNia.api.PayFeeApi.response.PowerBill;
import com.DraroNia.api.PayFeeApi.response.PowerResponse;
import com.DraroNia.api.PayFeeApi.response.QDTVResponse;
import com.DraroNia.api.PayFeeApi.response.TelecomResponse;
import com.DraroNia.api.PayFeeApi.response.UnicomResponse;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.PayFeeQueryResponse;
import com.DraroNia.api.response.PayFeeSubmitResponse;
import com.DraroNia.network.NetworkConnect;
import com.DraroNia.user.LoginActivity;

public class FeeQueryActivity extends Activity{
	private ProgressBar feeBar;	//进度条UI
	private Button queryButton,payButton;
	private EditText cusnoText,payMoneyText;
	/**
	 * feePara is built by a query and begins with "|", because the submit call adds it after the
	 * amount, so 24.0 and "|123|X" become "24.0|123|X".
	 */
	private String feeType,returnText,cusNo,feePara,paymentStr,token;
	/**
	 * Holds the minimum amount found by the last query until the pay button replaces it with the
	 * amount the user entered.
	 */
	private double payMoney;
	/**
	 * Only paystate gets the explicit false; querystate relies on the boolean default.
	 */
	private boolean querystate,paystate = false;
	/**
	 * 0 means query and 1 means submit; it is set by the button listeners before a GetDataTask
	 * runs and is read by all three of the task's methods.
	 */
	private int state;
	private TextView payMoneyLabel,textUserReturn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);		//隐藏窗口标题
		setContentView(R.layout.feequery);
		// An empty token means no login, which is handled just below.
		token = getSharedPreferences("bestone_user", MODE_PRIVATE).getString("bestone_userToken", "");
		Button back = (Button)this.findViewById(R.id.feeQuery_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FeeQueryActivity.this.finish();
			}
		});
		// Without a login the activity is finished and onCreate returns.
		if(token==null ||token.equals("")){
			Intent intentLogin = new Intent();
			intentLogin.putExtra("loginType","feeQuery");
			intentLogin.setClass(this, LoginActivity.class);
			startActivity(intentLogin);
			this.finish();
			return;
		}
		feeType = this.getIntent().getStringExtra("feeType");
		TextView title = (TextView)this.findViewById(R.id.feequery_title);
		// feeType must come from the starting Intent; an unknown value leaves the title as it is
		// in the layout.
		if(feeType.equals("unicom")){
			title.setText("山东联通");
		}else if(feeType.equals("telecom")){
			title.setText("山东电信");
		}else if(feeType.equals("power")){
			title.setText("青岛电力");
		}else if(feeType.equals("pic")){
			title.setText("公用事业便民卡");
		}else if(feeType.equals("pinc")){
			title.setText("公用事业非卡");
		}else if(feeType.equals("qdtv")){
			title.setText("青岛有线");
		}
		cusnoText = (EditText)this.findViewById(R.id.feequery_edit_cusno);
		payMoneyText = (EditText)this.findViewById(R.id.feequery_edit_payMoney);
		payButton =(Button)this.findViewById(R.id.feequery_pay_button);
		payMoneyLabel = (TextView)this.findViewById(R.id.feequery_TextView02);
		textUserReturn = (TextView)this.findViewById(R.id.feequery_TextViewReturn);
		queryButton =(Button)this.findViewById(R.id.feequery_query_button);
		feeBar = (ProgressBar)this.findViewById(R.id.feequery_ProgressBar);
		// The pay controls stay hidden until onPostExecute finds a successful query.
		feeBar.setVisibility(View.GONE);
		payMoneyLabel.setVisibility(View.GONE);
		payMoneyText.setVisibility(View.GONE);
		payButton.setVisibility(View.GONE);
		queryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(NetworkConnect.isNetworkConnected(getApplicationContext())){
					state = 0;
					cusNo = cusnoText.getText().toString().trim();
					new GetDataTask().execute();
				}else{
					Toast.makeText(FeeQueryActivity.this.getApplicationContext(), "请检测网络！", Toast.LENGTH_LONG).show();
				}
			}
		});
		payButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				state = 1;
				double pMoney = 0;
				try {
					// If the text cannot be parsed, pMoney stays 0, so any positive minimum
					// rejects it: with payMoney 37, typing "abc" gives 0 < 37 and shows the
					// warning.
					pMoney = Double.parseDouble(payMoneyText.getText().toString().trim());
				} catch (Exception e) {
				}
				if(pMoney < payMoney){
					Toast.makeText(getApplicationContext(), "请输入正确金额,不能低于"+payMoney, Toast.LENGTH_LONG).show();
				}else{
					// The amount the user entered, which is at least the queried minimum, becomes
					// the amount that is submitted.
					payMoney = pMoney;
					new GetDataTask().execute();
				}
				
			}
		});
	}

	/*
	 * 内部类用来显示进度条，并在后台执行缴费查询或缴费提交
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {			
			// This is reset on every run, so a success from an earlier query cannot show the pay
			// controls after a later failure.
			querystate = false;
			feeBar.setVisibility(View.VISIBLE);
			queryButton.setVisibility(View.GONE);
			payMoneyLabel.setVisibility(View.GONE);
			payMoneyText.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			// A submit keeps the bill text from the query on screen; only a new query clears it.
			if(state == 0){
				textUserReturn.setText("");
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(state == 0){
				// This is reset so that a minimum from an earlier query never carries into a query
				// that does not set one.
				payMoney = 0;
				PayFeeQueryResponse query = ApiAction.payFeeQuery(cusNo, feeType);
				if(query !=null &&query.isState() == true){
					if(feeType.equals("unicom")){
						UnicomResponse ures = (UnicomResponse)query.getObjInfo();
						querystate = ures.isStatus();
						if(ures!= null &&ures.isStatus() == true){
							// The debt is rounded up to whole units and a zero debt becomes 10:
							// 23.4 gives 24, and 0 gives 10.
							payMoney = Math.ceil(ures.getCUSSUM());
							if(payMoney == 0){
								payMoney = 10;
							}
							returnText = "缴费号码："+ures.getCUSNO()+"\n客户姓名："+ures.getCUSNAME()+"\n缴费类型："+ures.getPREFLAG_CN()+"\n账户余额："+ures.getCHARGE()+"\n欠费金额："+ures.getCUSSUM()+"\n应缴金额："+payMoney;
							feePara = "|"+ures.getCUSNO().trim()+"|"+ures.getITEMNO().trim()+"|"+ures.getPREFLAG()+"|"+ures.getDBH();
							System.out.println(feePara);
						}else{
							returnText = "查询错误"+ures.getStatusMsg();
						}	
					}else if(feeType.equals("telecom")){
						TelecomResponse ures = (TelecomResponse)query.getObjInfo();
						querystate = ures.isStatus();
						if(ures!= null &&ures.isStatus() == true){
							// A positive balance sets a fixed 10, otherwise a debt is rounded up;
							// when both are zero payMoney stays 0, and onPostExecute then shows
							// 10.0.
							if(ures.getCharge()>0){
								payMoney = 10;
							}else if(ures.getReceiPay()>0){
								payMoney = Math.ceil(ures.getReceiPay());	
							}
							returnText = "缴费号码："+ures.getCusNo()+"\n客户姓名："+ures.getCusName()+"\n缴费类型："+ures.getAccpetTypeCN()+"\n账户余额："+ures.getCharge()+"\n欠费金额："+ures.getReceiPay()+"\n应缴金额："+payMoney;
							feePara = "|"+ures.getCusNo().trim()+"|"+ures.getAcct_Id().trim()+"|"+ures.getAccpetType();
							System.out.println(feePara);
						}else{
							returnText = "查询错误"+ures.getStatusMsg();
						}	
					}else if(feeType.equals("power")){
						PowerResponse ures = (PowerResponse)query.getObjInfo();
						querystate = ures.isStatus();
						// This is cleared first, so a result with no bills leaves an empty feePara
						// instead of the one from an earlier query.
						feePara = "";
						if(ures!= null &&ures.isStatus() == true){
							String zq = "流水号          账期          应缴        违约金";
							if(ures.getPowerBiLLList() != null && ures.getPowerBiLLList().length >0){
								for(int i=0;i<ures.getPowerBiLLList().length;i++){
									PowerBill pb = ures.getPowerBiLLList()[i];
									zq += "\n"+pb.getPNBR().trim()+"   "+pb.getPDTA().trim()+"    "+pb.getMNBR().trim()+"    "+pb.getWNBR().trim();
								}
								// The first bill sets the minimum and the submit parameters, while
								// every bill is listed in the text.
								payMoney = Math.ceil(Double.parseDouble(ures.getPowerBiLLList()[0].getMNBR().trim()));
								feePara = "|"+cusNo+"|"+ures.getPowerBiLLList()[0].getPNBR().trim()+"|"+ures.getPreMoney()+"|"+ures.getNowMoney()+"|"+ures.getPowerBiLLList()[0].getMNBR().trim()+"|"+ures.getPowerBiLLList()[0].getWNBR().trim();
							}
							returnText = "缴费号码："+cusNo+"\n客户姓名："+ures.getCusName().trim()+"\n客户地址："+ures.getCusAddress().trim()+"\n欠费金额："+ures.getPayMoney()+"\n账单信息：\n"+zq;
							System.out.println(feePara);
						}else{
							returnText = "查询错误"+ures.getStatusMsg();
						}	
					}else if(feeType.equals("pic")){
						PICResponse ures = (PICResponse)query.getObjInfo();
						querystate = ures.isStatus();
						if(ures!= null &&ures.isStatus() == true){
							// Only a balance below the debt gives the rounded-up difference as the
							// minimum: a balance of 5.2 and a debt of 20 give 14.8, which becomes
							// 15. Otherwise the minimum is 10.
							if(ures.getCharge()-ures.getReceiPay()<0){
								payMoney = Math.ceil(ures.getReceiPay()-ures.getCharge());
							}else{
								payMoney = 10;
							}
							returnText = "缴费号码："+ures.getCusNo().trim()+"\n客户姓名："+ures.getCusName().trim()+"\n客户地址："+ures.getCusAddress().trim()+"\n账户余额："+ures.getCharge()+"\n欠费金额："+ures.getReceiPay();
							feePara = "|"+ures.getCusNo().trim()+"|"+ures.getCharge();
							System.out.println(feePara);
						}else{
							returnText = "查询错误"+ures.getStatusMsg();
						}	
					}else if(feeType.equals("pinc")){
						PINCResponse ures = (PINCResponse)query.getObjInfo();
						querystate = ures.isStatus();
						feePara = "";
						if(ures!= null &&ures.isStatus() == true){
							String zq = "识别码              欠费额        账期";
							if(ures.getPeriods() != null && ures.getPeriods().length >0){
								for(int i=0;i<ures.getPeriods().length;i++){
									NocardPeriod pb = ures.getPeriods()[i];
									zq += "\n"+pb.getDefCode().trim()+"       "+pb.getRecviMoney()+"    "+pb.getPeriod().trim();
								}
								// The first period's amount is used as it is, without rounding up.
								payMoney = ures.getPeriods()[0].getRecviMoney();
								feePara = "|"+cusNo+"|"+ures.getPeriods()[0].getDefCode().trim();
							}
							returnText = "缴费号码："+cusNo+"\n客户姓名："+ures.getCusName().trim()+"\n客户地址："+ures.getCusAddress().trim()+"\n欠费金额："+ures.getSumMoney()+"\n账单信息：\n"+zq;
							System.out.println(feePara);
						}else{
							returnText = "查询错误"+ures.getStatusMsg();
						}	
					}else if(feeType.equals("qdtv")){
						QDTVResponse ures = (QDTVResponse)query.getObjInfo();
						querystate = ures.isStatus();
						if(ures!= null &&ures.isStatus() == true){
							try {
								// A total that cannot be parsed leaves payMoney at 0, which
								// onPostExecute shows as 10.0 in a field this type cannot edit.
								payMoney = Double.parseDouble(ures.getTotamt());
							} catch (Exception e) {
							}
							returnText = "缴费号码："+ures.getUserid().trim()+"\n客户姓名："+ures.getUsername().trim()+"\n客户地址："+ures.getUseraddr().trim()+"\n欠费金额："+ures.getTotamt().trim();
							feePara = "|"+cusNo;
							System.out.println(feePara);
						}else{
							returnText = "查询错误"+ures.getStatusMsg();
						}	
					}	
				}else{
					// A null response gives the error prefix with no message after it.
					returnText = "查询错误"+(query != null ? query.getErr() : "");
				}
			}else{
				// The amount is passed both by itself and as the start of the joined parameter
				// string built from feePara.
				PayFeeSubmitResponse sResponse = ApiAction.payFeeSubmit(token, payMoney, payMoney+feePara, cusNo, feeType);
				paystate = sResponse.isState();
				if(sResponse.isState()){
					// These five values, joined with "|", are the only data handed to
					// PaymentActivity.
					paymentStr = sResponse.getOrderNo()+"|"+sResponse.getKeyStr()+"|"+sResponse.getPayMoney()+"|"+sResponse.getHandMoney()+"|"+sResponse.getUserReturn();
					System.out.println("paymentStr-->"+paymentStr);
					System.out.println("handMoney-->"+sResponse.getHandMoney());
					System.out.println("keyStr-->"+sResponse.getKeyStr());
					System.out.println("orderNo-->"+sResponse.getOrderNo());
					System.out.println("payMoney-->"+sResponse.getPayMoney());
					System.out.println("userReturn-->"+sResponse.getUserReturn());

				}else{
					returnText = "提交失败："+sResponse.getErr();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			feeBar.setVisibility(View.GONE);
			queryButton.setVisibility(View.VISIBLE);
			// The amount field and pay button appear only after a query that succeeded; a failed
			// query falls through to show returnText.
			if(state == 0 && querystate){
				textUserReturn.setText(returnText);
				payMoneyLabel.setVisibility(View.VISIBLE);
				payMoneyText.setVisibility(View.VISIBLE);
				payButton.setVisibility(View.VISIBLE);
				// A minimum of zero is shown as 10.0, which matches the fixed 10 that several fee
				// types use.
				if(payMoney>0.00){
					payMoneyText.setText(payMoney+"");
				}else{
					payMoneyText.setText("10.0");
				}
				// For these three types the amount is locked to the queried value, so only the
				// other types let the user pay more.
				if(feeType.equals("power") || feeType.equals("pinc") || feeType.equals("qdtv")){
					payMoneyText.setEnabled(false);
				}
			}else{
				// After a successful submit the activity finishes, so paystate, which is never
				// reset, cannot wrongly open the payment screen a second time.
				if(paystate){
					Intent intent = new Intent();
					intent.putExtra("paymentInfo",paymentStr);
					intent.setClass(FeeQueryActivity.this,PaymentActivity.class);
					startActivity(intent);
					FeeQueryActivity.this.finish();
				}else{
					textUserReturn.setText(returnText);
				}
			}
		}
	}
}
