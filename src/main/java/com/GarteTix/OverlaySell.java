/*
 * Map overlay that holds a single marker item for SellLocationActivity and drives that activity's
 * shared popup. The full constructor stores one OverlayItem and calls populate(), so the base
 * ItemizedOverlay can read the item through size() and createItem(). Tapping the item fills the
 * popup's title and detail views and anchors the popup at the item's point. Tapping elsewhere on
 * the map hides the popup.
 */
package com.GarteTix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.DraroNia.R;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;

import java.util.ArrayList;
import java.util.List;

public class OverlaySell extends ItemizedOverlay<OverlayItem>{
	
	private Drawable marker;
    private SellLocationActivity mContext;
    private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
    private String sellTitle; 
	
	public OverlaySell(Drawable marker)
	{
		super(marker);	
	}
	
	public OverlaySell(Drawable marker, GeoPoint point, String title,
			String detailinfo, Context context) {
		// boundCenterBottom shifts the marker bounds so the bottom centre of the drawable sits on
		// the point.
		super(boundCenterBottom(marker));
		// The cast requires the context to be a SellLocationActivity; any other Context throws
		// ClassCastException here.
		mContext = (SellLocationActivity) context;
		this.marker = marker;
		sellTitle = title;
		mGeoList.add(new OverlayItem(point, title, detailinfo));
		// populate() follows the add because the base class reads the items through size() and
		// createItem() when it is called.
		populate(); 
	}
	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
		super.draw(canvas, mapView, shadow);
		Projection projection = mapView.getProjection();
		for (int index = size() - 1; index >= 0; index--)
		{
			OverlayItem overLayItem = getItem(index); 
			String title = "";				
			// Converts the item's geographic point to screen pixels. The text is drawn 30 pixels
			// left of that point, at the same height.
			Point point = projection.toPixels(overLayItem.getPoint(), null);
			
			Paint paintText = new Paint(); 
			paintText.setColor(Color.BLUE); 
			paintText.setTextSize(15); 
			canvas.drawText(title, point.x - 30, point.y, paintText);
		} 
		boundCenterBottom(marker);
	}
	
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		// Hides the popup first. The base onTap then calls onTap(int) when an item is hit, which
		// shows the popup again.
		SellLocationActivity.mPopView.setVisibility(View.GONE);
		return super.onTap(p, mapView);
	}
	
	@Override
	protected boolean onTap(int i){ 
		setFocus(mGeoList.get(i));
		GeoPoint pt = mGeoList.get(i).getPoint(); 
		TextView poptitle = (TextView) mContext.findViewById(R.id.selltitletext);
		TextView podetail = (TextView) mContext.findViewById(R.id.selldetailtext);
		// The title is the single sellTitle given at construction, while the detail comes from the
		// tapped item's snippet.
		poptitle.setText(sellTitle);
		podetail.setText(mGeoList.get(i).getSnippet());
		
		// BOTTOM_CENTER anchored at pt places the popup's bottom edge centred on the item.
		SellLocationActivity.mMapView.updateViewLayout(SellLocationActivity.mPopView, 
			  new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
			  LayoutParams.WRAP_CONTENT,	
			  pt, MapView.LayoutParams.BOTTOM_CENTER));

		SellLocationActivity.mPopView.setVisibility(View.VISIBLE);
		return true;	
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mGeoList.get(i);
	}

	@Override
	public int size() {
		return mGeoList.size();
	}

	
}
