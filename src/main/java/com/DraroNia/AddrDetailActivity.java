package com.DraroNia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.GarteTix.SellLocationActivity;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.SellResponse;
import com.DraroNia.api.vo.MapInfo;
import com.DraroNia.network.GPSConnect;
import com.DraroNia.network.NetworkConnect;

/**
 * Shows one seller's name, address, phone and hours, fetched by the id passed in as the "orderid"
 * extra, with buttons for the map and for calling.
 */
public class AddrDetailActivity extends Activity {
	private MapInfo mapInfo;
	private Integer sellid;
	private String tel;

	/*
	 * 打开地址软件，并显示商家位置
	 */
	private View.OnClickListener addrOnClickListener = new View.OnClickListener() {
		// Trying to turn on GPS is best effort: any failure is only printed, and the map screen
		// opens either way.
		public void onClick(View v) {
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
			intent.setClass(AddrDetailActivity.this, SellLocationActivity.class);
			// mapInfo is set once the seller has arrived; this button is wired at that point too,
			// so it is never clicked while mapInfo is null.
			intent.putExtra("MapInfo", mapInfo);
			startActivity(intent);
		}
	};

	private View.OnClickListener telOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Bundle telBundle = new Bundle();
			telBundle.putString("Tel", tel);
			Intent intent = new Intent();
			// Passes the number under "Tel"; the popup screen must read that same key.
			intent.setClass(AddrDetailActivity.this, TelPopupWindow.class);
			intent.putExtras(telBundle); 
			startActivity(intent);
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addrdetail);
		
		Button back = (Button)findViewById(R.id.sell_detail_back);
		back.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	AddrDetailActivity.this.finish();
	        }
	     });
		
		// With no network, or when the seller request fails, the screen keeps its layout text and
		// neither the map nor the phone button gets a listener.
		if (!NetworkConnect.isNetworkConnected(AddrDetailActivity.this)) {
			Toast.makeText(AddrDetailActivity.this,"您的网络出错啦！", Toast.LENGTH_LONG).show();
		} else {
			// 传送sellid
			Bundle sellBundle = this.getIntent().getExtras();
			// The key is "orderid" because CardApplyActivity puts the seller id under that name;
			// getInt gives 0 if it is absent, and a missing Bundle throws here.
			sellid = sellBundle.getInt("orderid");
			// 读取商家API数据: fetched off the main thread and shown on it
			new Thread() {
				public void run() {
					final SellResponse sellDetailInfo = ApiAction.getSellInfo(sellid);
					runOnUiThread(new Runnable() {
						public void run() {
							// A failed request has no seller: its message is shown instead.
							if (!sellDetailInfo.isState() || sellDetailInfo.getSell() == null) {
								Toast.makeText(AddrDetailActivity.this, sellDetailInfo.getMsg(), Toast.LENGTH_LONG).show();
								return;
							}
							// 显示商家API数据
							TextView sellName = (TextView) findViewById(R.id.sell_name);
							TextView sellAddr = (TextView) findViewById(R.id.sell_addr);
							TextView sellTel = (TextView) findViewById(R.id.sell_tel);
							TextView sellTime = (TextView) findViewById(R.id.sell_time);
							String name = sellDetailInfo.getSell().getSellName();
							String addr = sellDetailInfo.getSell().getSellAddr();
							tel = sellDetailInfo.getSell().getSellTel();
							String time = sellDetailInfo.getSell().getWorkTime();
							// 纬度
							Double lat = sellDetailInfo.getSell().getLat();
							// 经度
							Double lng = sellDetailInfo.getSell().getLng();
							sellName.setText(name);
							sellAddr.setText("地址：" + addr);
							sellTel.setText("电话：" + tel);
							sellTime.setText("营业时间：" + time);

							// 点击显示商铺位置
							mapInfo = new MapInfo();
							mapInfo.setName(name);
							mapInfo.setAddr(addr);
							mapInfo.setTel(tel);
							mapInfo.setLat(lat);
							mapInfo.setLng(lng);
							mapInfo.setId(sellid);
							Button addrBtn = (Button) findViewById(R.id.btn_sell_addr);
							addrBtn.setOnClickListener(addrOnClickListener);
							Button telBtn = (Button) findViewById(R.id.btn_sell_tel);
							telBtn.setOnClickListener(telOnClickListener);
						}
					});
				}
			}.start();
		}
	}
}
