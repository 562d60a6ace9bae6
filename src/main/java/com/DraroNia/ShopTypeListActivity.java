/*
 * Lets the user pick a shop type from a fixed list of seven names and returns the choice to the
 * calling screen. A tap puts the type code under "shoptype" and the shown name under
 * "shoptypename", sets result code 3 and finishes; the back button finishes with no result.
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

import java.util.ArrayList;
import java.util.List;

public class ShopTypeListActivity extends Activity {
	/**
	 * Filled once by getData in onCreate; a row's position is its index here.
	 */
	List<String> data=new ArrayList<String>();
	private AdapterView.OnItemClickListener mOnClickListener =new AdapterView.OnItemClickListener()
	{
	  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	  {
		  Intent intent=new Intent();
		  // The type code is "0" plus the row index, "01" to "06"; the first row (all types) sends
		  // "", as the other screens do. It depends on the order in getData.
		  intent.putExtra("shoptype", position == 0 ? "" : "0"+position);//返回给调用界面
		  intent.putExtra("shoptypename", data.get(position));//返回给调用界面
		  // The caller must check for result code 3 to read the extras.
		  ShopTypeListActivity.this.setResult(3, intent);
		  ShopTypeListActivity.this.finish();
	  	}
	};
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shoptypelist);
		ArrayAdapter<String> madapter=new ArrayAdapter<String>(this,R.layout.area_and_type_listitem,getData());		
		ListView typeListView=(ListView)this.findViewById(R.id.shoptypelist);
		typeListView.setAdapter(madapter);
		Button back=(Button)findViewById(R.id.shoptype_back);	
		back.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				 ShopTypeListActivity.this.finish();
				
			}
			
		});
		typeListView.setOnItemClickListener(mOnClickListener);
	}

	/**
	 * Appends to the data field and returns that same list, so the adapter and the click listener
	 * read one list; a second call would add the names again.
	 */
	private List<String> getData()
	{
		
		data.add("\u5168\u90e8\u5546\u6237");
		data.add("\u5546\u573a\u8d85\u5e02");
		data.add("\u9910\u996e\u7f8e\u98df");
		data.add("\u7f8e\u5bb9\u5065\u8eab");
		data.add("\u4f11\u95f2\u5a31\u4e50");
		data.add("\u751f\u6d3b\u670d\u52a1");
		data.add("\u5176\u4ed6\u5546\u5bb6");
		return data;
		
	}
	
}
