/*
 * Lists shops for a type code or a search key, one page at a time, with an area spinner that
 * filters the list. Choosing an area clears the rows and asks a new ServerProxy for the first
 * page. ServerProxy calls serverDataArrived, which appends the rows on the main thread and posts 1
 * (more pages) or 2 (last page) to the handler, which then hides or removes the loading footer.
 * The adapter asks for the next page when the last row is drawn, and isLoading keeps a second
 * request from starting while one is pending.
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
import com.DraroNia.api.vo.AreaInfo;
import com.DraroNia.network.NetworkConnect;
import com.DraroNia.util.UrlClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResultActivity  extends Activity implements ServerListener{

	/**
	 * The rows the adapter shows; in this code it always refers to the same list as mData.
	 */
	private List<Map<String, Object>> filterData;
	protected ListView list;
	private List<Map<String, Object>> mData;
	private BaseAdapter resultAdapter = null;
	private ServerProxy server;

	private String typebundle;
	private String searchbundle;
	/**
	 * 0 means all areas and matches spinner row 0.
	 */
	private int areaId = 0;
	private View loadingView;
	
	/**
	 * Maps a spinner position to an area id; position 0 has no entry.
	 */
	private Map shopidmap = new HashMap();
	/**
	 * Set from serverDataArrived; once true, the adapter stops asking for pages.
	 */
	private boolean isEnd = false;
	/**
	 * True after the footer has been removed at the end of the data, so that a new selection adds
	 * it back.
	 */
	private boolean isLoadingRemoved = false;
	/** A page has been asked for and has not arrived yet. */
	private boolean isLoading = false;
	private Spinner mySpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.searchresult);
		Button back = (Button) findViewById(R.id.searchresultback);
		back.setOnClickListener(backOnClickListener);

		Button home = (Button) findViewById(R.id.searchresulthome);
		home.setOnClickListener(homeOnClickListener);
		// Assumes the intent has extras; missing keys become empty strings below.
		typebundle = getIntent().getExtras().getString("shoptype");
		
		Bundle searchmBundle = getIntent().getExtras();
		searchbundle = searchmBundle.getString("searchkey");
		
		if(searchbundle==null){
			searchbundle = "";
		}
		
		if (typebundle == null )typebundle="";
		
		TextView shoptype = (TextView) findViewById(R.id.shoptype_title);
		// The codes "01" to "06" choose the title, and any other value, including the empty one,
		// shows the search title.
		if(typebundle.equals("01")){
			shoptype.setText("商场超市");
		}
		else if(typebundle.equals("02")){
			shoptype.setText("餐饮美食");
		}
		else if(typebundle.equals("03")){
			shoptype.setText("美容健身");
		}
		else if(typebundle.equals("04")){
			shoptype.setText("休闲娱乐");
		}
		else if(typebundle.equals("05")){
			shoptype.setText("生活服务");
		}
		else if(typebundle.equals("06")){
			shoptype.setText("其他商家");
		}
		else shoptype.setText("搜索");

		mData = PoiResultData.getData();
		setFilterData(mData);
		list = (ListView) findViewById(R.id.resultlist);
		resultAdapter = new PoiResultAdapter(this);
		if (!NetworkConnect.isNetworkConnected(this)) {
			
			Toast.makeText(this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
		} else {
		
			List <String> areaNames = new ArrayList<String>();
			// "All areas" is kept at row 0, so server areas start at position 1; the first area
			// added gets position 1, matching its map key.
			areaNames.add("全部地区");
			
			mySpinner = (Spinner) findViewById(R.id.area_spinner);
			final ArrayAdapter<String> madapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, areaNames);
			madapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			mySpinner.setAdapter(madapter);
			mySpinner.setPrompt("商户地区");
			// The area list is fetched off the main thread and added to the spinner on it.
			new Thread() {
				public void run() {
					final AreaListResponse arealist = ApiAction.getAreaList();
					runOnUiThread(new Runnable() {
						public void run() {
							// Areas are added only when the response state is true and both the
							// count and the list are non-empty; the loop bound is getCount().
							if(arealist.isState()&&arealist.getCount()>0 && arealist.getList().size()>0){
								for(int j=0;j<arealist.getCount();j++){
									AreaInfo areainfo = (AreaInfo) arealist.getList().get(j);
									String name = areainfo.getAreaName();
									madapter.add(name);
									// the row just added, so areas of the same name keep their own ids
									int position = madapter.getCount() - 1;
									int id = areainfo.getId();

									// spinner position -> area id
									shopidmap.put(position, id);
								}
							}
						}
					});
				}
			}.start();
			
			// The spinner reports its initial selection (row 0) once it is laid out, so the first
			// page request comes from this listener.
			if (NetworkConnect.isNetworkConnected(this)) {
				mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						
						if(position == 0){
							areaId = 0;
						}
						else{
							// Map values are the Integer area ids put in above; toString and
							// valueOf turn one back into an int.
							areaId = Integer.valueOf(shopidmap.get(position).toString());
						}
						
						// filterData and mData hold one list, so the previous area's rows are
						// dropped before the new request is sent.
						filterData.clear();
						mData.clear();
						filterData = mData;
						// If the last area reached its end, the footer was removed and is added
						// back here.
						if (isLoadingRemoved) {
							list.addFooterView(loadingView);
							loadingView.setVisibility(View.VISIBLE);
						    isLoadingRemoved = false;
						} else {
							loadingView.setVisibility(View.VISIBLE);
						}
						// Each selection makes a new proxy, and the adapter uses this same
						// instance for the following pages.
						server = new ServerProxy();
						isLoading = true;
						server.sendRequest(ResultActivity.this, areaId,typebundle,searchbundle);
						resultAdapter.notifyDataSetChanged();
						TextView shoptypenum  = (TextView) findViewById(R.id.shoptype_title_num);
						// Reads shopnum right away, which may still be the old count; the handler
						// refreshes it when the page arrives.
						shoptypenum.setText("[共"+ServerProxy.shopnum+"家]");
						
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});	
			
			TextView shoptypenum  = (TextView) findViewById(R.id.shoptype_title_num);
			shoptypenum.setText("[共"+ServerProxy.shopnum+"家]");
		
			// The footer is added before setAdapter, as older ListView versions require.
			loadingView  = LayoutInflater.from(this).inflate(R.layout.listfooter, null);
			list.addFooterView(loadingView);
			list.setAdapter(resultAdapter);
			list.setOnItemClickListener(mOnClickListener);
				
			}
			else {
				Toast.makeText(this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void serverDataArrived(final List list, boolean isEnd) {
		this.isEnd = isEnd;
		// The rows are added on the main thread, before the handler tells the adapter.
		runOnUiThread(new Runnable() {
			public void run() {
				Iterator iter = list.iterator();

				while (iter.hasNext()) {
					mData.add((Map<String, Object>) iter.next());
				}
			}
		});
		
		Message msg = new Message();
		// 1 tells the handler that more pages exist, and 2 that this was the last page.
		if (!isEnd) {
			msg.what = 1;
		} else {
			msg.what = 2;
		}
		handler.sendMessage(msg);
	}

	public class PoiResultAdapter extends BaseAdapter {	
		public PoiResultAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			// Counts data rows only; the footer is not included.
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

		private LayoutInflater mInflater;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh resultitem on every call; the layout's root must be a PoiListItem
			// for the cast below.
			View v = mInflater.inflate(R.layout.resultitem, null);
			
			PoiListItem item = (PoiListItem) v;

			Map m = (Map) filterData.get(position);
			// Every row map needs non-null "name", "tel", "addr" and "shoplogo" values, or
			// toString throws.
			String shopname_title = m.get("name").toString();
			String shoptel_title = m.get("tel").toString();
			String shopaddr_title = m.get("addr").toString();
			String shoplogo_title = m.get("shoplogo").toString();


			item.setPoiData(shopname_title, shoptel_title, shopaddr_title,shoplogo_title);


			// last row shown: request the next page, unless one is on its way
			if (position == filterData.size()-1 && isEnd == false && !isLoading) {
				loadingView.setVisibility(View.VISIBLE);
				isLoading = true;
				server.sendRequest(ResultActivity.this, areaId,typebundle,searchbundle);
			} 

			return v;
		}

	}

	private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			Bundle shopidBundle = new Bundle(); 
			// ActivityTag is set to 0 before the detail screen opens. The shop id comes from
			// ServerProxy.shoplistmap, keyed by list position, because the footer sits after the
			// data rows.
			UrlClass.ActivityTag = 0;
			shopidBundle.putInt("shopid", (Integer) ServerProxy.shoplistmap.get(position));
			Intent intent = new Intent();
			intent.setClass(ResultActivity.this, DetailActivity.class);
			intent.putExtras(shopidBundle);
			startActivity(intent);
		}

	};

	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};
	private View.OnClickListener homeOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
			Intent intent = new Intent();
			intent.setClass(ResultActivity.this, HomePageSimple.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	};

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Cleared for every message so the next page can be requested, and the shop count is
			// refreshed from ServerProxy.
			isLoading = false;
			((TextView) findViewById(R.id.shoptype_title_num)).setText("[共"+ServerProxy.shopnum+"家]");
			if (msg.what == 1) {
				loadingView.setVisibility(View.GONE);
				resultAdapter.notifyDataSetChanged();
			} else if (msg.what == 2) {
				// On the last page the footer is taken off and flagged, so a later area selection
				// adds it back.
				list.removeFooterView(loadingView);
				setLoadingRemoved(true);
				resultAdapter.notifyDataSetChanged();
			}
			else if (msg.what ==3) {
				list.addFooterView(loadingView);
				loadingView.setVisibility(View.VISIBLE);
				setLoadingRemoved(false);
			}
			else if(msg.what ==4){
				loadingView.setVisibility(View.VISIBLE);
			}
		}
	};

	public void setLoadingRemoved(boolean isLoadingRemoved) {
		this.isLoadingRemoved = isLoadingRemoved;
	}
	
	public boolean isLoadingRemoved() {
		return isLoadingRemoved;
	}
	
	public void setFilterData(List<Map<String, Object>> mFilterData) {
		this.filterData = mFilterData;
	}
	
	public List<Map<String, Object>> getFilterData() {
		return filterData;
	}


 
}
