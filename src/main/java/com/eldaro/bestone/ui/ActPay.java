/*
 * Prepares a bill payment and hands it to a web payment page. onCreate reads the fee type, fee
 * bean and account number from the intent and derives the amount owed with getCharge. initViews
 * then shows that amount, with a locked-amount mode for "qdtv". On commit, doClick checks the
 * entered amount, DES-encrypts the payment fields and builds a payapi.jsp URL on
 * AppConstants.payPageUrl. It then opens WebViewActivity with that URL and the raw fee data, and
 * finishes this screen.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.DraroNia.R;
import com.crypto.des.DesCipher;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.config.AppConstants;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.update.ProjectUtils;
import com.cyrilix.widget.LabelEditText;
import com.eldaro.bestone.beans.FeeBean;
import com.eldaro.bestone.beans.NocardPeriodBean;
import com.eldaro.bestone.beans.PowerBillBean;

import java.util.ArrayList;

/**
 * 通用缴费页面.
 * 
 */
public class ActPay extends BaseActivity {

	// 控件
	private TextView tvRemainSum;// 账户余额或欠费
	private LabelEditText textMoney, textCardNo, textPass;
	private Button btnCommit;
	private TextView tvPrompt;

	/**
	 * Set once in onCreate before initViews reads it; it is 0 when there is no fee bean or the
	 * type is not recognised.
	 */
	private float charge;

	// intent data list
	private FeeBean feeObj;// 各种费用实体Bean
	private ArrayList<PowerBillBean> powerBills;// 电费账单
	private ArrayList<NocardPeriodBean> nocardPeriods;
	private String feeType;// 缴费类别
	private String custNo;
	
	/**
	 * Picks the getter by fee type: telecom, mobile and pic share getCharge, and "power" uses
	 * getPayMoney, for example. A null bean or any other type returns 0.
	 */
	private float getCharge(String feeType,FeeBean obj) {
		float ret=0f;
		if (obj == null)
			return ret;
		
		if ("telecom".equals(feeType) || "mobile".equals(feeType) || "pic".equals(feeType)) {
			ret=obj.getCharge();
		} else if("unicom".equals(feeType)){
			ret=obj.getCHARGE();
		}else if("pinc".equals(feeType)){
			ret=obj.getSumMoney();
		}else if("power".equals(feeType)){
			ret=obj.getPayMoney();
		}else if("qdtv".equals(feeType)){
			ret=obj.getTotamt();
		}
		return ret;
	}
	
	private void initViews() {
		((TextView) findViewById(R.id.tv_action_bar_title)).setText("缴费支付");

		tvRemainSum = (TextView) findViewById(R.id.tv_remain_sum);
		tvPrompt=(TextView)findViewById(R.id.tv_prompt);
		textMoney = (LabelEditText) findViewById(R.id.edit_money);
		textCardNo =(LabelEditText) findViewById(R.id.edit_cardno);
		textPass=(LabelEditText) findViewById(R.id.edit_pass);
		
		textMoney.geteditView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		textCardNo.geteditView().setInputType(InputType.TYPE_CLASS_NUMBER);
		
		btnCommit=(Button)findViewById(R.id.btn_commit);
		
		// For qdtv, a charge at or below 0.001 counts as nothing owed, which hides the button and
		// amount field. Otherwise the charge is prefilled to two decimals (12.5 becomes "12.50")
		// and the field is disabled.
		if("qdtv".equals(feeType)){
			if(charge<=0.001){
				tvPrompt.setText("当前无欠费");
				btnCommit.setVisibility(View.GONE);
				textMoney.setVisibility(View.GONE);
			}else{
				tvPrompt.setText("当前欠费：");
				tvRemainSum.setText(String.format("%.2f", charge));
				textMoney.setEditTxt(String.format("%.2f",charge));
				textMoney.geteditView().setEnabled(false);
			}
		}else{
			// Other fee types only display the charge, and the amount field stays editable.
			tvRemainSum.setText(String.format("%.2f", charge));
		}
		
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.btn_commit:
			String strPayMoney=textMoney.getEditTxt().trim();
			String strCardNo=textCardNo.getEditTxt().trim();
			String strPass=textPass.getEditTxt().trim();
			
			// Each failed check breaks out of the switch, which leaves the screen open without
			// starting a payment.
			if(StringUtils.isEmpty(strPayMoney)){
				showCenterToast("请输入支付金额");
				break;
			}
			float checkFloat=0;
			try {
				checkFloat=Float.parseFloat(strPayMoney);
			} catch (Exception e1) {
				showCenterToast("金额输入有误");
				break;
			}
			// A minimum is enforced only for qdtv: with a charge of 12.50, entering "10" is
			// rejected and "12.50" passes.
			if("qdtv".equals(feeType) &&(checkFloat<charge)){
				showCenterToast("缴费金额不能小于当前欠费");
				break;
			}
			
			// Every query value is encrypted with a DesCipher built from AppConstants.cardType.
			// The order number comes from ProjectUtils.generateMsgId, and the amount is the
			// trimmed text exactly as typed.
			DesCipher desC= new DesCipher(AppConstants.cardType) ;
			String email=desC.encrypt("merchant@shop.example");
			String order_no=desC.encrypt(ProjectUtils.generateMsgId()+"");
			String subject=desC.encrypt(feeType);
			String amount=desC.encrypt(strPayMoney+"");
			String body=desC.encrypt(custNo);
			
			jumpintent.setClass(this, WebViewActivity.class);
			jumpintent.putExtra(IntentKeys.captionKey, "缴费支付");			
			jumpintent.putExtra(IntentKeys.wapUrlKey,
					AppConstants.payPageUrl + "payapi.jsp?"+
							"mall_email="+email+
							"&order_no="+order_no+
							"&subject="+subject+
							"&amount="+amount +
							"&body="+body
					        );
			// Along with the URL, the unencrypted fee type, account, amount, fee bean and
			// powerBills are attached for the web screen.
			jumpintent.putExtra(IntentKeys.feeTypeKey, feeType);
			jumpintent.putExtra(IntentKeys.accountKey, custNo);
			jumpintent.putExtra(IntentKeys.payMoneyKey, strPayMoney);
			jumpintent.putExtra(IntentKeys.feeObjKey, feeObj);
			jumpintent.putParcelableArrayListExtra(IntentKeys.powerBillsKey, powerBills);
			startActivity(jumpintent);
			// Finishing after the start means going back from the payment page does not return to
			// this form.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pay);

		// The intent values have to be read before getCharge, and both come before initViews,
		// which branches on feeType and charge.
		feeType = getIntent().getStringExtra(IntentKeys.feeTypeKey);
		feeObj = getIntent().getParcelableExtra(IntentKeys.feeObjKey);
		custNo = getIntent().getStringExtra(IntentKeys.accountKey);
		
		charge=getCharge(feeType,feeObj);
		
		initViews();
	}

}
