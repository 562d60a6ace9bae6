package com.GarteTix;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.DraroNia.R;
import com.DraroNia.api.vo.MapInfo;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;

/**
 * Shows one place (the "MapInfo" extra) on the map; a tap on its marker opens its bubble.
 */
public class SellLocationActivity extends MapActivity {

	static View mPopView = null;
	static MapView mMapView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selllocation);
		MapApiInit app = (MapApiInit) getApplication();
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey, new MapApiInit.MyGeneralListener());
		}
		app.mBMapMan.start();
		super.initMapActivity(app.mBMapMan);

		MapInfo mapInfo = (MapInfo) getIntent().getSerializableExtra("MapInfo");
		((TextView) findViewById(R.id.selllocationtitle)).setText(mapInfo.getName());
		findViewById(R.id.selllocationback).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		mMapView = (MapView) findViewById(R.id.sellMapView);
		mPopView = getLayoutInflater().inflate(R.layout.sellpopview, null);
		mMapView.addView(mPopView, new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				null, MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.GONE);

		GeoPoint point = new GeoPoint((int) (mapInfo.getLat() * 1E6), (int) (mapInfo.getLng() * 1E6));
		mMapView.getController().setCenter(point);
		mMapView.getController().setZoom(16);
		mMapView.getOverlays().add(new OverlaySell(getResources().getDrawable(R.drawable.mapiconmark), point,
				mapInfo.getName(), mapInfo.getAddr() + "\n" + mapInfo.getTel(), this));
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
