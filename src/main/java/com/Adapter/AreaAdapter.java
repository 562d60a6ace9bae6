/*
 * Supplies the rows of a list dialog of areas. The constructor fills mData from
 * ApiAction.getAreaList(), with a fixed label at index 0 followed by each area name, and records
 * the ids in two static maps that other code can read. getView draws one row per entry, marking
 * the first row with a check icon and indenting the rest. setTypeIndex stores a chosen position,
 * which getSelect later turns back into its label.
 */
package com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DraroNia.R;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.AreaListResponse;
import com.DraroNia.api.vo.AreaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AreaAdapter extends BaseAdapter{
	private Context context;
	 private LayoutInflater mInflater;
	 private ArrayList<String> mData;
	 /**
	  * Keyed by area id and holding the area name. It is static, so entries from every adapter
	  * that is built accumulate here.
	  */
	 public static Map areainfoMap = new HashMap();
	 /**
	  * Keyed by list position and holding the area id. The key is j+1 because position 0 is the
	  * fixed label; for example, the third area returned (j = 2) is stored under key 3.
	  */
	 public static Map areaMap = new HashMap();
	 private boolean isTopLevel = true;
	 private int typeIndex = 0;
	 
	 public ArrayList<String> getDataList() {
		return mData;
	}
	 /**
	  * Loads the area list.
	  * 
	  * @throws JSONException
	  */
	 public AreaAdapter(Context context) throws JSONException {
	  this.context = context;
	  mInflater = LayoutInflater.from(context);
	  mData = getData();
	 } 
	 
	 private ArrayList<String> getData() throws JSONException {
	  AreaListResponse arealist = ApiAction.getAreaList();
	  ArrayList<String> perArea = new ArrayList<String>();
	  perArea.add("全部地区");
	  // When the state is false or the list is empty, only the fixed label is returned, so
	  // getCount() is 1.
	  if (arealist.isState() && arealist.getCount()>0 && arealist.getList().size() > 0) {
		  for (int j = 0; j < arealist.getCount(); j++) {
			AreaInfo areainfo = (AreaInfo) arealist.getList().get(j);
			int id = areainfo.getId();
			areainfo.getFid();
			String name = areainfo.getAreaName();
			areaMap.put(j+1, id);
			areainfoMap.put(id, name);
		    perArea.add(name);
		  }
		  return perArea;
	  }
	  else {
		  return perArea;
	  }
	 }
	 @Override
	 public int getCount() {
	  return mData.size();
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
		 View v = mInflater.inflate(R.layout.dialog_list_item, null);
		 String area = mData.get(position);
		 TextView tv = (TextView) v.findViewById(R.id.id_area);
		 tv.setText(area);
	     if (position == 0) {
			 v.findViewById(R.id.ic_checked).setVisibility(View.VISIBLE);
	     }
		 else if (position > 0) {
			View view = new View(context);
			// A 30 by 30 blank view is inserted at child index 0 to push the row's text right, so
			// areas appear indented under the first entry. The cast requires the root of
			// dialog_list_item to be a LinearLayout.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(30, 30);
			view.setLayoutParams(layoutParams);
			((LinearLayout)v).addView(view, 0);	
		 }
		 return v;
	 }
	 
	 public boolean isTopLevel() {
		return isTopLevel;
	}
	 
	public void setTypeIndex(int which) {
		this.typeIndex = which;
	}
	
	public String getSelect() {
		// With no call to setTypeIndex this returns the label at index 0. A position not below
		// getCount() throws IndexOutOfBoundsException.
		return mData.get(typeIndex);
	}
}
