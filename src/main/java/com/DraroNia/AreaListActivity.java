/*
 * Shows a pickable list of shop areas, starting with a fixed all-areas row, and appends the areas
 * fetched on a background thread once the main thread receives them. Each fetched row's adapter
 * position is mapped to its area id and name. Tapping a row returns that id and name to the caller
 * with result code 2 and closes the screen; the first row returns id 0.
 */
package com.DraroNia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.AreaListResponse;
import com.DraroNia.api.vo.AreaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaListActivity extends Activity{
	/**
	 * Keyed by adapter position as a boxed Integer; fetched areas start at position 1 because row
	 * 0 is the fixed all-areas entry.
	 */
	private Map shopareaidmap = new HashMap(); 
	private Map shopareanamemap = new HashMap(); 
	List<String> areaNames = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shoparealist);
		
		Button back = (Button)findViewById(R.id.shoparea_back);
		back.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	AreaListActivity.this.finish();
	        }
	     });
		
    	// Create an array adapter which will take a regular array as its input.
		areaNames.add("全部地区"); 
		final ArrayAdapter<String> madapter = new ArrayAdapter<String>(this,
					R.layout.area_and_type_listitem, areaNames);
		// The areas are fetched off the main thread and listed on it.
		new Thread() {
			public void run() {
				final AreaListResponse arealist = ApiAction.getAreaList();
				runOnUiThread(new Runnable() {
					public void run() {
						if (arealist.isState()){
							if (arealist.getCount() > 0) {
								if (arealist.getList().size() > 0) {
									// Walks the first getCount() entries of the returned list; an
									// unsuccessful response or a zero count leaves only the
									// all-areas row.
									for (int j = 0; j < arealist.getCount(); j++) {
										AreaInfo areainfo = (AreaInfo) arealist.getList().get(j);
										String name = areainfo.getAreaName(); 
										madapter.add(name); 
								        // the row just added: two areas of the same name keep their own rows
								        int position = madapter.getCount() - 1;  
								        int id = areainfo.getId();
								        //所以这里需要将name与ID一一对应起来
								        shopareaidmap.put(position, id);
								        shopareanamemap.put(position, name);
									}
								}
							}
						}
					}
				});
			}
		}.start();
		//把adapter赋给listview，不然就不显示了
		ListView areaListView = (ListView)findViewById(R.id.shoparealist);
		// The adapter is attached before the fetch finishes; each madapter.add on the main thread
		// then updates the visible list as rows arrive.
		areaListView.setAdapter(madapter);
		
		areaListView.setOnItemClickListener(mOnClickListener);
	}
	
	private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			Intent intent = new Intent();
			int areaId;
			String areaName;
			// Row 0 has no map entry, so its id 0 and all-areas name are set here; for example,
			// tapping position 2 reads the second fetched area from both maps.
			if (position == 0) {
				areaId=0;
				areaName="全部地区";
			} else {
				areaId = (Integer) shopareaidmap.get(position); 
				areaName = (String) shopareanamemap.get(position); 
			}
			System.out.println(areaId);
			System.out.println(areaName);
			intent.putExtra("shopareaid", areaId);
			intent.putExtra("shopareaname", areaName);
			
			//这里setResult提供的值会传递到调用方onActivityResult()的data中。
			AreaListActivity.this.setResult(2, intent);  
			AreaListActivity.this.finish();
		}
	};
}
