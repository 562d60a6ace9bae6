/*
 * Finishes a payment from the URL passed under the "URL" extra. initViews parses the URL's query
 * and decrypts its success flag and bill number with DesCipher. Only when the flag is "Y" does
 * doPayappinfo reshape the fee details from the intent by fee type, encrypt them and send them to
 * payAppInfo on a background thread. The result comes back as a Message on the inherited handler,
 * and handleMsg turns it into a success or failure text. onCreate fills every field before
 * initViews runs, except billNo, which initViews sets.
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
import com.cyrilix.app.AppException;
import com.cyrilix.config.AppConstants;
import com.cyrilix.update.AppLog;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.update.UrlParams;
import com.eldaro.bestone.beans.FeeBean;
import com.eldaro.bestone.beans.NocardPeriodBean;
import com.eldaro.bestone.beans.PowerBillBean;
import com.eldaro.bestone.beans.SimpleResp;

import java.util.Map;

/**
 * 交费支付
 *
 */
public class ActPayResult extends BaseActivity
{
	private String feeType;
	private FeeBean feeObj;
	private PowerBillBean powerBill;
	private NocardPeriodBean nocardPeriod;
	private TextView tvPayResult;
	private String custNo;
	private String payMoney;
	private String url;
	/**
	 * Set from the decrypted BillNo query value in initViews, not from the intent; doPayappinfo
	 * reads it, so it can only run after that decryption.
	 */
	private String billNo;
	
	/**
	 * Builds feePara, payPara and payType from the intent beans, and each fee type fills a
	 * different subset. A type not listed here, or a null feeObj, only logs or leaves all three
	 * empty, and the request still goes out with them empty.
	 */
	private void doPayappinfo()
	{
		if (appContext.isNetworkConnected())
		{
			String feePara = "";
			String payPara = "";
			String payType = "";
			if (feeObj != null)
			{
				if ("telecom".equals(feeType))
				{
					payType = feeObj.getAccpetType();
					feePara = feeObj.getAcct_Id();
				}
				else if ("unicom".equals(feeType))
				{
					feePara = feeObj.getITEMNO();
					payType = feeObj.getPREFLAG();
					payPara = feeObj.getDBH();
				}
				else if ("mobile".equals(feeType))
				{
					payType = feeObj.getAccpetType();
					feePara = "";
				}
				else if ("power".equals(feeType))
				{
					// The power payload needs both beans. For example, preMoney 12.5, nowMoney 30
					// and meter fields M1, W2, S3 give "12.5|30|M1|W2|S3". A null powerBill only
					// logs and leaves payType empty.
					if (powerBill != null)
					{
						feePara = powerBill.getPNBR();
						// 拼接电费缴费参数
						payType = String.format("%s|%s|%s|%s|%s", 
								feeObj.getPreMoney(), feeObj.getNowMoney(), 
								powerBill.getMNBR(), powerBill.getWNBR(), powerBill.getSSMN());
						payType = payType.replace(" ", ""); // 去空格
					}
					else
						AppLog.error(TAG, "powerBills is null");
				}
				else if ("pic".equals(feeType))
				{
					// The charge is rounded to two decimals, so 45.5 is sent as "45.50".
					payType = String.format("%.2f", feeObj.getCharge());
					feePara = "";
				}
				else if ("pinc".equals(feeType))
				{
					if (nocardPeriod != null)
					{
						payType = nocardPeriod.getDefCode();
						feePara = "";
					}
					else
						AppLog.error(TAG, "nocardPeriods is null");
				}
			}
			else
				AppLog.error("pay", "feeObj is null");
			
			// A whole amount gets cents appended, so "50" is sent as "50.00"; "50.5" already has a
			// point and is left as it is.
			if (!payMoney.contains("."))
				payMoney += ".00";
			DesCipher des = new DesCipher(AppConstants.cardType);
			showProgressDialog("操作中，请稍候...", false);
			// Set before the thread starts and cleared in handleMsg for every result code.
			isHttping = true;
			
			AppLog.debug("ActPayResult", "custNo:" + custNo);
			AppLog.debug("ActPayResult", "feePara:" + feePara);
			AppLog.debug("ActPayResult", "feeType:" + feeType);
			AppLog.debug("ActPayResult", "payMoney:" + payMoney);
			AppLog.debug("ActPayResult", "payPara:" + payPara);
			AppLog.debug("ActPayResult", "payType:" + payType);
			
			// A null from a getter becomes empty here, before the length checks below call
			// length() on it.
			payType = payType == null ? "" : payType.trim();
			
			// custNo is always encrypted, while the other values are encrypted only when
			// non-empty; empty ones go out as empty strings.
			String encCustNo = des.encrypt(custNo);
			feePara = feePara.length() > 0 ? des.encrypt(feePara) : feePara;
			String encFeeType = feeType.length() > 0 ? des.encrypt(feeType) : feeType;
			String encPayMoney = payMoney.length() > 0 ? des.encrypt(payMoney) : payMoney;
			payPara = payPara.length() > 0 ? des.encrypt(payPara) : payPara;
			payType = payType.length() > 0 ? des.encrypt(payType) : payType;
			String encBillNo = billNo.length() > 0 ? des.encrypt(billNo) : billNo;
			
			// Hands the encrypted values to the worker overload; the result arrives later through
			// handler.
			doPayappinfo(handler, encCustNo, feePara, encFeeType, encPayMoney, payPara, payType, encBillNo);
		}
		else
		{
			Toast.makeText(this, getResources().getString(R.string.net_unavailable_txt), 
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Runs payAppInfo off the main thread and posts one Message. It is what 5 with the response
	 * when the response msg is "1", 0 with the response otherwise, and -1 with the AppException if
	 * the call throws.
	 */
	private void doPayappinfo(final Handler handler, final String cusno, 
			final String feePara, final String feeType, final String payMoney, 
			final String payPara, final String payType, final String billNo)
	{
		new Thread(new Runnable()
		{
			// Obtained when the Runnable is built, on the calling thread, and sent once at the end
			// of run.
			Message message = handler.obtainMessage();
			@Override
			public void run()
			{
				try
				{
					SimpleResp resp = appContext.getApiClient().payAppInfo(
							appContext, cusno, feePara, feeType, payMoney, payPara, payType, billNo);
					if ("1".equals(resp.getMsg()))
					{
						message.what = 5;
						message.obj = resp;
					}
					else
					{
						message.what = 0;
						message.obj = resp;
					}
				}
				catch (AppException e)
				{
					e.printStackTrace();
					message.what = -1;
					message.obj = e;
				}
				handler.sendMessage(message);
			}
		}).start();
	}
	
	/**
	 * Decides whether to report to the server: a flag other than "Y" only shows the failure text
	 * and sends nothing.
	 */
	private void initViews()
	{
		TextView tvTitle = ((TextView)findViewById(R.id.tv_action_bar_title));
		tvTitle.setText("缴费支付");
		
		tvPayResult = (TextView)findViewById(R.id.tv_payresult);
		
		AppLog.debug(TAG, url);
		DesCipher des = new DesCipher(AppConstants.cardType);
		try
		{
			// Any exception from parsing, decrypting or the steps after them is caught below and
			// only printed, which leaves the result text unset.
			Map<String, String> map = UrlParams.parseQuery(url);
			String SignMD5 = map.get("SignMD5");
			String SUCC = map.get("SUCC");
			String BillAmount = map.get("BillAmount");
			String BillNo = map.get("BillNo");
			String subjet = map.get("subjet");
			
			AppLog.debug(TAG, SignMD5);
			AppLog.debug(TAG, SUCC);
			AppLog.debug(TAG, BillAmount);
			AppLog.debug(TAG, BillNo);
			AppLog.debug(TAG, subjet);
			
			SUCC = des.decrypt(SUCC);
			// Stored for doPayappinfo, which encrypts it again before sending.
			billNo = des.decrypt(BillNo);
			AppLog.debug(TAG, SUCC);
			
			if (SUCC.equals("Y"))// 成功
			{
				doPayappinfo();
			}
			else
			{
				tvPayResult.setText("支付失败");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void doClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_commit:
				finish();
				break;
		}
	}
	
	/**
	 * Only code 5 counts as success; 0 (msg other than "1") and -1 (exception) both show failure.
	 * Both branches reset isHttping and close the dialog opened in doPayappinfo.
	 */
	@Override
	public void handleMsg(Message msg)
	{
		if (msg.what == 5)
		{
			isHttping = false;
			dimissProDialog();
			tvPayResult.setText("缴费成功");
		}
		else
		{
			isHttping = false;
			dimissProDialog();
			tvPayResult.setText("缴费失败");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pay_result);
		
		// All extras are read before initViews, which may go straight on to doPayappinfo and needs
		// them.
		feeType = getIntent().getStringExtra(IntentKeys.feeTypeKey);
		feeObj = getIntent().getParcelableExtra(IntentKeys.feeObjKey);
		powerBill = getIntent().getParcelableExtra(IntentKeys.powerBillKey);
		nocardPeriod = getIntent().getParcelableExtra(IntentKeys.nocardPeriodKey);
		custNo = getIntent().getStringExtra(IntentKeys.accountKey);
		payMoney = getIntent().getStringExtra(IntentKeys.payMoneyKey);
		url = getIntent().getStringExtra("URL");
		
		initViews();
	}
}
