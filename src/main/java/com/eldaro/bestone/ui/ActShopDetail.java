/*
 * Shows one shop's details. onCreate reads the shop id from the launching intent and fetches the
 * shop on a worker thread right away. The worker posts code 3 with the response on success, 0 when
 * the response state is false, or -1 with an AppException. On code 3 the views are filled and the
 * shop bean is stored in a field, which the map and call buttons use; until then both buttons do
 * nothing. Every code other than 3 goes to BaseActivity.handleMsg.
 */
package com.eldaro.bestone.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.app.AppException;
import com.cyrilix.app.ApiClient;
import com.cyrilix.update.ImageLoader;
import com.cyrilix.update.IntentKeys;
import com.eldaro.bestone.beans.GetShopInfoResp;
import com.eldaro.bestone.beans.ShopDetailBean;

public class ActShopDetail extends BaseActivity{
	
	private ImageView ivShopLogo;
	private ImageLoader imageLoader;
	private TextView tvShopName;
	private TextView tvShopDesc;
	private TextView tvShopContext;
	private TextView tvShopTel;
	private TextView tvShopAddr;
	private TextView tvShopDiscount;
	/**
	 * The shop id comes from the intent and is 0 when the extra is missing; 0 is still sent in the
	 * request.
	 */
	private int id;
	/**
	 * Stays null until a successful response that carries a shop arrives; both buttons check it.
	 */
	private ShopDetailBean shop;
	
	private void doGetShopInfo(){
		if(appContext.isNetworkConnected()){
			showProgressDialog("操作中，请稍候...", false);
			isHttping=true;
			doGetShopInfo(this.handler, id);
		}else{
			Toast.makeText(this, this.getResources().getString(R.string.net_unavailable_txt), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The worker sends its message exactly once, after the call succeeds, reports failure or
	 * throws.
	 */
	private void doGetShopInfo(final Handler handler, final int id){

		new Thread(new Runnable() {
			Message message=handler.obtainMessage();
			@Override
			public void run() {
				try {
					GetShopInfoResp resp=appContext.getApiClient().getShopInfo(appContext, id);
					// A false state gives code 0, which this class passes to BaseActivity.
					if(resp.getState()){
						message.what=3;
						message.obj=resp;
					}else{
						message.what=0;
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
	
	private void initViewWithValue(GetShopInfoResp resp){
		// A null response or a null shop leaves every view and the shop field unchanged, so the
		// buttons stay inactive.
		if(resp!=null&&resp.getShop()!=null){
			shop=resp.getShop();
			String shopLogoUrl=shop.getShopLogo();
			if(shopLogoUrl!=null){
				// ApiClient.buildUrl turns the logo path into a full URL before loading; a null
				// path skips the load.
				imageLoader.display(appContext,ApiClient.buildUrl(shopLogoUrl), ivShopLogo);
			}
			tvShopName.setText(shop.getShopName());
			// a shop may come without a description
			tvShopDesc.setText(shop.getShopDec() == null ? "" : shop.getShopDec().trim());
			// The shop context is rendered from HTML markup, and null becomes an empty string.
			tvShopContext.setText(shop.getShopContext() == null ? "" : Html.fromHtml(shop.getShopContext()));
			tvShopTel.setText("咨询电话："+shop.getShopTel());
			tvShopAddr.setText("商户地址："+shop.getShopAddr());
			tvShopDiscount.setText("商户折扣："+shop.getShopDiscount());
		}
	}
	
	private void initViews(){
		TextView txtTitle=(TextView) this.findViewById(R.id.tv_action_bar_title);
		txtTitle.setText("商户详情");
		ivShopLogo=(ImageView) this.findViewById(R.id.iv_shop_logo);
		// Has to exist before the fetch response arrives, which is why onCreate calls initViews
		// before doGetShopInfo.
		imageLoader=new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.pic));
		tvShopName=(TextView) this.findViewById(R.id.tv_shop_name);
		tvShopContext=(TextView) this.findViewById(R.id.tv_shop_context);
		tvShopDesc=(TextView) this.findViewById(R.id.tv_shop_desc);
		tvShopTel=(TextView) this.findViewById(R.id.tv_shop_tel);
		tvShopAddr=(TextView) this.findViewById(R.id.tv_shop_addr);
		tvShopDiscount=(TextView) this.findViewById(R.id.tv_shop_discount);
	}
	
	public void doClick(View view){
		switch (view.getId()) {
		case R.id.btn_map:
			if(shop!=null){
				jumpintent.setClass(this,MapActivity.class);
				// The whole bean goes into the intent, so putExtra needs ShopDetailBean to be
				// Serializable or Parcelable.
				jumpintent.putExtra(IntentKeys.shopKey, shop);
				startActivity(jumpintent);
			}
			break;
		case R.id.btn_call:
			if(shop!=null&&!StringUtils.isEmpty(shop.getShopTel())){
				// ACTION_CALL places the call directly instead of opening the dialer, and it needs
				// the CALL_PHONE permission.
				Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+shop.getShopTel()));
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case 3:
			isHttping=false;
			dimissProDialog();
			GetShopInfoResp resp=(GetShopInfoResp) msg.obj;
			initViewWithValue(resp);
			break;

		default:super.handleMsg(msg);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shop_detail);
		// Read before the fetch starts, so the request uses this id.
		id=this.getIntent().getIntExtra(IntentKeys.idKey, 0);
		initViews();
		// The fetch starts in onCreate, so each new instance of the activity sends the request
		// again.
		doGetShopInfo();
	}

}
