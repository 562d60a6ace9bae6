/*
 * Shows a paged list of shops near a position, filtered by shop category, and opens a shop's
 * detail screen or a map screen from it. onCreate takes the start position from the intent, keeps
 * myLat and myLng current through location updates, and requests page 1. Replies come back through
 * repliesOf into serverDataArrived, which edits mData on the UI thread and then signals the
 * handler to refresh the adapter. The adapter requests the next page when its last row is drawn,
 * and a category button resets paging and replaces the request object; isScroll, isEnd and the
 * footer state decide whether rows are appended or replaced.
 */
package com.GarteTix;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.DraroNia.DetailActivity;
import com.DraroNia.PoiListItem;
import com.DraroNia.R;
import com.DraroNia.ServerListener;
import com.DraroNia.ServerProxyNew;
import com.DraroNia.api.response.ShopListResponse;
import com.DraroNia.api.vo.MapInfo;
import com.DraroNia.network.NetworkConnect;
import com.DraroNia.util.UrlClass;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * serverDataArrived is public so repliesOf can forward to it; the activity itself is never passed
 * to ServerProxyNew as a listener in this code.
 */
public class ShopListNearby extends MapActivity implements ServerListener{

	private MapApiInit app;
	
	/**
	 * Stays 0 here and is sent unchanged with every request.
	 */
	private int areaId = 0;//分类的编号
	
	/**
	 * Rows asked for per request; it does not change.
	 */
	private int pageSize = 7;
	/**
	 * One-based; getView adds 1 for each scroll-loaded page, and a category change sets it back to
	 * 1.
	 */
	private int pageIndex = 1;//page页码
	private int pageCount = 0;//总页数
	private int totalTemp = 7;
	/**
	 * Sent unchanged with every request, including later pages and category changes.
	 */
	private int distance = 500;//第一次取500米的范围
	/**
	 * "" means all categories; the six type buttons set "01" to "06".
	 */
	private String shoptype = "";//存储点击的类型编号,默认全选
	
	/**
	 * These defaults are replaced in onCreate from the intent's MapInfo, and later by the location
	 * listener.
	 */
	private Double myLat = 36.066389;
	private Double myLng = 120.377778;
	private static ShopListResponse shoplist = null;
	
	private Button type1,type2, type3, type4, type5, type6,allType;
	
	private ListView nearbyListView; 
	private BaseAdapter resultAdapter;
	/**
	 * filterData and mData refer to the same list: the adapter reads filterData and
	 * serverDataArrived writes mData, so an edit through one is seen through the other.
	 */
	private List<Map<String,Object>> filterData;
    private List<Map<String,Object>> mData;
    private ServerProxyNew server;
    /**
     * Written by the scroll listener only.
     */
    private int lastItemPosition;  //当前ListView中最后一条记录的索引
    private View loadingView;	//加载中（动画）

	private int onceMyPoint = 1;
	/**
	 * True while a scroll-triggered page is on its way; it stops getView from sending a second
	 * request for the same page.
	 */
	private Boolean isScroll = false;//滚动条响应事件
	/**
	 * Copied from the latest reply; getView and the scroll listener ask for no more pages once it
	 * is true.
	 */
	private boolean isEnd = false;//当前是否为最后一页
	/**
	 * Set when the footer is taken out of the list at the last page, so a category change knows to
	 * add it back.
	 */
	private boolean isLoadingRemoved = false;

	//创建UI主线程与接收线程通信
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// what 0 marks the last page: the footer row is removed outright; otherwise it stays
			// in the list but hidden until the next page request shows it.
			if (msg.what == 0) {
				isLoadingRemoved = true;
				nearbyListView.removeFooterView(loadingView);
			} else {
				loadingView.setVisibility(View.GONE);
			}
			isScroll = false;
			resultAdapter.notifyDataSetChanged();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nearbysearchlist);
		
		Button back = (Button)findViewById(R.id.nearby_search_back);
		back.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				ShopListNearby.this.finish();
				
			}
		});
		
		Button map = (Button)findViewById(R.id.nearby_search_map);
		map.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				MapInfo mapInfo = new MapInfo();
				mapInfo.setShoptype(shoptype);
				mapInfo.setLat(myLat);
				mapInfo.setLng(myLng);
				Intent intent = new Intent();
				intent.setClass(ShopListNearby.this, ShopMapNearby.class);
				intent.putExtra("MapInfo", mapInfo);
				startActivity(intent);
			}
		});
		
		// Without a network the list, buttons and request are never set up; only the back and map
		// buttons work.
		if(!NetworkConnect.isNetworkConnected(this)){
			Toast.makeText(ShopListNearby.this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
		}else {
			
			// The caller must put a MapInfo under "MapInfo"; without it getLat is called on null.
			MapInfo mapInfo = (MapInfo)getIntent().getSerializableExtra("MapInfo");
			myLat = mapInfo.getLat(); myLng = mapInfo.getLng();
			
			
			
			//initshoptypeButton
			allType = (Button) findViewById(R.id.shopTypeButton01);
			type1 = (Button) findViewById(R.id.shopTypeButton02);
			type2 = (Button) findViewById(R.id.shopTypeButton03);
			type3 = (Button) findViewById(R.id.shopTypeButton04);
			type4 = (Button) findViewById(R.id.shopTypeButton05);
			type5 = (Button) findViewById(R.id.shopTypeButton06);
			type6 = (Button) findViewById(R.id.shopTypeButton07);
			//add Click Event
			allType.setOnClickListener(selectOnClickListener);
			type1.setOnClickListener(selectOnClickListener);
			type2.setOnClickListener(selectOnClickListener);
			type3.setOnClickListener(selectOnClickListener);
			type4.setOnClickListener(selectOnClickListener);
			type5.setOnClickListener(selectOnClickListener);
			type6.setOnClickListener(selectOnClickListener);
			
			//获取当前位置
			app = (MapApiInit)this.getApplication();
	        // The map manager lives on the application object, so it is created and initialised
	        // only once but started on every onCreate.
	        if (app.mBMapMan == null) {
	       	 app.mBMapMan = new BMapManager(getApplication());
	       	 app.mBMapMan.init(app.mStrKey, new MapApiInit.MyGeneralListener());
	       	 }
	        app.mBMapMan.start();
	        app.mBMapMan.getLocationManager().enableProvider(MKLocationManager.MK_GPS_PROVIDER);
	        app.mBMapMan.getLocationManager().enableProvider(MKLocationManager.MK_NETWORK_PROVIDER);
	        // The listener only updates myLat and myLng for later requests and the map screen; it
	        // does not reload the list. It is removed when the screen is destroyed.
	        app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
	        app.mBMapMan.getLocationManager().setNotifyInternal(5, 2);
	        
	        
			mData = new ArrayList<Map<String,Object>>();
			// Both names share the new list from here on; see the field comments.
			filterData = mData;
			//获取数据
			server = new ServerProxyNew();
			// The listener is bound to this server object, so a later category change makes its
			// replies drop out.
			server.sendRequest(repliesOf(server),"",areaId,shoptype,myLng,myLat,distance,pageIndex,pageSize);
					
			nearbyListView = (ListView)findViewById(R.id.nearby_search_list);
			loadingView = LayoutInflater.from(this).inflate(R.layout.listfooter, null);
			// The footer must be added before setAdapter for the list to show it.
			nearbyListView.addFooterView(loadingView);
			resultAdapter = new ResultListAdapter(this);
			nearbyListView.setAdapter(resultAdapter);
			
			// Set a item click listener
			
			nearbyListView.setOnItemClickListener(mOnClickListener);
			nearbyListView.setOnScrollListener(scroller);
				
		}
	}
	
	/**
	 * Registers the listener on the first call only, since the counter moves from 1 to 2 and the
	 * check then fails.
	 */
	private void onceStartMyLocation() {
		if (onceMyPoint == 1) {
		app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
        app.mBMapMan.getLocationManager().setNotifyInternal(5, 2);
		onceMyPoint ++;
		}
	}
	
	private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			Bundle shopidBundle = new Bundle();
			UrlClass.ActivityTag = 0;
			// The clicked row's position is the key into ServerProxyNew.shoplistmap, and the value
			// must be an Integer shop id.
			int shopId = (Integer) ServerProxyNew.shoplistmap.get(position);
			shopidBundle.putInt("shopid", shopId);
			Intent intent = new Intent();
			intent.setClass(ShopListNearby.this, DetailActivity.class);
			intent.putExtras(shopidBundle);
			startActivity(intent);
		}
	};
	
	private LocationListener mLocationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			// A null fix leaves the last known position in place.
			if (location != null){
				myLat = location.getLatitude();
				myLng = location.getLongitude();
			}
		}
	};
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onDestroy() {
		// This screen's listener goes with it; the map manager belongs to the application.
		if (app != null && app.mBMapMan != null) {
			app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		}
		super.onDestroy();
	}

	/**
	 * Hands on the replies of one request only while it is the current one, so a reply for the
	 * category shown before a change is dropped.
	 */
	private ServerListener repliesOf(final ServerProxyNew request) {
		return new ServerListener() {
			public void serverDataArrived(List list, boolean isEnd) {
				// Identity check: server is replaced on each category change, so only the newest
				// request's wrapper still matches.
				if (request == server) {
					ShopListNearby.this.serverDataArrived(list, isEnd);
				}
			}
		};
	}

	/*
	 * 滚动加载功能
	 */
	AbsListView.OnScrollListener scroller = new AbsListView.OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Example: with first visible 0, 8 visible and 8 items in total (7 rows plus footer),
			// this gives 7, which equals 8 - 1.
			lastItemPosition = firstVisibleItem + visibleItemCount - 1;//当前加载条目中数据的最后一条位置
			// A footer count of 0 means the handler removed it at the last page; it is added back
			// only if more pages remain.
			if (lastItemPosition == totalItemCount - 1 && !isEnd
					&& nearbyListView.getFooterViewsCount() == 0)
			{
				nearbyListView.addFooterView(loadingView);
			}
					
				}
			
		};

		/**
		 * Called by ServerProxyNew with one page of rows and whether it is the last page. The
		 * sleep happens on the caller's thread; the list edits and then the handler, which
		 * notifies the adapter, run on the UI thread.
		 */
		public void serverDataArrived(final List list, boolean isEnd) {
			// Set on the caller's thread, before the rows reach the UI thread.
			this.isEnd = isEnd;
			try { 
				Thread.sleep(1000); 
				} catch (InterruptedException e) { 
					// An interrupted sleep is only printed; the rows are still delivered.
					e.printStackTrace(); 
					}
			runOnUiThread(new Runnable() {
				public void run() {
					// A category change or first load replaces the rows, while a scroll-triggered
					// page is appended. isScroll is reset in handleMessage.
					if (!isScroll) {
						mData.clear();
					}
					System.out.println(list);
					// Each element is cast to a Map; any other type throws ClassCastException on
					// the UI thread.
					Iterator<?> iter = list.iterator();
					while (iter.hasNext()) {
						mData.add((Map)iter.next());
					}
				}
			});
			//查询完数据后,通知显示视图等待
			Message msg = new Message();
			if (isEnd) {
				msg.what = 0;
			}else {
				msg.what = 1;
				}
			handler.sendMessage(msg);
		}
		
		/**
		 * Reads filterData directly, so rows appear only after notifyDataSetChanged.
		 */
		public class ResultListAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		
		public ResultListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			}

		public int getCount() {
			// Counts shop rows only; the ListView adds the footer row on its own.
			return filterData.size();
			
			}

		public Object getItem(int position) {
			// getItem and getItemId return fixed values; the click listener looks shops up by
			// position instead.
			return null;
			}

		public long getItemId(int position) {
			return 0;
		}

	/**
	 * Reaching the last row while more pages exist, and no page is on its way, requests the next
	 * page. With pageSize 7, showing row 6 of 7 asks for pageIndex 2, and showing row 13 of 14
	 * asks for pageIndex 3.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
			
			PoiListItem itemView = null;
			
			if (convertView == null) {
				// Recycled views are reused as they are; the inflated layout's root must be a
				// PoiListItem for the cast below.
				convertView = mInflater.inflate(R.layout.resultitem, null);
			}
			
			itemView = (PoiListItem) convertView;
			if(isScroll){
			}
			Map<String,Object> shop = filterData.get(position);
			// Each row map needs non-null name, tel, addr and shoplogo values, since each is
			// turned into a string.
			itemView.setPoiData(shop.get("name").toString(), shop.get("tel").toString(), shop.get("addr").toString(), shop.get("shoplogo").toString());
		
		
			//滚动加载
			if (position == filterData.size()-1 && !isEnd && !isScroll) {
				loadingView.setVisibility(View.VISIBLE);
				pageIndex += 1;
				isScroll = true;
				server.sendRequest(repliesOf(server),"",areaId,shoptype,myLng,myLat,distance,pageIndex,pageSize);
				}
	
				return convertView;
			}
		} 
		
		//添加选择事件
		View.OnClickListener selectOnClickListener = new View.OnClickListener() {
			
			public void onClick(View v) {
				// Each case sets the category code, marks its own button pressed and returns the
				// other six to normal.
				switch (v.getId()) {
					case R.id.shopTypeButton01:
						shoptype = "";
						allType.setBackgroundResource(R.drawable.nearby_shoptype_press);
						type1.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type2.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type3.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type4.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type5.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type6.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						break;
					case R.id.shopTypeButton02:
						shoptype = "01";
						type1.setBackgroundResource(R.drawable.nearby_shoptype_press);
						allType.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type2.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type3.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type4.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type5.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type6.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						break;
					case R.id.shopTypeButton03:
						shoptype = "02";
						type2.setBackgroundResource(R.drawable.nearby_shoptype_press);
						allType.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type1.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type3.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type4.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type5.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type6.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						break;
					case R.id.shopTypeButton04:
						shoptype = "03";
						type3.setBackgroundResource(R.drawable.nearby_shoptype_press);
						allType.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type1.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type2.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type4.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type5.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type6.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						break;
					case R.id.shopTypeButton05:
						shoptype = "04";
						type4.setBackgroundResource(R.drawable.nearby_shoptype_press);
						allType.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type1.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type2.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type3.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type5.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type6.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						break;
					case R.id.shopTypeButton06:
						shoptype = "05";
						type5.setBackgroundResource(R.drawable.nearby_shoptype_press);
						allType.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type1.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type2.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type3.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type4.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type6.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						break;
					case R.id.shopTypeButton07:
						shoptype = "06";
						type6.setBackgroundResource(R.drawable.nearby_shoptype_press);
						allType.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type1.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type2.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type3.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type4.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						type5.setBackgroundResource(R.drawable.nearby_shoptype_normal);
						break;
					
					default:
						break;
					}
				//将集合清空，加载下一个状态的内容
				filterData.clear();
				mData.clear();
				resultAdapter.notifyDataSetChanged();
				
				filterData = mData;
				// The new category starts again from the first page.
				pageIndex = 1;
				
				//获取数据: the replies of the request before are dropped from now on
				server = new ServerProxyNew();
				server.sendRequest(repliesOf(server),"",areaId,shoptype,myLng,myLat,distance,pageIndex,pageSize);
				// After the last page the footer was taken out of the list, so it is added back
				// before being shown; otherwise it only needs to be made visible.
				if (isLoadingRemoved) {
					nearbyListView.addFooterView(loadingView);
					loadingView.setVisibility(View.VISIBLE);
					isLoadingRemoved = false;
				}else {
					loadingView.setVisibility(View.VISIBLE);
				}
			}
		};
	}
