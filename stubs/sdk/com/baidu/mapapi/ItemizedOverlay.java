/* Stand-in for the Baidu Map SDK v1 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.Drawable;

/** Keeps its items; a tap on a point hits the nearest item within a small box and calls onTap(index). */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final List<Item> items = new ArrayList<Item>();
    private Item focus;

    public ItemizedOverlay(Drawable defaultMarker) {
    }

    protected static Drawable boundCenterBottom(Drawable marker) {
        if (marker != null) {
            int w = marker.getIntrinsicWidth();
            int h = marker.getIntrinsicHeight();
            marker.setBounds(-w / 2, -h, w - w / 2, 0);
        }
        return marker;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    public void setFocus(Item item) {
        focus = item;
    }

    public Item getFocus() {
        return focus;
    }

    protected boolean onTap(int index) {
        return false;
    }

    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        for (int i = 0; i < items.size(); i++) {
            GeoPoint q = items.get(i).getPoint();
            if (Math.abs(q.getLatitudeE6() - p.getLatitudeE6()) < 1000
                    && Math.abs(q.getLongitudeE6() - p.getLongitudeE6()) < 1000) {
                return onTap(i);
            }
        }
        return false;
    }
}
