/*
 * Gathers a shop name, area and type into a MapInfo and hands it to SearchResultActivity when the
 * search button is pressed. Area and type are picked in AreaListActivity and ShopTypeListActivity,
 * started for a result, and onActivityResult copies the chosen id or code and its display name
 * back. onCreate sets empty name, empty type and area 0 as defaults, so a search without choices
 * still sends a complete MapInfo.
 */
package com.DraroNia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.DraroNia.api.vo.MapInfo;

public class SearchActivity extends Activity {
	MapInfo searchInfo;
	TextView shopTypeView;
	TextView shopAreaView;
	EditText searchShopName;

	/**
	 * searchInfo is built here so it exists before onCreate writes its defaults.
	 */
	public SearchActivity() {
		super();
		searchInfo = new MapInfo();
	}

	private View.OnClickListener searchOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String name = searchShopName.getText().toString();
			if (name != null) {
				searchInfo.setShortname(name);
			}
			Intent intent = new Intent();
			intent.setClass(SearchActivity.this, SearchResultActivity.class);
			// This overload compiles only because MapInfo is Serializable or Parcelable.
			intent.putExtra("MapInfo", searchInfo);
			SearchActivity.this.startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fuzzysearch);
		searchInfo.setShortname("");
		searchInfo.setShoptype("");
		searchInfo.setShopareaid(0);
		shopTypeView = (TextView) findViewById(R.id.search_shoptypename);
		shopAreaView = (TextView) findViewById(R.id.search_shopareaname);
		searchShopName = (EditText) findViewById(R.id.search_edittext);
		TableRow shopAreaList = (TableRow) findViewById(R.id.shoparea_click);
		shopAreaList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SearchActivity.this, AreaListActivity.class);
				startActivityForResult(intent, 2);
			}
		});
		TableRow shopTypeList = (TableRow) findViewById(R.id.shoptype_click);
		shopTypeList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SearchActivity.this, ShopTypeListActivity.class);
				startActivityForResult(intent, 3);
			}
		});
		Button back = (Button) findViewById(R.id.search_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchActivity.this.finish();
			}
		});
		Button more = (Button) findViewById(R.id.search_moreinfo);
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SearchActivity.this,
						MoreInfoActivity.class));
			}
		});
		Button searchBtn = (Button) findViewById(R.id.search_btn);
		searchBtn.setOnClickListener(searchOnClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle area;
		// The switch is on resultCode, not requestCode, so the pickers must finish with 2 or 3 and
		// an extras bundle; any other code leaves the choices unchanged.
		switch (resultCode) {
		case 2:
			area=data.getExtras();
			int shopArea = area.getInt("shopareaid");
			shopAreaView.setText(area.getString("shopareaname"));
			searchInfo.setShopareaid(shopArea);
			break;
		case 3:
			area=data.getExtras();
			String shopType = area.getString("shoptype");
			shopTypeView.setText(area.getString("shoptypename"));
			searchInfo.setShoptype(shopType);
			break;
		}
	}
}
