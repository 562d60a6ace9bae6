/*
 * A list row view that binds its child views once inflation is done and fills them with a shop's
 * name, phone, address and logo. The logo is loaded asynchronously by URL, and the view is tagged
 * with that URL so the callback updates only the view still showing it.
 */
package com.DraroNia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DraroNia.util.UrlClass;
import com.DraroNia.weibo.Activity.AsyncImageLoader;

public class PoiListItem extends LinearLayout{

	ImageView logoImageView;
	TextView name;
	TextView tel;
	TextView addr;
	TextView distance;
	private AsyncImageLoader asyncImageLoader  = new AsyncImageLoader();
	public PoiListItem(Context context) {
		super(context);
	}

	public PoiListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setDistanceText(String str) {
		distance.setText(str);
	}
	
	public void setPoiData( String shopname,String shoptel,String shopaddr,String shoplogo)
	{
		Drawable cachedImage = null;
		if (shoplogo != null && !shoplogo.equals("")){
			String imageUrl = UrlClass.URL+shoplogo;
			// The tag is set before loading, so the callback's findViewWithTag finds this view
			// only while it still carries this URL.
			logoImageView.setTag(imageUrl);
			// Returns the drawable right away when it is cached, otherwise null, and the callback
			// delivers it later.
			cachedImage = asyncImageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {  
                public void imageLoaded(Drawable imageDrawable, String imageUrl) { 
                	ImageView imageViewByTag = (ImageView)findViewWithTag(imageUrl);  
                    if (imageViewByTag != null) {  
                        imageViewByTag.setImageDrawable(imageDrawable);  
                    }
                }
            });
		}
		// A missing logo, or one not yet loaded, shows the imageerr placeholder until the callback
		// replaces it.
		if (cachedImage == null ) {
			logoImageView.setImageResource(R.drawable.imageerr);
		} else {
			logoImageView.setImageDrawable(cachedImage);
			
		}	
		name.setText(shopname);
		tel.setText(shoptel);
		addr.setText(shopaddr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		logoImageView = (ImageView) findViewById(R.id.shoplogo);
		name = (TextView) findViewById(R.id.shopname);
		tel = (TextView) findViewById(R.id.shoptel);
		addr = (TextView) findViewById(R.id.shopaddr);
		distance = (TextView) findViewById(R.id.shopdistance);
	}

}
