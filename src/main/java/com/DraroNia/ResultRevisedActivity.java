/*
 * Shows a paged list of shops for a type code and search key passed in the intent, with a spinner
 * that narrows the list to one area. Choosing a spinner row clears the list and asks
 * ServerProxyNew for page 1, and drawing the last row asks for the next page. Each page comes back
 * through serverDataArrived, which appends rows on the main thread and signals the handler to hide
 * or drop the footer and refresh. searchList and filterData are one shared list, and pageIndex,
 * isLoading and isEnd decide when another request may go out.
 */
package com.DraroNia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.AreaListResponse;
import com.DraroNia.api.response.ShopListResponse;
import com.DraroNia.api.vo.AreaInfo;
import com.DraroNia.api.vo.ShopDec;
import com.DraroNia.network.NetworkConnect;
import com.DraroNia.util.UrlClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ResultRevisedActivity extends Activity implements ServerListener {
	/**
	 * Set to the same list as filterData at both assignments, so rows appended here are what the
	 * adapter counts and draws.
	 */
	private List<Map<String, Object>> searchList;
	private List<Map<String, Object>> filterData;
	private BaseAdapter resultAdapter;
	private ListView resultListView;
	/**
	 * 0 stands for the "all areas" spinner row; other values come from shopidmap.
	 */
	private int areaId = 0;
	/**
	 * Rows per request; pageIndex is 1-based and sent with it.
	 */
	private int pageSize = 7;
	private int pageIndex = 1;
	private int totalTemp = 7;
	/**
	 * Sent with every request; the shown code leaves both at 0.0.
	 */
	private Double lng = 0.0;
	private Double lat = 0.0;
	private String searchBundle;
	private String typeBundle;
	private Spinner mySpinner;
	private ServerProxyNew server;
	private Thread thread;
	/**
	 * Copied from each serverDataArrived call; once true, getView stops asking for pages.
	 */
	private boolean isEnd = false;
	private static ShopListResponse shoplist;
	/**
	 * Spinner position to area id, filled as areas arrive; position 0 never gets an entry.
	 */
	private Map shopidmap = new HashMap();
	private int lastItemPosition;
	private View loadingView;
	/**
	 * True while the handler has detached the footer after a last page, so the next spinner
	 * selection must add it back before showing it.
	 */
	private boolean isLoadingRemoved = false;
	/** A page has been asked for and has not arrived yet. */
	private boolean isLoading = false;
	/**
	 * Message 0 marks the last page and removes the footer, any other value only hides it; either
	 * way isLoading is cleared so getView may request again.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			isLoading = false;
			if (msg.what == 0) {
				isLoadingRemoved = true;
				resultListView.removeFooterView(loadingView);
			} else {
				loadingView.setVisibility(View.GONE);
			}
			resultAdapter.notifyDataSetChanged();
		}

	};
	private Map shoplistmap = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.searchresult);
		// getExtras() is used without a null check, so the starting intent must carry extras.
		typeBundle = this.getIntent().getExtras().getString("shoptype");
		searchBundle = this.getIntent().getExtras().getString("searchkey");
		// Missing keys become empty strings so the equals calls below and the requests never see
		// null.
		if (searchBundle == null) {
			searchBundle = "";
		}
		if (typeBundle == null) {
			typeBundle = "";
		}
		TextView shoptype = (TextView) findViewById(R.id.shoptype_title);
		if (typeBundle.equals("01")) {
			shoptype.setText("商场超市");
		} else if (typeBundle.equals("02")) {
			shoptype.setText("餐饮美食");
		} else if (typeBundle.equals("03")) {
			shoptype.setText("美容健身");
		} else if (typeBundle.equals("04")) {
			shoptype.setText("休闲娱乐");
		} else if (typeBundle.equals("05")) {
			shoptype.setText("生活服务");
		} else if (typeBundle.equals("06")) {
			shoptype.setText("其他商家");
		} else {
			shoptype.setText("搜索商户");
		}
		Button back = (Button) findViewById(R.id.searchresultback);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResultRevisedActivity.this.finish();
			}
		});
		Button more = (Button) findViewById(R.id.searchresulthome);
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ResultRevisedActivity.this,
						MoreInfoActivity.class));
			}
		});
		// Without a network the list, spinner and adapter are never set up, leaving only the two
		// buttons working.
		if (!NetworkConnect.isNetworkConnected(this)) {
			Toast.makeText(this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
		} else {
			resultListView = (ListView) findViewById(R.id.resultlist);
			loadingView = LayoutInflater.from(this).inflate(R.layout.listfooter,
					null);
			searchList = new ArrayList<Map<String, Object>>();
			filterData = searchList;
			List<String> areaNames = new ArrayList<String>();
			// This fixed first row is why position 0 maps to areaId 0 and shopidmap keys start at
			// 1.
			areaNames.add("全部地区");
			mySpinner = (Spinner) findViewById(R.id.area_spinner);
			final ArrayAdapter<String> madapter = new ArrayAdapter<String>(this,
					R.layout.arealist_spinner, areaNames);
			madapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mySpinner.setAdapter(madapter);
			mySpinner.setPrompt("商户地区");
			// The area list is fetched off the main thread and added to the spinner on it.
			new Thread() {
				public void run() {
					final AreaListResponse arealist = ApiAction.getAreaList();
					runOnUiThread(new Runnable() {
						public void run() {
							if (arealist.isState() && (arealist.getCount() > 0)
									&& (arealist.getList().size() > 0)) {
								// The loop runs to getCount(), so the list must hold at least that
								// many entries.
								for (int j = 0; j < arealist.getCount(); j++) {
									AreaInfo areainfo = (AreaInfo) arealist.getList().get(j);
									String name = areainfo.getAreaName();
									madapter.add(name);
									// the row just added, so areas of the same name keep their own ids
									int position = madapter.getCount() - 1;
									int id = areainfo.getId();
									shopidmap.put(position, id);
								}
							}
						}
					});
				}
			}.start();
			if (NetworkConnect.isNetworkConnected(this)) {
				mySpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							private boolean isFirstTime = true;

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long selectid) {
								// A Spinner also reports its initial selection of position 0 after
								// layout, and that call is what loads the first page.
								if (position == 0) {
									areaId = 0;
								} else {
									areaId = (Integer) shopidmap.get(position);
								}
								// update pager index for the new spinner
								// selecion
								filterData.clear();
								searchList.clear();
								// Back to page 1 for the new area; the shared list was already
								// emptied by the two clear calls.
								pageIndex = 1;
								filterData = searchList;
								if (!isLoadingRemoved) {
									loadingView.setVisibility(View.VISIBLE);
								} else {
									resultListView.addFooterView(loadingView);
									loadingView.setVisibility(View.VISIBLE);
									isLoadingRemoved = false;
								}
								server = new ServerProxyNew();
								// Set before sending so a getView pass in the meantime does not
								// fire a second request.
								isLoading = true;
								server.sendRequest(ResultRevisedActivity.this,
										searchBundle, areaId, typeBundle, lng, lat, 0,
										pageIndex, pageSize);
								resultAdapter.notifyDataSetChanged();
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						});
				// The footer is added before setAdapter, which older ListView versions require.
				resultListView.addFooterView(loadingView);
				resultAdapter = new ResultListAdapter(this);
				resultListView.setAdapter(resultAdapter);
				resultListView.setOnItemClickListener(mOnClickListener);
			} else {
				Toast.makeText(this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
			}
		}
	}

	private void updateResultList() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (searchList != null) {
			Iterator<?> iter = searchList.iterator();
			while (iter.hasNext()) {
				filterData.add((Map<String, Object>) iter.next());
			}
			if (pageIndex == shoplist.getPageInfo().getPageCount()) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendEmptyMessage(1);
			}
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	private List<Map<String, Object>> createData() {
		List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();
		shoplist = ApiAction.getShopDecList(searchBundle, areaId, typeBundle,
				0.0, 0.0, 0, pageIndex, pageSize);
		if (shoplist.isState() && (shoplist.getCount() > 0)
				&& (shoplist.getList().size() > 0)) {
			for (int j = 0; j < shoplist.getCount(); j++) {
				ShopDec shop = (ShopDec) shoplist.getList().get(j);
				Map<String, Object> map = new HashMap<String, Object>();
				String shopnamenomal;
				if (shop.getShopState().equals("03")) {
					shopnamenomal = shop.getShopName() + "(设备维护中)";
				} else {
					shopnamenomal = shop.getShopName();
				}
				map.put("name", shopnamenomal);
				map.put("addr", shop.getShopAddr());
				map.put("tel", shop.getShopTel());
				map.put("shoplogo", shop.getShopLogo());
				int id = shop.getId();
				shoplistmap.put(((pageIndex - 1) * pageSize + j), id);
				map.put("distance", "2.7km");
				list.add(map);
			}
		} else {
			return null;
		}
		return list;
	}

	public class ResultListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public ResultListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return filterData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.resultitem, null);
			}
			// The resultitem layout's root must be a PoiListItem or this cast throws.
			PoiListItem item = (PoiListItem) convertView;
			if (filterData != null) {
				Map map = filterData.get(position);
				// Each row map must hold non-null name, tel, addr and shoplogo, since toString is
				// called on all four.
				item.setPoiData(map.get("name").toString(), map.get("tel")
						.toString(), map.get("addr").toString(), map.get(
						"shoplogo").toString());

				System.out.println("<" + filterData.size() + ">");
				System.out.println("<" + map.get("name").toString() + ">");
				// Reaching the last row requests the next page, unless one is on its way
				if ((position == (filterData.size() - 1)) && (isEnd == false) && !isLoading) {
					// With pageSize 7, drawing position 6 of a 7-row list sends a request for page
					// 2.
					loadingView.setVisibility(View.VISIBLE);
					pageIndex = pageIndex + 1;
					isLoading = true;
					server = new ServerProxyNew();
					server.sendRequest(ResultRevisedActivity.this, searchBundle, areaId,
							typeBundle, lng, lat, 0, pageIndex, pageSize);
				}
			}
			return convertView;
		}
	}

	private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long rowid) {
			Bundle shopidBundle = new Bundle();
			UrlClass.ActivityTag = 0;
			// The list position is the key into ServerProxyNew's static shoplistmap, so that map
			// must hold an entry for every position shown.
			int shopId = (Integer) ServerProxyNew.shoplistmap.get(position);
			shopidBundle.putInt("shopid", shopId);
			Intent intent = new Intent();
			intent.setClass(ResultRevisedActivity.this, DetailActivity.class);
			intent.putExtras(shopidBundle);
			ResultRevisedActivity.this.startActivity(intent);
		}
	};

	@Override
	public void serverDataArrived(final List list, boolean isEnd) {
		// Stored before the rows land so getView sees it when the refresh redraws the last row.
		this.isEnd = isEnd;
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The rows are added on the main thread, before the handler tells the adapter.
		runOnUiThread(new Runnable() {
			public void run() {
				Iterator<?> iter = list.iterator();
				while (iter.hasNext()) {
					searchList.add((Map<String, Object>) iter.next());
				}
			}
		});
		Message msg = new Message();
		// 0 makes the handler remove the footer for good; 1 only hides it until the next page
		// request.
		if (isEnd) {
			msg.what = 0;
		} else {
			msg.what = 1;
		}
		handler.sendMessage(msg);
	}

}
