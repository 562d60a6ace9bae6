/*
 * Lets the user enter a number and pick one of three carriers, then queries the fee service off
 * the main thread and opens ActPayCellPhone on success. doPayfeequery() checks the input, maps the
 * carrier to a fee type and encrypts both values with DesCipher. It then starts a thread that
 * calls payFeeQuery and sends the result to handler as a message. handleMsg builds the next intent
 * on code 6 from the plaintext custNo and feetype kept in fields, and passes any other code to
 * BaseActivity.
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

public class ActCellPhoneQuery extends BaseActivity
{
  /**
   * custNo and feetype keep the unencrypted values between the query and handleMsg, which puts
   * them into the intent.
   */
  private String custNo;
  private LabelEditText editCustNo;
  private String feetype;
  private LabelSpinner lsPayType;
  private ArrayList<String> payTypeList = new ArrayList<String>();

  private void doPayfeequery()
  {
    if (this.appContext.isNetworkConnected())
    {
      if (!this.editCustNo.toastIfEmpty("请输入号码"))
      {
        // The first list entry is an empty string, so index 0 means nothing is chosen and ends
        // here with a toast, before any dialog is shown.
        String payType = this.payTypeList.get(this.lsPayType.getSelectedIndex());
        if (StringUtils.isEmpty(payType))
        {
          showCenterToast("请选择缴费项目");
          return;
        }
        showProgressDialog("查询中，请稍候...", false);
        this.isHttping = true;
        DesCipher cipher = new DesCipher(AppConstants.cardType);
        // Maps the label to the service fee type, for example 电信 gives telecom; the empty label
        // never reaches this point.
        if (payType.equals("移动"))
          this.feetype = "mobile";
        else if (payType.equals("电信"))
          this.feetype = "telecom";
        else if (payType.equals("联通"))
          this.feetype = "unicom";
        this.custNo = this.editCustNo.getEditTxt();
        String encCustNo = cipher.encrypt(this.custNo);
        doPayfeequery(this.handler, encCustNo, cipher.encrypt(this.feetype));
        return;
      }
    }
    else
      Toast.makeText(this, getResources().getString(R.string.net_unavailable_txt), Toast.LENGTH_SHORT).show();
  }

  private void doPayfeequery(final Handler handler, final String encCustNo, final String encFeeType)
  {
    new Thread(new Runnable()
    {
      // Obtained when the Runnable is built, on the calling thread, and filled in by run before
      // being sent.
      Message message = handler.obtainMessage();

      public void run()
      {
        try
        {
          PayfeequeryResp resp = appContext.getApiClient().payFeeQuery(appContext, encCustNo, encFeeType);
          // A query counts as successful only when state is true, objInfo is present and its
          // status is true; any failure yields code 0, and the message text is replaced only when
          // objInfo exists.
          if ((!resp.getState()) || (resp.getObjInfo() == null) || (!resp.getObjInfo().getStatus()))
          {
            this.message.what = 0;
            if (resp.getObjInfo() != null)
              resp.setMsg("无法获取客户信息");
            this.message.obj = resp;
          }
          else
          {
            this.message.what = 6;
            this.message.obj = resp;
          }
        }
        catch (AppException e)
        {
          e.printStackTrace();
          // Code -1 carries the AppException itself as obj, which handleMsg passes on to the base
          // class.
          this.message.what = -1;
          this.message.obj = e;
        }
        handler.sendMessage(this.message);
      }
    })
    .start();
  }

  private void initViews()
  {
    ((TextView)findViewById(R.id.tv_action_bar_title)).setText("本地话费充值");
    // Index 0 is an empty placeholder, so spinner indexes line up with payTypeList and an unchosen
    // spinner maps to an empty string.
    this.payTypeList.add("");
    this.payTypeList.add("移动");
    this.payTypeList.add("电信");
    this.payTypeList.add("联通");
    this.lsPayType = ((LabelSpinner)findViewById(R.id.ls_paytype));
    this.lsPayType.setDateList(this.payTypeList);
    this.editCustNo = ((LabelEditText)findViewById(R.id.edit_custno));
  }

  public void doClick(View view)
  {
    switch (view.getId())
    {
    case R.id.btn_commit:
      doPayfeequery();
      break;
    }
  }

  public void handleMsg(Message msg)
  {
    if (msg.what == 6)
    {
      // Clears the busy flag and the dialog set in doPayfeequery before leaving the screen.
      this.isHttping = false;
      dimissProDialog();
      PayfeequeryResp resp = (PayfeequeryResp)msg.obj;
      this.jumpintent.setClass(this, ActPayCellPhone.class);
      this.jumpintent.putExtra(IntentKeys.FEE_TYPE, this.feetype);
      this.jumpintent.putExtra(IntentKeys.CUST_NO, this.custNo);
      if (resp.getObjInfo() != null)
        this.jumpintent.putExtra(IntentKeys.FEE_OBJ, resp.getObjInfo());
      startActivity(this.jumpintent);
      return;
    }
    super.handleMsg(msg);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_cellphone_query);
    initViews();
  }
}
