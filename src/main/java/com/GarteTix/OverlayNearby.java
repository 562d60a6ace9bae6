package com.GarteTix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

/**
 * A shop on the map of ShopMapNearby: a tap chooses the shop and shows its bubble.
 */
public class OverlayNearby extends ShopOverlay {

	public OverlayNearby(Drawable marker, GeoPoint point, int shopId, String info, Context context) {
		super(marker, point, shopId, info, context);
	}

	@Override
	void onShopTap(GeoPoint point) {
		ShopMapNearby.nearbymapshopid = shopId;
		ShopMapNearby.popview.setText(info);
		ShopMapNearby.mMapView.updateViewLayout(ShopMapNearby.mPopView,
				new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, point,
						MapView.LayoutParams.BOTTOM_CENTER));
		ShopMapNearby.mPopView.setVisibility(View.VISIBLE);
	}
}
