/*
 * Shows a map centred on the device position, with markers for nearby shops filtered by two
 * spinners for search radius and shop type. onCreate starts the application-wide BMapManager and
 * builds the spinners, the map, the my-location overlay and a hidden popup. Only when a network is
 * present does it register mLocationListener through onceStartMyLocation. Each spinner change
 * resets onceMyPoint to 1 and re-registers, so the next location fix triggers one shop query built
 * from dx, dy, allshop and shopetype; the query runs on a worker thread and its results are drawn
 * on the UI thread. Tapping the popup text opens DetailActivity for the shop id held in mapshopid.
 */
package com.GarteTix;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.DetailActivity;
import com.DraroNia.R;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.ShopListResponse;
import com.DraroNia.api.vo.ShopDec;
import com.DraroNia.network.NetworkConnect;
import com.DraroNia.util.UrlClass;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKEvent;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

public class LocationActivity extends MapActivity{

	private Spinner ShopDistanceSpinner;
	private Spinner ShopTypeSpinner;
	/**
	 * Static, as are popview, mPopView and mapshopid, so they can be reached from outside this
	 * instance. Each run of onCreate replaces them.
	 */
	static MapView mMapView = null; 

	// 定位图层
	private MyLocationOverlay mylocation = null;
	private MapApiInit app;
	private BMapManager mBMM;
	private OverlayLocation overitem;
	static TextView popview;
	static View mPopView = null;
	/**
	 * Read by popviewClickListener; nothing in this class assigns it.
	 */
	public static int mapshopid;
	private static ShopListResponse shoplist;
	
	/**
	 * Gate for mLocationListener: 1 means the next fix runs a shop query. The listener increments
	 * it, so later fixes are ignored until a spinner sets it back to 1.
	 */
	private int onceMyPoint = 1;
	/**
	 * Half-width in longitude (dx) and half-height in latitude (dy), in degrees, of the search box
	 * around the fix. The distance spinner scales both by 1, 2, 4 or 10.
	 */
	private Double dx = 0.005608;
	private Double dy = 0.004506;
	/**
	 * A value of 1 selects a bounded search using dx and dy; 0 asks for shops with all four bounds
	 * set to 0.0. It starts at 0, so a query run before any distance selection is the zero-bounds
	 * one.
	 */
	private int allshop = 0;
	/**
	 * Type code sent to getShopList. It is empty for position 0 or any position beyond 6, and "01"
	 * through "06" otherwise.
	 */
	private String shopetype = "";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baidumap);
		app = (MapApiInit) this.getApplication();
		// The manager lives on the application object and is created only once, so returning to
		// this screen reuses it. start() still runs every time.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(this.getApplication());
			app.mBMapMan.init(app.mStrKey, new MapApiInit.MyGeneralListener());
		}
		app.mBMapMan.start();
		
		//------------------------------附近商家-----------------------
		ShopDistanceSpinner = (Spinner) findViewById(R.id.shopdistancespinner);
		ArrayAdapter<CharSequence> distanceAdapter = ArrayAdapter.createFromResource(
				this, R.array.distance, R.layout.mysimple_spinner_item);
		distanceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ShopDistanceSpinner.setAdapter(distanceAdapter);
		ShopDistanceSpinner.setPrompt("附近商户");
		//-----------------------------end-----------------------------
		
		//---------------------------商家类型---------------------------
		ShopTypeSpinner = (Spinner)findViewById(R.id.shoptypespinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
		        R.array.shoptype, R.layout.mysimple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ShopTypeSpinner.setAdapter(adapter);
        ShopTypeSpinner.setPrompt("商户类型");
		//-------------------------------end-----------------------------
		
		
		mMapView = (MapView) findViewById(R.id.bmapView);
		// Binds the MapActivity to the started manager before the overlays and popup are attached
		// below.
		initMapView();
		mMapView.getOverlays().clear();
		mMapView.invalidate();

		// 我的位置
		mylocation = new MyLocationOverlay(this, mMapView);
		mylocation.enableMyLocation();
		mylocation.enableCompass();
		mMapView.getOverlays().add(mylocation);
		
		// The popup is added as a child of the map at TOP_LEFT with no anchor point. It stays GONE
		// until an overlay tap positions and shows it.
		mPopView = super.getLayoutInflater().inflate(R.layout.mappopview, null);
		mMapView.addView(mPopView, new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.GONE); 

		popview = (TextView) findViewById(R.id.mappoptext);
		popview.setOnClickListener(popviewClickListener);

		// 自适应定位你的位置
		app.mBMapMan.getLocationManager().enableProvider(
				MKLocationManager.MK_GPS_PROVIDER);
		app.mBMapMan.getLocationManager().enableProvider(
				MKLocationManager.MK_NETWORK_PROVIDER);
		
		// Without a network, none of the location registration, touch handling, centring or
		// spinner listeners below is set up; only a toast is shown.
		boolean con = NetworkConnect.isNetworkConnected(this);
		if (con)
	    {
			onceStartMyLocation();
			mMapView.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN)
					{
						// A press removes locationListener, whose callback animates the map to
						// each fix. Returning false leaves the touch to the map, so panning still
						// works.
						app.mBMapMan.getLocationManager().removeUpdates(locationListener);
					}
					return false;
				}
	    		
	    	});
			
			 // 设置地图的中心点
	        MapController mMapController = mMapView.getController();
	        // The initial centre is given in integer microdegrees (degrees times 1E6) and is used
	        // until a fix moves the map.
	        GeoPoint point = new GeoPoint(36093705, 120423288);
	        mMapController.setCenter(point);
	        // 设置地图zoom级别
	        mMapController.setZoom(14); 
	        

	        //-----------------------set spinner select actions----------------------
	        ShopDistanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					// Positions 0 to 3 set allshop = 1 and scale the base box; for example,
					// position 2 gives dx = 0.022432 and dy = 0.018024. Any other position sets
					// allshop = 0 and leaves dx and dy unchanged.
					switch(position)
					{
					case 0:
						allshop = 1;
						dx = 0.005608;
						dy = 0.004506;
					    break;
					case 1:
						allshop = 1;
						dx = 0.005608 * 2;
						dy = 0.004506 * 2;
						break;
					case 2:
						allshop = 1;
						dx = 0.005608 * 4;
						dy = 0.004506 * 4;
						break;
					case 3:
						allshop = 1;
						dx = 0.005608 * 10;
						dy = 0.004506 * 10;
						break;
					default:
						allshop = 0;
						break;
					}//end-switch
					// Resetting the gate before re-registering is what lets the next fix run a new
					// query with the new radius.
					onceMyPoint = 1;
					onceStartMyLocation();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}} );
	        
	        ShopTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					switch(position)
					{
					case 0:
						shopetype = "";
					    break;
					case 1:
						shopetype = "01";
						break;
					case 2:
						shopetype = "02";
						break;
					case 3:
						shopetype = "03";
						break;
					case 4:
						shopetype = "04";
						break;
					case 5:
						shopetype = "05";
						break;
					case 6:
						shopetype = "06";
						break;
					default:
						shopetype = "";
					    break;
					}//end-switch
					// Applies the same reset as the distance spinner, so a type change also
					// triggers a fresh query at the next fix.
					onceMyPoint = 1;
					onceStartMyLocation();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}} );
	        
	        
			mMapView.invalidate();
		    
		}
		else
		{
			Toast.makeText(this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
		}


	}
	
	private View.OnClickListener popviewClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// UrlClass.ActivityTag is set before DetailActivity starts. CLEAR_TOP clears any
			// activities above an existing DetailActivity in the task rather than stacking another
			// one.
			UrlClass.ActivityTag = 1;
			Bundle shopidBundle = new Bundle();
			shopidBundle.putInt("shopid", mapshopid);
			Intent intent=new Intent();
			intent.setClass(LocationActivity.this, DetailActivity.class);
			intent.putExtras(shopidBundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			LocationActivity.this.startActivity(intent);
		}

	};
     
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen. False is returned for every key, including back, so each key
		// also gets its default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return false;
	}
  

	@Override
	protected boolean isRouteDisplayed() {
		// 必须重载的函数, 路线图或其他类似图层,需要返回true
		return false;
	}

	@Override
	protected void onDestroy() {
		// This screen's listeners go with it; the map manager belongs to the application.
		if (app.mBMapMan != null) {
			// Both listeners are removed, whichever of them was registered.
			app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			app.mBMapMan.getLocationManager().removeUpdates(locationListener);
		}
		super.onDestroy();
	}

	private void initMapView() {
		super.initMapActivity(app.mBMapMan);
		// 设置在缩放动画过程中也显示overlay,默认为不绘制
		mMapView.setBuiltInZoomControls(true);
		// Overlays stay drawn while a zoom animation runs. The built-in zoom controls are enabled
		// but not displayed now.
		mMapView.setDrawOverlayWhenZooming(true);
		mMapView.displayZoomControls(false);
	}

	// 我的位置监听, 定位后自动在周围查找商户
	private LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				
					// The fix becomes integer microdegrees for GeoPoint, then is divided back by
					// 1E6 so the search box is in degrees. For example, latitude 36.1 becomes
					// 36100000, and the box spans 36.1 ± dy.
					Double geolat = location.getLatitude()* 1E6;
					Double geoLng = location.getLongitude()* 1E6;
					
					GeoPoint mypoint = new GeoPoint(geolat.intValue(),geoLng.intValue());
					mMapView.getController().animateTo(mypoint);
	
					if (overitem != null) {
						mMapView.getOverlays().remove(overitem);
					}
	
					Drawable marker = getResources().getDrawable(R.drawable.mapiconmark);
						
					shoplist = ApiAction.getShopList("", 0, "", geoLng / 1E6 - dx,
							geoLng / 1E6 + dx, geolat / 1E6 - dy, geolat / 1E6 + dy);

					// Widens the box up to 10 times while no shops are found, doubling each side.
					for (int j = 0; shoplist.getCount() == 0 && j < 10; j++)
					{
						// Each pass doubles dx and dy, so after all 10 passes they are 1024 times
						// their starting size; for example, dx 0.005608 becomes about 5.74. The
						// enlarged values stay in the fields for later queries.
						dx = dx + dx;
						dy = dy + dy;
						shoplist = ApiAction.getShopList("", 0, "", geoLng / 1E6 - dx,
								geoLng / 1E6 + dx, geolat / 1E6 - dy, geolat / 1E6 + dy);
					}
					
					System.out.println(shoplist.getCount());
	
					if (shoplist.getCount() > 0) {
						// Each shop gets its own OverlayLocation carrying its id and a three-line
						// text of name, phone and address.
						for (int i = 0; i < shoplist.getCount(); i++) {
	
							ShopDec shop = (ShopDec) shoplist.getList().get(i);
							
							Double lat = shop.getLat() * 1E6;
							Double lng = shop.getLng() * 1E6;
							GeoPoint shoppoint = new GeoPoint(lat.intValue(),lng.intValue());
							overitem = new OverlayLocation(marker, shoppoint, shop.getId(),
								shop.getShopName() + "\n" + shop.getShopTel() + "\n" + shop.getShopAddr(), LocationActivity.this);
							mMapView.getOverlays().add(overitem);
						}
					}
					
					// 设置地图zoom级别
					MapController mMapController = mMapView.getController();
					mMapController.setZoom(14); 
				}
			}
	    };
	    
		private LocationListener mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				// The gate is checked and bumped on the callback's thread before the worker
				// starts, so further fixes cannot start a second query.
				if(location!=null && onceMyPoint == 1) {
					final Double geolat = location.getLatitude()* 1E6;
					final Double geoLng = location.getLongitude()* 1E6;
					onceMyPoint++;
					// The shops are fetched off the main thread, then drawn on it.
					new Thread() {
						public void run() {
							if (allshop == 1){//查询商户
							    // Reads allshop, dx, dy and shopetype as they are when the worker
							    // runs. It writes the static shoplist, which the UI runnable then
							    // reads.
							    shoplist = ApiAction.getShopList("", 0, shopetype, geoLng / 1E6 - dx,
										geoLng / 1E6 + dx, geolat / 1E6 - dy, geolat / 1E6 + dy);
							}
							else if (allshop == 0){  //全部商户
								shoplist = ApiAction.getShopList("", 0, shopetype, 0.0, 0.0, 0.0, 0.0);
							}
							runOnUiThread(new Runnable() {
								public void run() {
									if (overitem != null || mylocation !=null) {
										// Removes every overlay, including my-location. That
										// overlay is added back just below, so the map ends with
										// the location marker plus only the fresh shop markers.
										mMapView.getOverlays().clear();
									}
									mPopView.setVisibility(View.GONE); 

									mMapView.getOverlays().add(mylocation);

									Drawable marker = getResources().getDrawable(R.drawable.mapiconmark);

									// Zero results show a toast and leave only the location
									// overlay on the map.
									if (shoplist.getCount() == 0){
										Toast.makeText(LocationActivity.this, "附近无此类佰通卡商户", Toast.LENGTH_LONG).show();
									}

									if (shoplist.getCount() > 0) {
										for (int i = 0; i < shoplist.getCount(); i++) {

											ShopDec shop = (ShopDec) shoplist.getList().get(i);

											Double lat = shop.getLat() * 1E6;
											Double lng = shop.getLng() * 1E6;
											GeoPoint shoppoint = new GeoPoint(lat.intValue(),lng.intValue());
											// Each field is trimmed before the fields are joined
											// with newlines into the marker's text.
											overitem = new OverlayLocation(marker, shoppoint, shop.getId(),
													shop.getShopName().trim() + "\n" + shop.getShopTel().trim() + "\n" + shop.getShopAddr().trim(),LocationActivity.this);
											mMapView.getOverlays().add(overitem);
										}
									}
								}
							});
						}
					}.start();
				}
			}
		};
		
		 private void onceStartMyLocation()
		 {
		           // Does nothing while onceMyPoint is above 1, so callers reset it first, as the
		           // spinner listeners do.
		           if (onceMyPoint == 1){
			   	     // registered once: a spinner change takes the earlier registration off first
			   	     app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			   	     app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
			   	     app.mBMapMan.getLocationManager().setNotifyInternal(5, 2);
		           }
		 }
	

	private void showMyLocation() {
		// Registers locationListener, which recentres the map on each fix and widens the box until
		// shops appear. The touch listener in onCreate removes it again on a press.
		app.mBMapMan.getLocationManager().requestLocationUpdates(locationListener);
		app.mBMapMan.getLocationManager().setNotifyInternal(5, 2);
	}

	class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Only a denied permission produces a toast; network-state callbacks are ignored.
			if (iError ==  MKEvent.ERROR_PERMISSION_DENIED){
				Toast.makeText(LocationActivity.this, "请在BMapApiDemoApp.java文件输入正确的授权Key！",
						Toast.LENGTH_LONG).show();
			}
		}

	}

}
