/*
 * Shows a fee bill passed in the intent and starts its payment. onCreate reads the fee type,
 * account and FeeBean, and getCharge picks the amount owed for that type. initViews then either
 * hides the form when nothing is owed or fills read-only fields with the bill. On commit, doClick
 * checks the amount and an emergency contact number, encrypts the order values into a query string
 * and opens WebViewActivity on the pay page, passing the plain values along as extras.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电视交费
 *
 */
public class ActPayTV extends BaseActivity
{
	private String feeType;
	private LinearLayout llInput;
	private LabelEditText textName, textAddr, textDueDate, textPayDate, textMoney;
	private LabelEditText jjlx;
	private Button btnCommit;
	private String custNo;
	/**
	 * Amount owed, fixed in onCreate; both the form and the minimum-amount check in doClick read
	 * it.
	 */
	private float charge;
	private TextView tvRemainSum, tvPrompt;
	private LinearLayout llPrompt;
	private FeeBean feeObj;
	private ArrayList<PowerBillBean> powerBills;
	private ArrayList<NocardPeriodBean> nocardPeriods;
	
	/**
	 * Each fee type keeps its amount in a different FeeBean getter. A null bean or an unlisted
	 * type gives 0, which initViews treats as nothing owed.
	 */
	private float getCharge(String feeType, FeeBean feeBean)
	{
		float ret = 0.0f;
		if (feeBean != null)
		{
			if ("telecom".equals(feeType) || "mobile".equals(feeType) || "pic".equals(feeType))
				ret = feeBean.getCharge();
			else if ("unicom".equals(feeType))
				ret = feeBean.getCHARGE();
			else if ("pinc".equals(feeType))
				ret = feeBean.getSumMoney();
			else if ("power".equals(feeType))
				ret = feeBean.getPayMoney();
			else if ("qdtv".equals(feeType))
				ret = feeBean.getTotamt();
		}
		return ret;
	}
	
	private void initViews()
	{
		TextView tvTitle = ((TextView)findViewById(R.id.tv_action_bar_title));
		tvTitle.setText("缴费支付");
		
		tvRemainSum = (TextView) findViewById(R.id.tv_remain_sum);
		
		tvPrompt = (TextView)findViewById(R.id.tv_prompt);
		llPrompt = (LinearLayout) findViewById(R.id.ll_prompt);
		textName = (LabelEditText) findViewById(R.id.edit_name);
		textAddr = (LabelEditText) findViewById(R.id.edit_addr);
		textDueDate = (LabelEditText) findViewById(R.id.edit_due_date);
		textPayDate = (LabelEditText) findViewById(R.id.edit_pay_date);
		jjlx = (LabelEditText)findViewById(R.id.jj_lianxi);
		textMoney = (LabelEditText) findViewById(R.id.edit_money);
		llInput = (LinearLayout) findViewById(R.id.layout_input);
		
		textName.geteditView().setEnabled(false);
		textAddr.geteditView().setEnabled(false);
		textDueDate.geteditView().setEnabled(false);
		textPayDate.geteditView().setEnabled(false);
		textMoney.geteditView().setEnabled(false);
		textMoney.geteditView().setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
		
		btnCommit = (Button) findViewById(R.id.btn_commit);
		// The float charge is compared with a small margin, so anything up to 0.001 counts as
		// nothing owed and hides the button and the inputs.
		if (charge <= 0.001)
		{
			tvPrompt.setText("查无欠费记录");
			btnCommit.setVisibility(View.GONE);
			llInput.setVisibility(View.GONE);
		}
		else
		{
			llPrompt.setVisibility(View.GONE);
			
			// feeObj is non-null here, since a null bean gives charge 0 and takes the branch
			// above.
			textName.setEditTxt(feeObj.getUsername());
			textAddr.setEditTxt(feeObj.getUseraddr() == null ? "" : feeObj.getUseraddr().trim());
			textDueDate.setEditTxt(feeObj.getLduedate());
			textPayDate.setEditTxt(feeObj.getDuedate());
			// For example, a charge of 123.4 shows as "123.40". Since the field is disabled, this
			// text is what doClick parses.
			textMoney.setEditTxt(String.format("%.2f", charge));
		}
	}
	
	/**
	 * Matches the whole string against two forms: "1" followed by ten digits, or seven or eight
	 * digits with an optional prefix. The prefix is an optional "+" with two to four digits, then
	 * a number that may be bracketed, then an optional hyphen. "0532-1234567" passes through the
	 * prefix form.
	 */
	public static boolean isPhoneNumberValid(String phoneNumber)
	{
		boolean isValid = false;
		String expression = "1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}";
		CharSequence inputStr = phoneNumber;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches())
		{
			isValid = true;
		}
		return isValid;
	}
	
	public void doClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_commit:
			{
				// The field is disabled, so this is normally the formatted charge from initViews.
				String strMoney = textMoney.getEditTxt().trim();
				if (StringUtils.isEmpty(strMoney))
					showCenterToast("请输入支付金额");
				else
				{
					float money = 0.0f;
					try
					{
						money = Float.parseFloat(strMoney);
					}
					catch (Exception e)
					{
						showCenterToast("金额输入有误");
						// break leaves the switch, so a bad number stops the commit with only the
						// toast.
						break;
					}
					
					// An amount equal to or above the charge is allowed; a lower one is refused
					// with the toast in the else branch.
					if (!(money < charge))
					{
						String lianxi = jjlx.getEditTxt().trim();
						if (StringUtils.isEmpty(lianxi))
						{
							showCenterToast("请输入紧急联系方式");
							// return here and below ends doClick and keeps the screen open for
							// correction.
							return;
						}
						
						if (!isPhoneNumberValid(lianxi))
						{
							showCenterToast("紧急联系方式格式有误");
							return;
						}
						
						// Each query value is encrypted with the same cipher before it goes into
						// the URL; the plain amount and account go only into the extras.
						DesCipher des = new DesCipher(AppConstants.cardType);
						
						String mallEmail = des.encrypt("merchant@mall.example");
						String orderNo = des.encrypt(ProjectUtils.generateMsgId() + "");
						String subject = des.encrypt(feeType);
						String amount = des.encrypt(strMoney);
						String body = des.encrypt(custNo);
						String jjlxJm = des.encrypt(lianxi);
						
						jumpintent.setClass(this, WebViewActivity.class);
						jumpintent.putExtra(IntentKeys.captionKey, "缴费支付");
						String url = AppConstants.payPageUrl + "payapi.jsp?mall_email=" + mallEmail + "&order_no=" + orderNo + "&subject="
								+ subject + "&amount=" + amount + "&body=" + body + "&jjlx=" + jjlxJm;
						jumpintent.putExtra(IntentKeys.wapUrlKey,url);
						jumpintent.putExtra(IntentKeys.feeTypeKey, feeType);
						jumpintent.putExtra(IntentKeys.accountKey, custNo);
						jumpintent.putExtra(IntentKeys.payMoneyKey, strMoney);
						jumpintent.putExtra(IntentKeys.feeObjKey, feeObj);
						jumpintent.putParcelableArrayListExtra(IntentKeys.powerBillsKey, powerBills);
						startActivity(jumpintent);
						// The screen finishes, so going back from the web view skips it.
						finish();
					}
					else
						showCenterToast("缴费金额不能小于当前欠费");
				}
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pay_tv);
		
		feeType = getIntent().getStringExtra(IntentKeys.feeTypeKey);
		feeObj = (FeeBean) getIntent().getParcelableExtra(IntentKeys.feeObjKey);
		custNo = getIntent().getStringExtra(IntentKeys.accountKey);
		
		charge = getCharge(feeType, feeObj);
		
		initViews();
	}
}
