/*
 * Shows a single shop, passed in the intent, on a Baidu map: a marker at the shop's coordinates,
 * its name and address below, and the camera centred on it at zoom 13. A LocationClient requests
 * the device position every 1000 ms in bd09ll coordinates, and the listener feeds each fix into
 * the map's my-location layer. The marker carries the shop in its extra bundle, so the click
 * handler reads it back and toasts the name. Lifecycle calls are forwarded to the MapView, and
 * onDestroy stops location updates and nulls mMapView so later fixes are dropped.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DraroNia.R;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.cyrilix.config.FeatureFlags;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.update.ProjectUtils;
import com.eldaro.bestone.beans.ShopDetailBean;

/**
 * 商户位置地图
 */
public class MapActivity extends BaseActivity {
	private static final String TAG = "MapActivity";
	private static final boolean DEBUG = FeatureFlags.enabled;
	// 定位相关
	LocationClient mLocClient;
	MapView mMapView;
	BaiduMap mBaiduMap;
	/**
	 * Built during construction with this activity; being an inner class, it also reaches the
	 * activity's isFirstLoc field directly.
	 */
	public MyLocationListenner myListener = new MyLocationListenner(this);
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	/**
	 * Cleared by the listener when the first fix arrives.
	 */
	boolean isFirstLoc = true;// 是否首次定位


	// UI相关
	private TextView tvName, tvAddress;

	private LinearLayout llDescription;

	private Marker mMarker;

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		final MapActivity activity;

		public MyLocationListenner(MapActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || activity.mMapView == null)
				return;
			// Accuracy and position come from the fix, while the direction is the fixed 100 passed
			// here rather than a value read from the location.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			activity.mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

    /**
     * Must be set from the intent before initViews runs, because initOverlay and initViews
     * dereference it.
     */
    private ShopDetailBean shop;

	/**
	 * Adds one marker at the shop's lat/lng with the bdA icon and z-index 9, and stores the shop
	 * parcelable in its extra info for the click handler.
	 */
	private void initOverlay() {

    LatLng llA = new LatLng(shop.getLat(), shop.getLng());

		MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA)
				.zIndex(9);
		Marker marker = (Marker) (mBaiduMap.addOverlay(ooA));

        marker.setTitle(shop.getShopName());
        Bundle bundle = new Bundle();
        bundle.putParcelable(IntentKeys.shopKey, shop);
        marker.setExtraInfo(bundle);
	}

	private void initViews() {
		TextView text = (TextView) findViewById(R.id.tv_action_bar_title);
        text.setText("商户地图");
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		// Registered before start so the listener receives fixes from the beginning.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a new fix every 1000 ms, so onReceiveLocation keeps firing until the client is
		// stopped in onDestroy.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

        llDescription = (LinearLayout) findViewById(R.id.ll_description);

		// Needs mBaiduMap from above and bdA, which is already initialised because it is a field
		// set at construction.
		initOverlay();

		tvName = (TextView) findViewById(R.id.tv_shop_name);
		tvAddress = (TextView) findViewById(R.id.tv_shop_addr);

		tvName.setText(shop.getShopName());
		tvAddress.setText(shop.getShopAddr());

        LatLng cenpt = new LatLng(shop.getLat(), shop.getLng());

        // 定义地图状态
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(13f)
				.build();
		// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		// 改变地图状态
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		// Returning true consumes the click; the shop is read back from the bundle that
		// initOverlay attached, not from the activity field.
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                ShopDetailBean shop = bundle.getParcelable(IntentKeys.shopKey);
                ProjectUtils.showToast(MapActivity.this, shop.getShopName());
				return true;
			}
		});
    }

	/**
	 * 清除所有Overlay
	 *
	 * @param view
	 */
	public void clearOverlay(View view) {
		// Removes every overlay on the map, including the shop marker; the view argument is not
		// used.
		mBaiduMap.clear();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, because Android requires window features to be set
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // Read before initViews, which needs the shop to be non-null.
        shop = getIntent().getParcelableExtra(IntentKeys.shopKey);
		initViews();
	}

	@Override
	protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // With the view nulled, the listener returns early for any fix that arrives after
        // destruction.
        mMapView = null;
        super.onDestroy();
        // 回收 bitmap 资源
        bdA.recycle();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * A field initialiser, so it runs when the activity object is constructed, before onCreate,
	 * even though it is declared below the methods; onDestroy recycles it last.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.store_place_flag);

	/**
	 * 重新添加Overlay
	 *
	 * @param view
	 */
	public void resetOverlay(View view) {
		// Clears first so the marker is not added twice.
		clearOverlay(null);
		initOverlay();
	}

}
