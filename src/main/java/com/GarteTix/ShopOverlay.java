package com.GarteTix;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;

/**
 * One shop marker of a map screen; a tap hands the shop to the screen.
 */
abstract class ShopOverlay extends ItemizedOverlay<OverlayItem> {

	final Context context;
	final int shopId;
	final String info;
	private final OverlayItem item;

	ShopOverlay(Drawable marker, GeoPoint point, int shopId, String info, Context context) {
		super(boundCenterBottom(marker));
		this.context = context;
		this.shopId = shopId;
		this.info = info;
		item = new OverlayItem(point, info, info);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return item;
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	protected boolean onTap(int i) {
		setFocus(item);
		onShopTap(item.getPoint());
		return true;
	}

	abstract void onShopTap(GeoPoint point);
}
