package com.GarteTix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

/**
 * A shop on the map of LocationActivity: a tap chooses the shop and shows its bubble.
 */
public class OverlayLocation extends ShopOverlay {

	public OverlayLocation(Drawable marker, GeoPoint point, int shopId, String info, Context context) {
		super(marker, point, shopId, info, context);
	}

	@Override
	void onShopTap(GeoPoint point) {
		LocationActivity.mapshopid = shopId;
		LocationActivity.popview.setText(info);
		LocationActivity.mMapView.updateViewLayout(LocationActivity.mPopView,
				new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, point,
						MapView.LayoutParams.BOTTOM_CENTER));
		LocationActivity.mPopView.setVisibility(View.VISIBLE);
	}
}
