/*
 * Shows one shop's details, chosen by the shopid extra: its name, address, phone, logo and an HTML
 * description, with buttons to call the shop, navigate to it, go back or return home. A background
 * thread fetches the shop and its logo and posts the view update to the main thread. It then waits
 * 1.5 seconds and sends message 1 to the handler, which swaps the loading bar for the data view
 * inside the inflated shop info. The phone and map buttons read popupTel and mapInfo, which the
 * posted update fills in.
 */
package com.DraroNia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GarteTix.SellLocationActivity;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.ShopInfoResponse;
import com.DraroNia.api.vo.MapInfo;
import com.DraroNia.network.GPSConnect;
import com.kingter.common.utils.StringUtils;
import com.PathWidget.QuickAction;
import com.PathWidget.QuickActionBar;
import com.PathWidget.QuickActionWidget;

public class DetailActivity extends Activity implements View.OnClickListener {
	private QuickActionWidget mBar;
	private Animation enterAnim;
	private Animation exitAnim;
	private int shopid;
	private TextView shoptel;
	private MapInfo mapInfo;
	private LinearLayout info;
	
	private String popupTel;
	
	/**
	 * Created on the main thread, so handleMessage runs there; the data update is posted before
	 * the message is sent, so the data is already in place when the loading bar is hidden.
	 */
	Handler handler=new Handler() 
	{
        @Override 
        public void handleMessage(Message message) 
        {
        	if(message.what==1)
        	{
        		// The lookup goes through info rather than the window because both views belong to
        		// the inflated shopinfo layout.
        		DetailActivity.this.info.findViewById(R.id.loadingbar).setVisibility(View.GONE);
    			DetailActivity.this.info.findViewById(R.id.serverdata).setVisibility(View.VISIBLE);
        	}
        }
    };

	/**
	 * Empty: each button uses its own listener field instead.
	 */
	@Override
	public void onClick(View source) {
	}

	/*
	 * 返回按钮
	 */
	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};
	//返回主页按钮
	private View.OnClickListener homeOnClickListener = new View.OnClickListener() {
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing HomePageSimple to the front and closes the
		// activities above it in the task.
		public void onClick(View v) {
			finish();
			Intent intent = new Intent();
			intent.setClass(DetailActivity.this,HomePageSimple.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	};
	//电话按钮
	private View.OnClickListener telOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Bundle telBundle = new Bundle();
			telBundle.putString("Tel", popupTel);
			Intent intent = new Intent();
			intent.setClass(DetailActivity.this, TelPopupWindow.class);
			intent.putExtras(telBundle); 
			startActivity(intent);
		}
	};

	//导航按钮
	private View.OnClickListener addrOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// A failure while checking or opening GPS is only logged, so the map screen still
			// opens.
			try {
				if (!GPSConnect.isOPen(getApplicationContext())) {
					GPSConnect.openGPS(getApplicationContext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			/*
			 * 这里需要传地图API的数据。
			 */
			intent.setClass(DetailActivity.this, SellLocationActivity.class);
			intent.putExtra("MapInfo", mapInfo);
			startActivity(intent);
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopdetail);
		/*
		 * 初始化控件
		 */
		Button back = (Button)findViewById(R.id.shopdetailback);
		back.setOnClickListener(backOnClickListener);
		
		Bundle mBundle = this.getIntent().getExtras();
		shopid = mBundle.getInt("shopid");
		
		LayoutInflater inflater = LayoutInflater.from(this);  
		// Inflated with no parent and then added to lite_list, which puts its views in the window
		// so the later findViewById calls can find them.
		info = (LinearLayout)inflater.inflate(R.layout.shopinfo, null);
		LinearLayout scroll = (LinearLayout) findViewById(R.id.lite_list);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		scroll.addView(info, layoutParams);
		
		//电话按钮
		Button tellayout = (Button) findViewById(R.id.btn_shoptel);
		//导航按钮，跳转到导航
		Button addrlayout = (Button) findViewById(R.id.btn_shopaddr);
		
		// Each listener is set only when its button is found in the layout.
		if (addrlayout != null) {
			addrlayout.setOnClickListener(addrOnClickListener);
		}
		
		if (tellayout != null) {
			tellayout.setOnClickListener(telOnClickListener);
		}
		
		// 读取商户数据后，延迟隐藏加载条，显示数据
		new Thread(){
			 public void run(){
				// The shop info and its logo are fetched here, off the main thread, and shown on it
				// before the loading bar goes.
				final ShopInfoResponse shopinfo = ApiAction.getShopInfoById(shopid);
				// The logo request uses the shop's logo field, so it has to wait for the first
				// request to return.
				final Bitmap bm = ApiAction.getImgByShopLogo(shopinfo.getShop().getShopLogo());
				runOnUiThread(new Runnable() {
					public void run() {
						ImageView shoplogo =  (ImageView) findViewById(R.id.shopinfo_image);
						shoplogo.setImageBitmap(bm);

						TextView shopname =  (TextView) findViewById(R.id.text_shopname);
						String shopnamenomal;
						// State 03 adds a maintenance note to the displayed name; mapInfo keeps
						// the plain name.
						if (shopinfo.getShop().getShopState().equals("03")) {
							shopnamenomal = shopinfo.getShop().getShopName() + "(设备维护中)";
						}else{
							shopnamenomal = shopinfo.getShop().getShopName() ;
						}
						shopname.setText(shopnamenomal);

						TextView shopaddr =  (TextView) findViewById(R.id.text_shopaddr);
						shopaddr.setText(shopinfo.getShop().getShopAddr());
						popupTel = shopinfo.getShop().getShopTel();
						shoptel =  (TextView) findViewById(R.id.text_shoptel);
						shoptel.setText(popupTel);


						mapInfo = new MapInfo();
						mapInfo.setId(shopinfo.getShop().getId());
						mapInfo.setName(shopinfo.getShop().getShopName());
						mapInfo.setTel(shopinfo.getShop().getShopTel());
						mapInfo.setAddr(shopinfo.getShop().getShopAddr());    
						mapInfo.setLat(shopinfo.getShop().getLat());
						mapInfo.setLng(shopinfo.getShop().getLng());

						TextView shopdetail =  (TextView) findViewById(R.id.text_shopdetail);
						//显示HTML标签；没有介绍的商户显示“暂无”
						String shopContext = shopinfo.getShop().getShopContext();
						// A description that StringUtils.isEmpty reports as empty shows 暂无 instead
						// of parsed HTML.
						Spanned source = StringUtils.isEmpty(shopContext) ? null : Html.fromHtml(shopContext); 
						if (source != null) {
							shopdetail.setText(source);  
						}else{
							shopdetail.setText("暂无");
						}
					}
				});
				try {
						// Keeps the loading bar up for 1.5 seconds after the requests return, even
						// when the data view is already filled.
						Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = new Message();   
				msg.what = 1;    
				handler.sendMessage(msg);
			}
		}.start(); 
		
		enterAnim = AnimationUtils.loadAnimation(this, R.anim.anim_enter);
		exitAnim = AnimationUtils.loadAnimation(this, R.anim.anim_exit);
	}
	
	/*
	 * 这边是返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	
	/**
	 * Builds a quick action bar with three travel modes: driving, public transport and walking.
	 */
	private void prepareQuickActionBar() {
		mBar = new QuickActionBar(this);
		mBar.addQuickAction(new MyQuickAction(this, R.drawable.icon_car, "自驾"));
		mBar.addQuickAction(new MyQuickAction(this, R.drawable.icon_bus, "公共交通"));
		mBar.addQuickAction(new MyQuickAction(this, R.drawable.icon_walk, "步行"));
	}
	
	/**
	 * Passes the icon and title straight to QuickAction.
	 */
	private static class MyQuickAction extends QuickAction {
		private final static ColorFilter BLACK_CF = new LightingColorFilter(Color.BLACK, Color.BLACK);

		public MyQuickAction(Context context, int drawableId, CharSequence title) {
			super(context, drawableId, title);
		}
	}

}
