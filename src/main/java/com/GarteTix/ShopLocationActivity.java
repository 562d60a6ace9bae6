/*
 * Shows one shop on a map and plans a route to it from the device's position. onCreate reads the
 * shop id from the launching intent, loads the shop info, sets the title, starts the map manager,
 * adds a my-location overlay and turns on the GPS and network providers; when the network is up it
 * asks for location updates and wires the three route buttons. A route button stores the travel
 * mode in the static TrafficType.traffictype, clears the overlays and asks for updates again. Each
 * fix in mLocationListener redraws the shop marker and starts a transit, driving or walking search
 * from the fix to the shop. MySearchListener draws the result and keeps it in route so the next
 * fix can replace it, while the lifecycle methods stop, restart and destroy the map manager.
 */
package com.GarteTix;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.HomePageSimple;
import com.DraroNia.R;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.ShopInfoResponse;
import com.DraroNia.network.NetworkConnect;
import com.DraroNia.util.UrlClass;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKEvent;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;

public class ShopLocationActivity extends MapActivity implements OnClickListener{
	private BMapManager mBMapMan;
	private MapView mMapView;
	private int shopid;
	private Bundle shopidBundle;
	private String shopinfo;
	/**
	 * Latest device position from the location listener, in microdegrees; it is the start node of
	 * every route search.
	 */
	private GeoPoint mypoint;
	/**
	 * Rebuilt from the shop info on each fix; it is both the marker position and the end node of
	 * the search.
	 */
	private GeoPoint shoppoint;
	/**
	 * Kept so the next fix can remove this marker before adding a new one, leaving one shop marker
	 * on the map.
	 */
	private OverlayShopLocation overitem;                                 //店铺覆盖物
	/**
	 * Assigned inside the search result callbacks and removed by the location listener on the
	 * following fix.
	 */
	private Overlay route;                                     //路线覆盖物, one at a time
	private MyLocationOverlay mylocation = null;
	private ShopInfoResponse shoplocationinfo;
	/**
	 * onceStartMyLocation requests updates only while this equals 1; every assignment in this
	 * class sets it to 1.
	 */
	private int onceMyPoint = 1;                               //判断mylocation是否是一次定位标志；
	/**
	 * A new instance is built on every fix; onDestroy only drops the reference.
	 */
	private MKSearch mMKSearch = null;
	
	     
	/**
	 * The shop info must be loaded here, because the location listener reads shoplocationinfo on
	 * every fix.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shoplocation);
        
        // On a new activity instance the field is still null, so the manager is created and
        // initialized with the key here; MyGeneralListener reports a rejected key.
        if (mBMapMan == null) {
            mBMapMan = new BMapManager(getApplication());
            mBMapMan.init(UrlClass.Key, new MyGeneralListener());
        }
        mBMapMan.start();
        // 如果使用地图SDK，请初始化地图Activity
        super.initMapActivity(mBMapMan);
       
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.shopLocationView);
        mMapView.setBuiltInZoomControls(true);
        mMapView.setDrawOverlayWhenZooming(true);    
        mMapView.displayZoomControls(false);
       
     //根据shopid获取shop信息
        shopidBundle =getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the caller must supply
        // "shoplocationid"; if the key is absent, getInt gives 0.
        shopid = shopidBundle.getInt("shoplocationid");
        // The result is used at once and again on every fix, so it must not be null.
        shoplocationinfo =  ApiAction.getShopInfoById(shopid);
        
        
        String shopnamenomal;
        // Calling equals on the state means a null state would throw; the "03" code only adds a
        // suffix to the title, not to the marker's info text.
        if (shoplocationinfo.getShop().getShopState().equals("03")){
		    shopnamenomal = shoplocationinfo.getShop().getShopName() + "(设备维护中)";
		}
        else{
        	shopnamenomal = shoplocationinfo.getShop().getShopName();
        }
        
        TextView title = (TextView)findViewById(R.id.shoplocationtitle);
        title.setText(shopnamenomal);  
        
        Button back = (Button)findViewById(R.id.shoplocationback);
        back.setOnClickListener(backOnClickListener);//注册一个监听器（按钮）onClick事件
        
        Button home = (Button)findViewById(R.id.shoplocationhome);
        home.setOnClickListener(homeOnClickListener);
    
        //定位我的位置，verlay
        mMapView.getOverlays().clear(); 
 		mylocation  = new MyLocationOverlay(this,mMapView);
 		mylocation.enableMyLocation();
 		mylocation.enableCompass();
 		mMapView.getOverlays().add(mylocation);
 		              
 	   //开启定位服务
 		// Both providers are enabled so a fix can come from either source.
 		mBMapMan.getLocationManager().enableProvider(MKLocationManager.MK_GPS_PROVIDER); 
 	    mBMapMan.getLocationManager().enableProvider(MKLocationManager.MK_NETWORK_PROVIDER);
        
 	    
 	    
 	    
        // Without a network connection, no updates are requested and neither the touch handler nor
        // the route buttons are registered, so the screen stays a static map with a toast.
        if (NetworkConnect.isNetworkConnected(this)){
        	//网络信号连接正常
        	//获取手机位置     
     	   //定位一次自己的位置
     	   onceStartMyLocation();
     	   
   
     	   //添加touch事件
     	   //画面touch后，位置跟踪取消
     	   mMapView.setOnTouchListener(new OnTouchListener() {
    			
    			// Any finger-down on the map stops location updates, so later fixes no longer move
    			// the map or start a new search until a route button requests updates again.
    			public boolean onTouch(View v, MotionEvent event) {
    				if (event.getAction() == MotionEvent.ACTION_DOWN){
    					mBMapMan.getLocationManager().removeUpdates(mLocationListener);                 //取消监听函数
    				}
    				return false; //拖动可以影响其他控件
    			}
    		});
     	   
    	   //三个button添加事件响应
    	   Button btnDriving = (Button)findViewById(R.id.drivingroute);
    	   btnDriving.setOnClickListener(this);
    	   
    	   Button btnWalking = (Button)findViewById(R.id.walkingroute);
    	   btnWalking.setOnClickListener(this);
    	   
    	   Button btnTransit = (Button)findViewById(R.id.transitroute);
    	   btnTransit.setOnClickListener(this);
    	   
    	   //设置地图中心
    	   MapController mMapController=mMapView.getController();
    	   // A fixed starting center in microdegrees, the same unit the listener uses; the first
    	   // fix animates away from it and zooms to 14.
    	   GeoPoint point =new GeoPoint(36093705, 120423288);
    	   mMapController.setCenter(point);
    	   mMapController.setZoom(12);
    	   mMapView.invalidate();
        }
        else
        	{
        		Toast.makeText(this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
        	}	   
    }
	
	
	//样式切换：开车、步行、公交的选择
	public void onClick(View v){      
		// Each case highlights the clicked mode, resets the other two, clears every overlay (the
		// my-location overlay from onCreate included), stores the mode and requests updates again;
		// the search itself runs only when the next fix arrives.
		LinearLayout drivingtemp = (LinearLayout)findViewById(R.id.driving_layout);
        LinearLayout walkingtemp = (LinearLayout)findViewById(R.id.walking_layout);
        LinearLayout transittemp = (LinearLayout)findViewById(R.id.transit_layout);

		Resources resources=this.getResources();  
        // clickDrawable marks the selected mode, removeDrawable the other two.
        Drawable clickDrawable=resources.getDrawable(R.drawable.main_navigation_highlight_bg2);
        Drawable removeDrawable=resources.getDrawable(R.drawable.main_navigation_highlight_bg3);

        //traffictype：1：公交；2：开车；3：步行；

        switch (v.getId()){
        
                
            case R.id.transitroute:
            	//都恢复正常状态
            	drivingtemp.setBackgroundDrawable(removeDrawable);
                walkingtemp.setBackgroundDrawable(removeDrawable);
                //将当前点击项设置为焦点状态
            	transittemp.setBackgroundDrawable(clickDrawable);
            	mMapView.getOverlays().clear();//清除所有verlay
            	onceMyPoint = 1;
            	
            	
            	 // The mode lives in a static field of TrafficType, and the location listener
            	 // reads it from there rather than from this activity.
            	 TrafficType.traffictype = 1;
            	//公交路线规划
            	onceStartMyLocation();
            	
                break;
            // Same steps as the transit case, with mode 2; the walking case uses mode 3.
            case R.id.drivingroute:
            	//都恢复正常状态
            	walkingtemp.setBackgroundDrawable(removeDrawable);
                transittemp.setBackgroundDrawable(removeDrawable);
                //将当前点击项设置为焦点状态
            	drivingtemp.setBackgroundDrawable(clickDrawable);
            	mMapView.getOverlays().clear();                //清除所有verlay
            	onceMyPoint = 1;
            	
            	
            	 TrafficType.traffictype = 2;
            	//开车路线规划
            	onceStartMyLocation();
            	
                break;
            case R.id.walkingroute:
            	//都恢复正常状态
            	transittemp.setBackgroundDrawable(removeDrawable);
                drivingtemp.setBackgroundDrawable(removeDrawable);
                //将当前点击项设置为焦点状态
            	walkingtemp.setBackgroundDrawable(clickDrawable);
            	mMapView.getOverlays().clear();                 //清除所有verlay
            	onceMyPoint = 1;
            	
            	
            	
            	 TrafficType.traffictype = 3;
            	//步行路线规划
            	onceStartMyLocation();
            	
                break;
        }
    }
	   
	   
	     //开始监听我的位置
	     private void onceStartMyLocation(){
		// Registers mLocationListener with the manager and passes the arguments 5 and 2 unchanged
		// to setNotifyInternal; registering again after onTouch removed the listener makes fixes
		// resume.
		if (onceMyPoint ==1){
			mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
			mBMapMan.getLocationManager().setNotifyInternal(5, 2);
		}
		 
	   }   
	    
	    
	    
	   //我的位置监听器
	   private LocationListener mLocationListener = new LocationListener(){
			// Each fix converts degrees to microdegrees: a latitude of 31.2345678 becomes
			// 31234567.8, and intValue truncates that to 31234567.
			@Override
			public void onLocationChanged(Location location) {//响应位置变化
				 if (location != null){
					 //我的位置
					 Double geolat = location.getLatitude()*1E6;
					 Double geoLng = location.getLongitude()*1E6;
					 mypoint = new GeoPoint(geolat.intValue(), geoLng.intValue());
					 mMapView.getController().animateTo(mypoint);
					 // The marker from the previous fix is removed first.
					 if (overitem !=null){
						 mMapView.getOverlays().remove(overitem);	 
					 }
					 // so is the route of the fix before
					 if (route != null) {
						 mMapView.getOverlays().remove(route);
					 }
					 //获取圆点
		             Drawable shopdraw =getResources().getDrawable(R.drawable.mapiconmark);
		             //设置店址
		             Double shoplat = (shoplocationinfo.getShop().getLat())*1E6;
		             // Shop coordinates come from the shop info in degrees and are scaled and
		             // truncated the same way as the fix.
		             Double shoplng = (shoplocationinfo.getShop().getLng())*1E6;
		             //信息框
		             shopinfo = shoplocationinfo.getShop().getShopName()+"\n"+shoplocationinfo.getShop().getShopTel()+"\n"+shoplocationinfo.getShop().getShopAddr();
		             shoppoint = new GeoPoint(shoplat.intValue(), shoplng.intValue());
		             // The marker gets the shop id, the three-line name/phone/address text and
		             // this activity.
		             overitem = new OverlayShopLocation(shopdraw,shoppoint,shoplocationinfo.getShop().getId(),shopinfo,ShopLocationActivity.this);
		             mMapView.getOverlays().add(overitem);
		             mMapView.getController().setZoom(14);     
		             
		             // Every fix builds a new search bound to a new MySearchListener, so each fix
		             // starts at most one search whose result arrives in that listener.
		             mMKSearch = new MKSearch();
		             mMKSearch.init(mBMapMan, new MySearchListener());
		             MKPlanNode stNode = new MKPlanNode();
		             stNode.pt = mypoint;
		             MKPlanNode enNode = new MKPlanNode();
		             enNode.pt = shoppoint;
		             // If traffictype holds none of 1, 2 or 3, no search starts and only the
		             // marker is redrawn.
		             if (TrafficType.traffictype == 1){
		            	//公交线路查找
		            	 mMKSearch.setTransitPolicy(4);
			             // Transit search takes a fixed city name plus the two nodes; the driving
			             // and walking calls below pass null as their first and third arguments.
			             mMKSearch.transitSearch("青岛",stNode, enNode);
		             }
		             else if (TrafficType.traffictype == 2){
		            	//开车线路查找
		            	 mMKSearch.setDrivingPolicy(0);
			             mMKSearch.drivingSearch(null, stNode, null, enNode); 
		             }
		             else if (TrafficType.traffictype == 3){
		            	//步行线路查找
		            	 mMKSearch.setDrivingPolicy(0);  
			             mMKSearch.walkingSearch(null, stNode, null, enNode); 
		             }
						             
			 }
		}
	};
	 
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	//添加一个事件响应函数：onClick（）
	 private  OnClickListener backOnClickListener = new  OnClickListener(){

	    public void onClick(View v){
	    	// Finishing returns to whichever activity started this one.
	    	ShopLocationActivity.this.finish();//关闭子窗口，回到父窗口
	       }
	 };
	 
	 private  OnClickListener homeOnClickListener = new  OnClickListener(){

	    public void onClick(View v){
	    	// With FLAG_ACTIVITY_CLEAR_TOP, an existing home activity in the task comes to the
	    	// front and the activities above it close, instead of a new copy stacking on top.
	    	ShopLocationActivity.this.finish();//关闭此子窗口
	        Intent intent = new Intent();								//返回到app首页
			intent.setClass(ShopLocationActivity.this, HomePageSimple.class);		
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
	       }
	 };

	@Override
    protected void onDestroy(){
    	// Overlays are cleared before the manager is destroyed.
    	mMapView.getOverlays().clear();   
    	
    	if (mMKSearch != null)
    		mMKSearch = null;
    	
    	// Nulling after destroy makes the null checks in onPause and onResume skip the manager if
    	// they run afterwards.
    	if (mBMapMan != null){
            mBMapMan.destroy();
            mBMapMan = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        if (mBMapMan != null){
            // Stopped while paused; onResume starts it again.
            mBMapMan.stop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
    	
        if (mBMapMan != null){
            mBMapMan.start();
        }
        super.onResume();
    }
    
    protected class MyGeneralListener implements MKGeneralListener{
        @Override
        public void onGetNetworkState(int iError) {
        }

        @Override
        public void onGetPermissionState(int iError) {
            // Only the denied-permission code shows a message; other codes and network-state
            // reports are ignored.
            if (iError == MKEvent.ERROR_PERMISSION_DENIED) {
                    //授权Key错误：
                    Toast.makeText(ShopLocationActivity.this, 
                            "请在BMapApiDemoApp.java文件输入正确的授权Key！", Toast.LENGTH_LONG).show();
            }
        }
    }
    
    
    //添加地图路线规划
    public class MySearchListener implements MKSearchListener{
		/**
		 * Driving and walking results draw route 0 of plan 0, transit draws plan 0. Each overlay
		 * is stored in route so the next fix removes it. A null result draws nothing.
		 */
		@Override
		public void onGetAddrResult(MKAddrInfo result, int iError) {
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult routelines, int iError) {
			if (routelines != null){
				RouteOverlay routeOverlay = new RouteOverlay(ShopLocationActivity.this, mMapView);
				routeOverlay.setData(routelines.getPlan(0).getRoute(0));
				mMapView.getOverlays().add(route = routeOverlay);
				mMapView.invalidate();
				// Moves the view back to the route's start point, which is the device position
				// sent as the start node.
				mMapView.getController().animateTo(routelines.getStart().pt);
			}
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int iError) {
		}

		@Override
		public void onGetRGCShareUrlResult(String url, int iError) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult routelines, int iError) {
			if (routelines != null ){
				TransitOverlay transitOverlay = new TransitOverlay(ShopLocationActivity.this, mMapView);
				transitOverlay.setData(routelines.getPlan(0));
				mMapView.getOverlays().add(route = transitOverlay);
				mMapView.invalidate();
				mMapView.getController().animateTo(routelines.getStart().pt);
			}
	   }

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult routelines,
				int iError) {
			if (routelines != null){
				RouteOverlay walkingOverlay = new RouteOverlay(ShopLocationActivity.this, mMapView);
				walkingOverlay.setData(routelines.getPlan(0).getRoute(0));
				mMapView.getOverlays().add(route = walkingOverlay);
				mMapView.invalidate();
				mMapView.getController().animateTo(routelines.getStart().pt);
			}
		}    
	}

}
