/*
 * Shows a customer's name, address, arrears, late fee and receivable amount, and turns an entered
 * amount and emergency contact into an encrypted payment-page URL opened in WebViewActivity.
 * onCreate loads the fee type, FeeBean and customer number from the intent and derives the charge
 * before initViews fills the read-only fields. doClick requires the amount to cover late fee plus
 * receivable minus charge and to be at least 50 yuan, then validates the contact, encrypts the
 * parameters, starts the web view and finishes.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DraroNia.R;
import com.crypto.des.DesCipher;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.config.AppConstants;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.common.OrderNoUtil;
import com.cyrilix.config.Gl;
import com.cyrilix.widget.LabelEditText;
import com.eldaro.bestone.beans.FeeBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 缴费页面
 */
public class ActPayPic extends BaseActivity {
	
	/** 当前的缴费类型 */
	private String feeType;
	/** 从上一界面传送过来的用户信息 **/
	private FeeBean feeObj;
	/** 用户id 直接从上一界面传送过来 **/
	private String custNo;
	
	/** 当前欠费 **/
	private float charge;

	
	// 组件
	private LabelEditText textName;
	private LabelEditText textAddr;
	private LabelEditText textRemain;
	private LabelEditText textLateMoney;
	private LabelEditText textOweMoney;
	private LabelEditText textMoney;
	private LabelEditText jjlx;
	private LinearLayout llInput;
	private Button btnCommit;
	
	/**
	 * 根据费用类型得到当前欠费
	 * 
	 * @param feeType 支持类型
	 * @param obj 用户信息
	 */
	private float getCharge(String feeType, FeeBean obj) {
		// Same fee-type mapping as the cell-phone screen: null or unknown types give 0.
		float tmp = 0;
		if (obj != null) {
			if ("telecom".equals(feeType) || "mobile".equals(feeType)
					|| "pic".equals(feeType)) {
				tmp = obj.getCharge();
			} else if ("unicom".equals(feeType)) {
				tmp = obj.getCHARGE();
			} else if ("pinc".equals(feeType)) { // 无卡分期
				tmp = obj.getSumMoney();
			} else if ("power".equals(feeType)) { // 电费
				tmp = obj.getPayMoney();
			} else if ("qdtv".equals(feeType)) { // 高清数字
				tmp = obj.getTotamt();
			}
		}
		return tmp;
	}
	
	/**
	 * Needs feeObj from onCreate; it is dereferenced directly, so a missing FEE_OBJ extra throws.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.tv_action_bar_title)).setText("缴费支付");

		textName = (LabelEditText) findViewById(R.id.edit_name);
		textAddr = (LabelEditText) findViewById(R.id.edit_addr);
		textLateMoney = (LabelEditText) findViewById(R.id.edit_late_money);
		textRemain = (LabelEditText) findViewById(R.id.edit_remain);
		textLateMoney = (LabelEditText) findViewById(R.id.edit_late_money);
		textOweMoney = (LabelEditText) findViewById(R.id.edit_owe_money);
		textMoney = (LabelEditText) findViewById(R.id.edit_money);
		llInput = (LinearLayout) findViewById(R.id.layout_input);
		jjlx = (LabelEditText) findViewById(R.id.jj_lianxi);
		
		// All five display fields are disabled; only the amount and contact can be edited.
		textName.geteditView().setEnabled(false);
		textAddr.geteditView().setEnabled(false);
		textRemain.geteditView().setEnabled(false);
		textLateMoney.geteditView().setEnabled(false);
		textOweMoney.geteditView().setEnabled(false);
		
		textMoney.geteditView().setInputType(InputType.TYPE_CLASS_NUMBER);
		
		btnCommit = (Button) findViewById(R.id.btn_commit);
		
		textName.setEditTxt(feeObj.getCusName());
		textAddr.setEditTxt(feeObj.getCusAddress());
		
		// Each money value is shown with two decimals.
		textRemain.setEditTxt(String.format("%.2f", charge));
		// 滞纳金
		textLateMoney
				.setEditTxt(String.format("%.2f", feeObj.getDueMoney()));
		// The owe field shows the receivable amount, which doClick also adds into its minimum.
		textOweMoney.setEditTxt(String.format("%.2f", feeObj.getReceiPay()));

	}

	/**
	 * 电话号码验证
	 */
	public static boolean isPhoneNumberValid(String str_telephone) {
		boolean boo = false;
		Pattern pattern = null;
		Matcher matcher = null;
		// 验证手机号或固话号码
		String check = "1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}";
		pattern = Pattern.compile(check);
		matcher = pattern.matcher(str_telephone);
		boo = matcher.matches();
		return boo;
	}
	
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.btn_commit: {
			String money = textMoney.getEditTxt().trim();
			String jjlxStr = jjlx.getEditTxt().trim();
			if (StringUtils.isEmpty(money)) {
				showCenterToast("请输入支付金额");
				return;
			}
			float money_val;
			try {
				money_val = Float.parseFloat(money);
			} catch (Exception e) {
				showCenterToast("金额输入有误");
				return;
			}
			// 滞纳金加应收再减去当前欠费
			if (money_val < (feeObj.getDueMoney() + feeObj.getReceiPay() - charge)) {
				showCenterToast("缴费金额不能小于当前欠费");
				return;
			}
			// The 50-yuan floor holds even when the computed minimum is lower or negative.
			if (money_val < 50) {
				showCenterToast("缴费金额不能低于50元");
				return;
			}

			if (StringUtils.isEmpty(jjlxStr)) {
				showCenterToast("请输入紧急联系方式");
				return;
			}
			if (!isPhoneNumberValid(jjlxStr)) {
				showCenterToast("紧急联系方式格式有误");
				return;
			}

			// Each value is encrypted on its own with a cipher keyed by Gl.DPWD; the amount is the
			// trimmed text as typed.
			DesCipher desUtils = new DesCipher(Gl.DPWD);
			String mallEmail = desUtils.encrypt("mall@shop.example");
			String orderNo = desUtils.encrypt(OrderNoUtil.newOrderNo() + "");
			String subject = desUtils.encrypt(feeType);
			String amount = desUtils.encrypt(money);
			String body = desUtils.encrypt(custNo);
			String jjlxJm = desUtils.encrypt(jjlxStr);
			String url = AppConstants.payPageUrl + "payapi.jsp?mall_email=" + mallEmail + "&order_no="
					+ orderNo + "&subject=" + subject + "&amount=" + amount
					+ "&body=" + body + "&jjlx=" + jjlxJm;
			// The plain fee type, customer number, amount and FeeBean are also passed as extras
			// next to the URL.
			jumpintent.setClass(this, WebViewActivity.class);
			jumpintent.putExtra(IntentKeys.TITLE, "缴费支付");
			jumpintent.putExtra(IntentKeys.URL, url);
			jumpintent.putExtra(IntentKeys.FEE_TYPE, feeType);
			jumpintent.putExtra(IntentKeys.CUST_NO, custNo);
			jumpintent.putExtra(IntentKeys.MONEY, money);
			jumpintent.putExtra(IntentKeys.FEE_OBJ, feeObj);
			startActivity(jumpintent);
			// Finishing drops the form, so back from the web view does not return here.
			finish();
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar is removed before setContentView, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pay_pic);

		feeType = getIntent().getStringExtra(IntentKeys.FEE_TYPE);
		feeObj = (FeeBean) getIntent().getParcelableExtra(IntentKeys.FEE_OBJ);
		custNo = getIntent().getStringExtra(IntentKeys.CUST_NO);
		// charge must be set before initViews shows it; doClick later subtracts it from the
		// minimum.
		charge = getCharge(feeType, feeObj);
		
		initViews();
	}

}
