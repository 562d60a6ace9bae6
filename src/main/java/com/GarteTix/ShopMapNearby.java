/*
 * Shows a map of shops of one category around the user's position, with one marker per shop and a
 * pop-up bubble that opens the shop's detail screen. The category and a first position come from
 * the launching intent. The map manager kept on the application object is created if missing and
 * started in onCreate and onResume, and stopped in onPause. With a network, a one-shot location
 * listener takes the next fix, fetches shops within the spinner's radius on a worker thread and
 * redraws the markers on the UI thread. Each spinner change reopens that gate. Touching the map
 * takes the continuous listener off the location manager.
 */
package com.GarteTix;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.DetailActivity;
import com.DraroNia.HomePageSimple;
import com.DraroNia.R;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.ShopListResponse;
import com.DraroNia.api.vo.MapInfo;
import com.DraroNia.api.vo.ShopDec;
import com.DraroNia.network.NetworkConnect;
import com.DraroNia.util.UrlClass;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

public class ShopMapNearby extends MapActivity {
	private String shoptype;
	private double mylat;
	private double mylng;
	MapInfo mapInfo;
	static MapView mMapView;
	private MapApiInit app;																// 百度地图
	private MyLocationOverlay mylocation = null;										// 我的位置图层 	
	private OverlayNearby overitem;														// 百度自定义图层
	static TextView popview;															// 显示气泡
	/**
	 * Read by the bubble click to choose which shop to open; this class only reads it, so it stays
	 * 0 unless assigned from outside.
	 */
	public static int nearbymapshopid;													// 商家ID
	static View mPopView = null;														// 气泡实例
	/**
	 * Radius passed to the shop query, replaced whenever a spinner position is chosen.
	 */
	private int distance = 500;															// 搜索距离
	private static ShopListResponse shoplist;											// 附近列表实例
	private Spinner ShopDistanceSpinner;	
	/**
	 * Gate for the one-shot listener: while it is 1 the next fix is used; once it is higher, fixes
	 * are ignored until the spinner sets it back to 1.
	 */
	private int onceMyPoint = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nearbymaplist);
		// Precondition: the intent must carry a MapInfo under "MapInfo" with a non-null shop type,
		// or the lines below throw.
		mapInfo = (MapInfo) this.getIntent().getSerializableExtra("MapInfo");
		shoptype = mapInfo.getShoptype();
		mylat = mapInfo.getLat();
		mylng = mapInfo.getLng();
		TextView shoptypeTextView = (TextView) findViewById(R.id.nearby_shoptype);
		// Codes "01" to "06" pick a category label; any other code shows the all-types label and
		// is still passed unchanged to the shop query.
		if (shoptype.equals("01")) {
			shoptypeTextView.setText("商场超市");
		} else if (shoptype.equals("02")) {
			shoptypeTextView.setText("餐饮美食");
		} else if (shoptype.equals("03")) {
			shoptypeTextView.setText("美容健身");
		} else if (shoptype.equals("04")) {
			shoptypeTextView.setText("休闲娱乐");
		} else if (shoptype.equals("05")) {
			shoptypeTextView.setText("生活服务");
		} else if (shoptype.equals("06")) {
			shoptypeTextView.setText("其他商家");
		}else {
			shoptypeTextView.setText("全部类型");
		}
		    Button back=(Button) findViewById(R.id.nearby_back);
		    back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The application's onTerminate is called directly before the screen closes,
					// the same as the back key does.
					app.onTerminate();
					finish();
				}
			});
		    Button home = (Button)findViewById(R.id.nearby_home);
		    home.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					app.onTerminate();
					finish();
					Intent intent = new Intent();
					intent.setClass( ShopMapNearby.this, HomePageSimple.class);
					// Clearing the top returns to an existing home screen instead of stacking a
					// new one above this map.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ShopMapNearby.this.startActivity(intent);
				}
			});
		
		
		/*
		 * 百度地图
		 */
			app = (MapApiInit) this.getApplication();
			// The manager lives on the application, so it is built and initialised with the key
			// only when no earlier screen left one; it is started either way.
			if (app.mBMapMan == null) {
				app.mBMapMan = new BMapManager(this.getApplication());
				app.mBMapMan.init(app.mStrKey,new MapApiInit.MyGeneralListener());
			}	
			app.mBMapMan.start();
			
			ShopDistanceSpinner = (Spinner) findViewById(R.id.shopdistance_spinner);
			ArrayAdapter<CharSequence> distanceAdapter = ArrayAdapter.createFromResource(this, R.array.distance, R.layout.mysimple_spinner_item);
			distanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			ShopDistanceSpinner.setAdapter(distanceAdapter);
			
			// Runs before the map view is fetched and set up, so the view is bound to the manager
			// that was just started.
			super.initMapActivity(app.mBMapMan);
			mMapView = (MapView)findViewById(R.id.bmapView);
			mMapView.setBuiltInZoomControls(true);
			mMapView.setDrawOverlayWhenZooming(true);
			mMapView.displayZoomControls(false);
			//数据可能还是会发生变化，需要清除BMapView中图层，这样重新定位的时候，原来的气泡不会显示
	        mMapView.getOverlays().clear();
	        mMapView.invalidate();

			//显示我的位置
			mylocation = new MyLocationOverlay(this, mMapView);
			mylocation.enableMyLocation();
			mylocation.enableCompass();
			mMapView.getOverlays().add(mylocation);
			//气泡显示
			mPopView = super.getLayoutInflater().inflate( R.layout.mappopview, null);
			// Pop-up view is added once at the top left and kept hidden until a marker sets its
			// content.
			mMapView.addView(mPopView, new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT,MapView.LayoutParams.WRAP_CONTENT, null,MapView.LayoutParams.TOP_LEFT));
			mPopView.setVisibility(View.GONE);	
			popview = (TextView)findViewById(R.id.mappoptext);
			popview.setOnClickListener(popviewClickListener);
			
			// Both GPS and network providers are enabled, so a fix can come from either.
			app.mBMapMan.getLocationManager().enableProvider(MKLocationManager.MK_GPS_PROVIDER);
	        app.mBMapMan.getLocationManager().enableProvider(MKLocationManager.MK_NETWORK_PROVIDER);
	        
			// Without a network no fix is requested and neither the touch nor the spinner listener
			// is set, so the map shows only the location layer and spinner changes do nothing.
			if(NetworkConnect.isNetworkConnected(ShopMapNearby.this)){
				onceStartMyLocation();
				mMapView.setOnTouchListener(new View.OnTouchListener() { 		//按下地图时，停止连续定位
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							app.mBMapMan.getLocationManager().removeUpdates(locationListener); 
						}
						// Returning false leaves the touch unconsumed, so the map still pans and
						// zooms.
						return false;
					}
				});
				
				ShopDistanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
						// Positions map to radii, e.g. position 2 gives 2000; any position above 3
						// falls back to 500.
						switch (position) {
						case 0:
							distance = 500;
							break;
						case 1:
							distance = 1000;
							break;
						case 2:
							distance = 2000;
							break;
						case 3:
							distance = 5000;
							break;
						default: 
							distance = 500;
							break;
						}
						// Reopening the gate before re-registering lets the next fix redraw the
						// map with the new radius.
						onceMyPoint=1;
						onceStartMyLocation();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				
			}else{
				Toast.makeText(ShopMapNearby.this, "您的网络出错啦！",Toast.LENGTH_LONG).show();
			}
	}
	
	/*
	 * 点击气泡，显示商户详情
	 */
	private View.OnClickListener popviewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UrlClass.ActivityTag = 1;
			Bundle bundle = new Bundle();
			bundle.putInt("shopid", nearbymapshopid);
			Intent intent = new Intent();
			intent.setClass(ShopMapNearby.this, DetailActivity.class);
			intent.putExtras(bundle);
			// Clearing the top reuses a detail screen already in the stack instead of adding
			// another.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ShopMapNearby.this.startActivity(intent);
		}
	};	
	
	private void onceStartMyLocation(){								//启动手动定位
		if (onceMyPoint ==1) {
			// registered once: a spinner change takes the earlier registration off first
			app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);//触发一次定位
			app.mBMapMan.getLocationManager().setNotifyInternal(5, 2);
		}
	}
	private LocationListener mLocationListener = new LocationListener() {		//一次定位
		@Override
		public void onLocationChanged(Location location) {
			// onceMyPoint acts as a one-shot gate: only a fix while it is 1 rebuilds the map, and
			// the increment blocks later fixes until the spinner resets it to 1.
			if (location != null && onceMyPoint==1) {
				mylat = location.getLatitude();
				mylng = location.getLongitude();
				onceMyPoint++;
				// The shops are fetched off the main thread, then drawn on it; distance is the radius
				// chosen in the spinner, 500 m by default.
				new Thread() {
					public void run() {
						// The blocking query runs on the worker thread; longitude is passed before
						// latitude, and shoptype and distance are read at the moment it runs.
						final ShopListResponse nearby = ApiAction.getShopDecList("",0, shoptype, mylng, mylat, distance, 0, 0);
						runOnUiThread(new Runnable() {
							public void run() {
								shoplist = nearby;
								// Old markers and the location layer are all cleared, then the
								// location layer is added back, so markers do not pile up across
								// queries.
								if (overitem!=null || mylocation!=null) {
									mMapView.getOverlays().clear(); 
								}
								mPopView.setVisibility(View.GONE);
								mMapView.getOverlays().add(mylocation);
								Drawable drawable = getResources().getDrawable(R.drawable.mapiconmark);										
								// A count of 0 only shows the toast, a positive count only draws
								// markers, and any other count does neither.
								if (shoplist.getCount() == 0) {
									Toast.makeText(ShopMapNearby.this, "附近无此类佰通卡商户", Toast.LENGTH_LONG).show();
								} 
								if (shoplist.getCount() > 0) { 
									for (int i = 0; i < shoplist.getCount(); i++) {
										ShopDec shop = (ShopDec) shoplist.getList().get(i);
										// The map takes integer micro-degrees, e.g. a latitude of
										// 31.2304 becomes 31230400; intValue drops any fraction.
										Double lat = shop.getLat() * 1E6;
										Double lng = shop.getLng() * 1E6;
										GeoPoint point = new GeoPoint(lat.intValue(), lng.intValue());
										// The bubble text is name, phone and address, each
										// trimmed, on three lines.
										overitem = new OverlayNearby(drawable, point, shop.getId(), shop.getShopName().trim()+"\n"+shop.getShopTel().trim()+"\n"+shop.getShopAddr().trim(),ShopMapNearby.this);
										mMapView.getOverlays().add(overitem);	
									}
								}
								MapController mMapController = mMapView.getController();
								//地图顶层坐标，需要进行单位化变换
								GeoPoint center = new GeoPoint((int)(mylat * 1E6),(int)(mylng * 1E6));
								//根据gps地址来盘算地图中心位置的显示
								mMapController.setCenter(center);
								// The view is centred on the user's fix, not on the shops, at a
								// fixed zoom of 14.
								mMapController.setZoom(14);
							}
						});
					}
				}.start();
			}
		}
	};
	
	private LocationListener locationListener = new LocationListener() {		//连续定位
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {												//当有位置改变时，触发
				// Scaled to micro-degrees, as in the one-shot listener, while the raw degrees are
				// kept for the query.
				Double geolat = location.getLatitude() * 1E6;
				Double geoLng = location.getLongitude() * 1E6;
				mylat = location.getLatitude();
				mylng = location.getLongitude();
				GeoPoint point = new GeoPoint(geolat.intValue(),geoLng.intValue());
				mMapView.getController().animateTo(point);
				if (overitem!=null) {
					mMapView.getOverlays().remove(overitem);
				}

				Drawable drawable = getResources().getDrawable(R.drawable.mapiconmark);										
				// Unlike the one-shot listener, this query runs inside the callback itself, and
				// the result replaces the shared list.
				shoplist = ApiAction.getShopDecList("",0, shoptype, mylng, mylat, distance, 0, 0);

				if (shoplist.getCount() > 0) { 
					for (int i = 0; i < shoplist.getCount(); i++) {
						ShopDec shop = (ShopDec) shoplist.getList().get(i);
						Double lat = shop.getLat() * 1E6;
						Double lng = shop.getLng() * 1E6;
						GeoPoint point1 = new GeoPoint(lat.intValue(), lng.intValue());
						overitem = new OverlayNearby(drawable, point1, shop.getId(), shop.getShopName().trim()+"\n"+shop.getShopTel().trim()+"\n"+shop.getShopAddr().trim(),ShopMapNearby.this);
						mMapView.getOverlays().add(overitem);	
					}
				} 	

				MapController mMapController = mMapView.getController();
				// Only the zoom is set here; the centre was already moved by animateTo above.
				mMapController.setZoom(14);
			}
		}
	};
	
	@Override
	protected void onPause() {
		// The manager may already be gone after another screen terminated the application, so it
		// is stopped only if present.
		if (app.mBMapMan != null) {
			app.mBMapMan.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// With no children the view is taken as torn down, and another screen may have terminated
		// the application's manager: it is fetched again and recreated if it is gone, then
		// started.
		if(mMapView.getChildCount()==0 || app.mBMapMan == null){
			app = (MapApiInit) this.getApplication();
			if (app.mBMapMan == null) {
				app.mBMapMan = new BMapManager(this.getApplication());
				app.mBMapMan.init(app.mStrKey,new MapApiInit.MyGeneralListener());
			}
		}
		app.mBMapMan.start();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The one-shot listener is taken off the application's manager with the screen.
		if (app.mBMapMan != null) {
			app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {							//退出百度地图
			app.onTerminate();
			this.finish();
		}
		// Only back finishes the screen; returning false reports the key as not handled.
		return false;
	}	
	
	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn on this map, so false is reported.
		return false;
	}

}
