package com.GarteTix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;

/**
 * The shop on the route map of ShopLocationActivity: a tap shows its name, phone and address.
 */
public class OverlayShopLocation extends ShopOverlay {

	public OverlayShopLocation(Drawable marker, GeoPoint point, int shopId, String info, Context context) {
		super(marker, point, shopId, info, context);
	}

	@Override
	void onShopTap(GeoPoint point) {
		Toast.makeText(context, info, Toast.LENGTH_LONG).show();
	}
}
