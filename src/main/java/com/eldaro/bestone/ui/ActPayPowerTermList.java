/*
 * Lists the electricity bills passed in by the previous screen and pays the one whose row button
 * is clicked through a web payment page. onCreate reads the fee type, FeeBean, bill list and
 * customer number from the intent and computes the amount owed; initViews binds the bills to a
 * PowerBillAdapter, then shows the owed sum or hides the list when nothing is owed. doClick reads
 * the chosen bill's amount, rounds it up to whole yuan, validates the emergency contact, encrypts
 * the parameters and opens WebViewActivity with both the fee object and the chosen bill.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.DraroNia.R;
import com.crypto.des.DesCipher;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.config.AppConstants;
import com.cyrilix.adapter.PowerBillAdapter;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.common.OrderNoUtil;
import com.cyrilix.config.Gl;
import com.cyrilix.widget.LabelEditText;
import com.eldaro.bestone.beans.FeeBean;
import com.eldaro.bestone.beans.PowerBillBean;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电费账单选取缴费页面
 */
public class ActPayPowerTermList extends BaseActivity {
	
	/** 当前的缴费类型 */
	private String feeType;
	/** 从上一界面传送过来的用户信息 **/
	private FeeBean feeObj;
	/** 用户id 直接从上一界面传送过来 **/
	private String custNo;
	private ArrayList<PowerBillBean> powerBills;
	
	/** 当前欠费 **/
	private float charge;
	
	// 组件
	private LabelEditText jjlx;
	
	private TextView tvRemainSum;
	private TextView tvPrompt;
	private TextView tvName;
	private TextView tvAddr;
	
	private ListView lvData;
	private PowerBillAdapter mAdapter;
	
	/**
	 * 根据费用类型得到当前欠费
	 * 
	 * @param feeType 支持类型
	 * @param obj 用户信息
	 */
	private float getCharge(String feeType, FeeBean obj) {
		// Only power reads a value (getPayMoney); the other listed types, null objects and unknown
		// types all give 0.
		float tmp = 0;
		if (obj != null) {
			if ("telecom".equals(feeType) || "mobile".equals(feeType)
					|| "pic".equals(feeType)) {
				tmp = 0;
			} else if ("unicom".equals(feeType)) {
				tmp = 0;
			} else if ("power".equals(feeType)) {
				tmp = obj.getPayMoney();
			}
		}
		return tmp;
	}
	
	private void initViews() {
		((TextView) findViewById(R.id.tv_action_bar_title)).setText("缴费支付");

		tvRemainSum = (TextView) findViewById(R.id.tv_remain_sum);
		tvPrompt = (TextView) findViewById(R.id.tv_prompt);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvAddr = (TextView) findViewById(R.id.tv_addr);
		
		lvData = (ListView) findViewById(R.id.lv_data);
		// The adapter is bound before the charge check, so the list exists when it may be hidden
		// below.
		mAdapter = new PowerBillAdapter(ActPayPowerTermList.this, powerBills, R.layout.list_row_power_term_record);
		lvData.setAdapter(mAdapter);
		
		jjlx = (LabelEditText) findViewById(R.id.jj_lianxi);

		// Owed amounts at or below 0.001 count as no debt: the prompt shows and the bill list is
		// hidden, so no row can be paid.
		if (charge <= 0.001) {
			tvPrompt.setText("查无欠费记录");
            lvData.setVisibility(View.GONE);
		} else {
			tvRemainSum.setText(String.format("%.2f", charge));
		}
		tvName.setText(feeObj.getCusName());
		// A null address displays as empty; otherwise it is trimmed.
		tvAddr.setText(feeObj.getCusAddress() == null ? "" : feeObj.getCusAddress().trim());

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
			// 选取账单金额 向上取整
			int pos = (Integer) view.getTag();
			PowerBillBean bean = powerBills.get(pos);
			// A null amount skips trimming, then makes parseFloat throw; the catch turns that into
			// the error toast.
			String temp = bean.getSSMN();
			if (temp != null) {
				temp = temp.trim();
			}
			float money_val = 0; // 原始
			try {
				money_val = Float.parseFloat(temp);
			} catch (Exception e) {
				showCenterToast("金额输入有误");
				return;
			}
			// Rounds up to whole yuan, e.g. 123.45 becomes 124.0 and is formatted as "124.00"; the
			// rounded text is what gets encrypted and passed as MONEY.
			float money_val_new = (float) Math.ceil(money_val);
			String money = String.format("%.2f", money_val_new);
			
			String jjlxStr = jjlx.getEditTxt().trim();

			if (StringUtils.isEmpty(jjlxStr)) {
				showCenterToast("请输入紧急联系方式");
				return;
			}
			if (!isPhoneNumberValid(jjlxStr)) {
				showCenterToast("紧急联系方式格式有误");
				return;
			}

			// Each parameter is encrypted separately with a cipher keyed by Gl.DPWD.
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
			jumpintent.setClass(this, WebViewActivity.class);
			jumpintent.putExtra(IntentKeys.TITLE, "缴费支付");
			jumpintent.putExtra(IntentKeys.URL, url);
			jumpintent.putExtra(IntentKeys.FEE_TYPE, feeType);
			jumpintent.putExtra(IntentKeys.CUST_NO, custNo);
			jumpintent.putExtra(IntentKeys.MONEY, money);
			jumpintent.putExtra(IntentKeys.FEE_OBJ, feeObj);
			// Unlike the installment screen, both the fee object and the chosen bill are passed
			// on.
			jumpintent.putExtra(IntentKeys.POWER_BILL, bean);
			startActivity(jumpintent);
			// Finishing removes the list, so back from the web view does not return here.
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
		setContentView(R.layout.act_pay_power_list);

		feeType = getIntent().getStringExtra(IntentKeys.FEE_TYPE);
		feeObj = (FeeBean) getIntent().getParcelableExtra(IntentKeys.FEE_OBJ);
		powerBills = getIntent().getParcelableArrayListExtra(IntentKeys.POWER_BILLS);
		custNo = getIntent().getStringExtra(IntentKeys.CUST_NO);
		// charge must be set before initViews, which decides from it whether the list is shown.
		charge = getCharge(feeType, feeObj);
		
		initViews();
	}

}
