/*
 * Looks up an electricity or cable TV bill by account number and routes to the matching payment
 * screen. initViews builds a three-entry picker whose first entry is blank and preselects one from
 * the ITEM_INDEX extra. On commit, doPayfeequery checks the account and the picker, maps the label
 * to a fee type code and queries the server on a background thread. handleMsg opens
 * ActPayPowerTermList for power, or ActPayTV otherwise, using the plain account and fee type kept
 * in fields.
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
import com.kingter.common.utils.StringUtils;
import com.cyrilix.app.AppException;
import com.cyrilix.config.AppConstants;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.widget.LabelEditText;
import com.cyrilix.widget.LabelSpinner;
import com.eldaro.bestone.beans.PayfeequeryResp;

import java.util.ArrayList;

/**
 * 电费/有线电视费查询
 *
 */
public class ActPowerTVQuery extends BaseActivity
{
	/**
	 * 0 picks the blank entry, 1 power and 2 cable TV; read from the ITEM_INDEX extra, with a
	 * default of 0.
	 */
	private int itemIndex;
	private LabelSpinner lsPayType;
	private LabelEditText editCustNo;
	/**
	 * Fee type code from the last request, read again in handleMsg to choose the next screen.
	 */
	private String feetype;
	private ArrayList<String> payTypeList = new ArrayList<String>();
	private String custNo;
	
	private void doPayfeequery()
	{
		if (appContext.isNetworkConnected())
		{
			// Continues only when toastIfEmpty returns false for the account field.
			if (!editCustNo.toastIfEmpty("请输入缴费账号"))
			{
				String payType = payTypeList.get(lsPayType.getSelectedIndex());
				// The blank first entry of payTypeList ends up here.
				if (StringUtils.isEmpty(payType))
				{
					showCenterToast("请选择缴费项目");
					return;
				}
				showProgressDialog("查询中，请稍候...", false);
				isHttping = true;
				
				DesCipher des = new DesCipher(AppConstants.cardType);
				// Labels map to the codes sent to the server and to the next screens: "电费" to
				// power and "有线电视费" to qdtv.
				if (payType.equals("电费"))
					feetype = "power";
				else if (payType.equals("有线电视费"))
					feetype = "qdtv";
				// Kept unencrypted for the next screen's extras; only the request gets the
				// encrypted copies.
				custNo = editCustNo.getEditTxt();
				doPayfeequery(handler, des.encrypt(custNo), des.encrypt(feetype));
			}
		}
		else
		{
			Toast.makeText(this, getResources().getString(R.string.net_unavailable_txt), 
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Posts what 6 only when the response state, its objInfo and objInfo's status all hold.
	 * Otherwise it posts 0, with the message replaced by objInfo's status text when objInfo
	 * exists, or -1 carrying the AppException.
	 */
	private void doPayfeequery(final Handler handler, final String cusno, final String feetype)
	{
		new Thread(new Runnable()
		{
			Message message = handler.obtainMessage();
			@Override
			public void run()
			{
				try
				{
					PayfeequeryResp resp = appContext.getApiClient().payFeeQuery(
							appContext, cusno, feetype);
					if (resp.getState() && resp.getObjInfo() != null && resp.getObjInfo().getStatus())
					{
						message.what = 6;
						message.obj = resp;
					}
					else
					{
						message.what = 0;
						if (resp.getObjInfo() != null)
							resp.setMsg(resp.getObjInfo().getStatusMsg());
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
	
	private void initViews()
	{
		TextView tvTitle = ((TextView)findViewById(R.id.tv_action_bar_title));
		// Index 1 gives the power title; 0 and 2 both give the cable TV title.
		if (itemIndex == 1)
			tvTitle.setText("电费缴纳");
		else
			tvTitle.setText("有线电视费缴纳");
		
		payTypeList.add("");
		payTypeList.add("电费");
		payTypeList.add("有线电视费");
		lsPayType = (LabelSpinner)findViewById(R.id.ls_paytype);
		lsPayType.setDateList(payTypeList);
		// the fee of the button that opened the screen, until the user picks another
		lsPayType.setSelectedValue(payTypeList.get(itemIndex));
		
		editCustNo = (LabelEditText)findViewById(R.id.edit_custno);
	}
	
	public void doClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_commit:
				doPayfeequery();
				break;
		}
	}
	
	@Override
	public void handleMsg(Message msg)
	{
		// Any code but 6 is passed to the base handleMsg.
		if (msg.what == 6)
		{
			isHttping = false;
			dimissProDialog();
			
			PayfeequeryResp info = (PayfeequeryResp) msg.obj;
			
			// Power results go to the term list together with their bill list; any other type goes
			// straight to ActPayTV.
			if ("power".equals(feetype))
			{
				jumpintent.setClass(this, ActPayPowerTermList.class);
				jumpintent.putExtra(IntentKeys.feeTypeKey, feetype);
				jumpintent.putExtra(IntentKeys.accountKey, custNo);
				if (info.getObjInfo() != null)
				{
					jumpintent.putExtra(IntentKeys.feeObjKey, info.getObjInfo());
					jumpintent.putParcelableArrayListExtra(IntentKeys.powerBillsKey, info.getObjInfo().getPowerBiLLList());
				}
			}
			else
			{
				jumpintent.setClass(this, ActPayTV.class);
				jumpintent.putExtra(IntentKeys.feeTypeKey, feetype);
				jumpintent.putExtra(IntentKeys.accountKey, custNo);
				if (info.getObjInfo() != null)
					jumpintent.putExtra(IntentKeys.feeObjKey, info.getObjInfo());
			}
			startActivity(jumpintent);
		}
		else
			super.handleMsg(msg);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_power_tv_query);
		
		itemIndex = getIntent().getIntExtra("ITEM_INDEX", 0);
		
		initViews();
	}
}
