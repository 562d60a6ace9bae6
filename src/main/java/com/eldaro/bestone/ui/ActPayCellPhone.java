/*
 * Collects a payment amount and an emergency contact for a fee account handed over by the previous
 * screen, then opens a payment web page. onCreate reads the fee type, FeeBean and customer number
 * from the intent, and derives the current charge and, for mobile only, the amount due; initViews
 * then fills the read-only fields from them. doClick checks the input against both values and a
 * 10-yuan floor, encrypts every query parameter with one DesCipher, starts WebViewActivity and
 * finishes this screen.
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
import com.cyrilix.common.LogUtil;
import com.cyrilix.common.OrderNoUtil;
import com.cyrilix.config.Gl;
import com.cyrilix.widget.LabelEditText;
import com.eldaro.bestone.beans.FeeBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 缴费页面
 */
public class ActPayCellPhone extends BaseActivity {
	
	/** 当前的缴费类型 */
	private String feeType;
	/** 从上一界面传送过来的用户信息 **/
	private FeeBean feeObj;
	/** 用户id 直接从上一界面传送过来 **/
	private String custNo;
	
	/** 当前欠费 **/
	private float charge;
	
	/** 应缴费用 **/
	private double yjfy;
	
	// 组件
	private LabelEditText textType;
	private LabelEditText textRemain;
	private LabelEditText textMoney;
	private LabelEditText textyjfy;
	private LabelEditText jjlx;
	private LinearLayout llInput;
	private LinearLayout llPrompt;
	private Button btnCommit;
	
	private TextView tvRemainSum;
	
	/**
	 * 根据费用类型得到当前欠费
	 * 
	 * @param feeType 支持类型
	 * @param obj 用户信息
	 */
	private float getCharge(String feeType, FeeBean obj) {
		// tmp stays 0 when obj is null or the fee type matches no branch, so the arrears check in
		// doClick is then skipped.
		float tmp = 0;
		if (obj != null) {
			// Each fee type keeps its arrears in a different FeeBean getter; telecom, mobile and
			// pic share getCharge, while unicom uses getCHARGE.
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
	 * 获取应缴费用（依据feeType 仅移动进行显示）
	 */
	private double getYjfy(String feeType, FeeBean obj) {
		double tmp = 0;
		if (obj != null) {
			// Only mobile yields an amount due; every other type returns 0, so the amount-due
			// check in doClick never sets the minimum for them.
			if ("mobile".equals(feeType)) {
				// 预缴费用
				float remain = obj.getReceiPay();
				if (remain > 0) {
					// Rounds up to whole yuan, e.g. 35.20 becomes 36.0, so the user must enter at
					// least 36; a receipt of zero or less leaves tmp at 0.
					tmp = Math.ceil(obj.getReceiPay());
				}
			}
		}
		return tmp;
	}
	
	/**
	 * Must run after onCreate has set feeType, feeObj, charge and yjfy; feeObj is read without a
	 * null check, so a missing FEE_OBJ extra throws here.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.tv_action_bar_title)).setText("缴费支付");

		tvRemainSum = (TextView) findViewById(R.id.tv_remain_sum);
		
		textType = (LabelEditText) findViewById(R.id.edit_type);
		textRemain = (LabelEditText) findViewById(R.id.edit_remain);
		textRemain = (LabelEditText) findViewById(R.id.edit_remain);
		textMoney = (LabelEditText) findViewById(R.id.edit_money);
		textyjfy = (LabelEditText) findViewById(R.id.edit_yjfy);
		llInput = (LinearLayout) findViewById(R.id.layout_input);
		
		// Type, arrears and amount due are display-only; the amount and emergency contact fields
		// stay editable.
		textType.geteditView().setEnabled(false);
		textRemain.geteditView().setEnabled(false);
		textyjfy.geteditView().setEnabled(false);
		
		jjlx = (LabelEditText) findViewById(R.id.jj_lianxi);
		
		// Number input type gives a numeric keyboard without sign or decimal flags.
		textMoney.geteditView().setInputType(InputType.TYPE_CLASS_NUMBER);
		
		btnCommit = (Button) findViewById(R.id.btn_commit);
		
		LogUtil.log(TAG, feeType + "-" + feeObj.getPREFLAG_CN() + "-" + feeObj.getAccpetTypeCN());

		// unicom shows the PREFLAG label; every other type shows the accept-type label.
		if ("unicom".equals(feeType)) {
			textType.setEditTxt(feeObj.getPREFLAG_CN());
		} else {
			textType.setEditTxt(feeObj.getAccpetTypeCN());
		}
		// Two decimals, e.g. a charge of -12.5 displays as "-12.50".
		textRemain.setEditTxt(String.format("%.2f", charge));

		// 应缴费用
		textyjfy.setEditTxt(String.valueOf(yjfy));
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
		// matches() must cover the whole string: either 1 followed by 10 digits, or 7–8 digits
		// with an optional +2–4-digit prefix and area code, optionally in parentheses and followed
		// by a hyphen; "13812345678" and "(010)-12345678" pass, "12345" fails.
		pattern = Pattern.compile(check);
		matcher = pattern.matcher(str_telephone);
		boo = matcher.matches();
		return boo;
	}
	
	/**
	 * Checks run in a fixed order (empty amount, unparsable amount, arrears, amount due, 10-yuan
	 * floor, empty contact, contact format); the first failure shows a toast and returns, keeping
	 * the user on this screen.
	 */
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
			// A negative charge counts as arrears: with charge -25.3, an entry of 20 is refused
			// and 26 passes.
			if (charge < 0 && money_val < Math.abs(charge)) {
				showCenterToast("缴费金额不能小于当前欠费");
				return;
			}
			// 判断应缴费用
			if(money_val < yjfy){
				showCenterToast("缴费金额不能小于应缴金额");
				return;
			}
			
			// The floor applies after the other checks, so with no arrears and no amount due an
			// entry of 8 still fails.
			if (money_val < 10) {
				showCenterToast("缴费金额不能低于10元");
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

			// One cipher keyed by Gl.DPWD encrypts each value separately; the amount sent is the
			// trimmed text as typed, not the parsed float.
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
			// Besides the URL, the plain fee type, customer number, typed amount and FeeBean
			// travel as extras on the inherited jumpintent.
			jumpintent.setClass(this, WebViewActivity.class);
			jumpintent.putExtra(IntentKeys.TITLE, "缴费支付");
			jumpintent.putExtra(IntentKeys.URL, url);
			jumpintent.putExtra(IntentKeys.FEE_TYPE, feeType);
			jumpintent.putExtra(IntentKeys.CUST_NO, custNo);
			jumpintent.putExtra(IntentKeys.MONEY, money);
			jumpintent.putExtra(IntentKeys.FEE_OBJ, feeObj);
			startActivity(jumpintent);
			// Finishing removes the form, so going back from the web view does not return to it.
			finish();
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before setContentView, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pay_cell);

		feeType = getIntent().getStringExtra(IntentKeys.FEE_TYPE);
		feeObj = (FeeBean) getIntent().getParcelableExtra(IntentKeys.FEE_OBJ);
		custNo = getIntent().getStringExtra(IntentKeys.CUST_NO);
		// charge and yjfy must be computed before initViews displays them; doClick reads them
		// later as its minimums.
		charge = getCharge(feeType, feeObj);
		yjfy = getYjfy(feeType, feeObj);
		
		initViews();
	}

}
