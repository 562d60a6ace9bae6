/*
 * Looks up a water or gas bill account before payment. The commit button checks the account number
 * and card type, maps the card type to the fee type "pic" or "pinc", DES-encrypts the account
 * number and fee type, and sends one of two queries on a worker thread. Code 6 opens the card
 * payment screen and code 10 opens the term list for no-card payment; both pass along the plain
 * fee type and account kept in fields. Codes 0 and -1 fall through to BaseActivity.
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
import com.eldaro.bestone.beans.PayfeequeryPincResp;
import com.eldaro.bestone.beans.PayfeequeryResp;

import java.util.ArrayList;

public class ActWaterGasQuery extends BaseActivity{

	private ArrayList<String> payTypeList=new ArrayList<String>();
	/**
	 * doPayfeequery matches these labels by exact string. Index 0 is empty, so leaving the spinner
	 * on its first entry brings up the card type prompt.
	 */
	private ArrayList<String> cardTypeList=new ArrayList<String>();
	private LabelSpinner lsPayType;
	private LabelSpinner lsCardType;
	private LabelEditText editCustNo;
	/**
	 * Set before each query and read again by handleMsg, which therefore sees whatever value the
	 * latest query set.
	 */
	private String feetype;
	/**
	 * The account number as typed, untrimmed and in plain text, kept for the next screen; the
	 * request itself gets the encrypted form.
	 */
	private String custNo;
	
	private void doPayfeequery(){
		if(appContext.isNetworkConnected()){
			if(!editCustNo.toastIfEmpty("请输入缴费账号")){
				// The spinner's selected index picks the label from cardTypeList, so the spinner
				// must keep the list order set in initViews.
				String strCardType=cardTypeList.get(lsCardType.getSelectedIndex());
				if(StringUtils.isEmpty(strCardType)){
					this.showCenterToast("请选择卡类型");
				}else{
					showProgressDialog("查询中，请稍候...", false);
					isHttping=true;
					DesCipher des = new DesCipher(AppConstants.cardType);
					// For example, "公用事业便民卡" gives "pic" and "公用事业非卡" gives "pinc".
					if(strCardType.equals("公用事业便民卡")){
						feetype = "pic";
					}else if(strCardType.equals("公用事业非卡")){
						feetype = "pinc";
					}	
					custNo = editCustNo.getEditTxt();
					// Any feetype other than "pic" goes to the no-card query.
					if ("pic".equals(feetype)) {
						doPayfeequery(handler, des.encrypt(custNo),
								des.encrypt(feetype));
					}else{
						doPayfeequeryPinc(handler, des.encrypt(custNo),
								des.encrypt(feetype));
					}
				}
			}
		}else{
			Toast.makeText(this, this.getResources().getString(R.string.net_unavailable_txt), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * The card-based query succeeds with code 6 only when state is true and objInfo is non-null
	 * with a true status. Otherwise it sends code 0: if objInfo is present, the message is
	 * replaced with the fixed text "无法获取客户信息", and if objInfo is missing, the server's message is
	 * kept.
	 */
	private void doPayfeequery(final Handler handler, final String cusNo, final String feeType){
		new Thread(new Runnable() {
			Message message=handler.obtainMessage();
			@Override
			public void run() {
				try {
					PayfeequeryResp resp=appContext.getApiClient().payFeeQuery(appContext, cusNo, feeType);
					if(resp.getState()&&( resp.getObjInfo()!=null&& resp.getObjInfo().getStatus())){
						message.what=6;
						message.obj=resp;
					}else{
						message.what=0;
						if(resp.getObjInfo()!=null){
							resp.setMsg("无法获取客户信息");
						}
						message.obj=resp;
					}
				} catch (AppException e) {
					e.printStackTrace();
					message.what=-1;
					message.obj=e;
				} 
				handler.sendMessage(message);
			}
		}).start();
	}
	
	/**
	 * 执行无卡支付查询操作
	 * @param handler
	 * @param cusNo
	 * @param feeType
	 */
	private void doPayfeequeryPinc(final Handler handler, final String cusNo, final String feeType){
		// Uses the same success test as the card query but sends code 10. On failure, a present
		// objInfo supplies its own status message.
		new Thread(new Runnable() {
			Message message=handler.obtainMessage();
			@Override
			public void run() {
				try {
					PayfeequeryPincResp resp=appContext.getApiClient().payFeeQueryPinc(appContext, cusNo, feeType);
					if(resp.getState()&&( resp.getObjInfo()!=null&& resp.getObjInfo().getStatus())){
						message.what=10;
						message.obj=resp;
					}else{
						message.what=0;
						if(resp.getObjInfo()!=null){
							resp.setMsg((resp.getObjInfo().getStatusMsg()));
						}
						message.obj=resp;
					}
				} catch (AppException e) {
					e.printStackTrace();
					message.what=-1;
					message.obj=e;
				} 
				handler.sendMessage(message);
			}
		}).start();
	}
	
	private void initViews(){
		TextView txtTitle=(TextView) this.findViewById(R.id.tv_action_bar_title);
		txtTitle.setText("水燃气费缴纳");
		// Each call appends to both lists, so initViews runs only once, from onCreate.
		payTypeList.add("");
		payTypeList.add("水费");
		payTypeList.add("煤气费");
		cardTypeList.add("");
		cardTypeList.add("公用事业便民卡");
		cardTypeList.add("公用事业非卡");
		lsPayType =(LabelSpinner) this.findViewById(R.id.ls_paytype);
		lsCardType=(LabelSpinner) this.findViewById(R.id.ls_cardtype);
		lsPayType.setDateList(payTypeList);
		lsCardType.setDateList(cardTypeList);
		editCustNo=(LabelEditText) this.findViewById(R.id.edit_custno);
	}
	
	public void doClick(View view){
		switch (view.getId()) {
		case R.id.btn_commit:
			doPayfeequery();
			break;

		default:
			break;
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case 6:
			//查询客户信息
			isHttping=false;
			dimissProDialog();
			PayfeequeryResp payfeeRsp=(PayfeequeryResp) msg.obj;
			jumpintent.setClass(this, ActPayPic.class);
			jumpintent.putExtra(IntentKeys.feeTypeKey, feetype);
			jumpintent.putExtra(IntentKeys.accountKey, custNo);
			// The worker sends code 6 only with a non-null objInfo, so this check always passes.
			if(payfeeRsp.getObjInfo()!=null){
				jumpintent.putExtra(IntentKeys.feeObjKey,payfeeRsp.getObjInfo());
			}
			startActivity(jumpintent);
			break;
		case 10:
			//无卡支付查询
			isHttping = false;
			dimissProDialog();
			PayfeequeryPincResp payfeePincRsp = (PayfeequeryPincResp) msg.obj;
			jumpintent.setClass(this, ActPayPincTermList.class);
			jumpintent.putExtra(IntentKeys.feeTypeKey, feetype);
			jumpintent.putExtra(IntentKeys.accountKey, custNo);
			if (payfeePincRsp.getObjInfo() != null) {
				jumpintent.putExtra(IntentKeys.feeObjKey, payfeePincRsp
						.getObjInfo());
				// The periods list is added separately, as a parcelable list under its own key.
				jumpintent.putParcelableArrayListExtra(IntentKeys.nocardPeriodsKey, payfeePincRsp.getObjInfo().getPeriods());;
			}
			startActivity(jumpintent);
			break;
		default:super.handleMsg(msg);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_water_gas_query);
		initViews();
	}

}
