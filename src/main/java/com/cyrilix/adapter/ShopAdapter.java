/*
 * Lists shops, each row showing the name, an address line with a prefix, and a logo. getView
 * recycles rows through a ShopViewHolder kept as the view's tag. It turns the logo path into a URL
 * with ApiClient.buildUrl and hands it to the one ImageLoader that all rows share. The loader is
 * built once with the decoded R.drawable.pic bitmap, the same image set directly when a shop has
 * no logo.
 */
package com.cyrilix.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DraroNia.R;
import com.cyrilix.app.ApiClient;
import com.cyrilix.app.AppContext;
import com.cyrilix.update.ImageLoader;
import com.eldaro.bestone.beans.ShopDecBean;

import java.util.List;

public class ShopAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private int layoutResId;

	private AppContext context;

	private List<ShopDecBean> items;

	private ImageLoader imageLoader;

	public ShopAdapter(AppContext context, List<ShopDecBean> items,
			int layoutResId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		this.items = items;
		// The drawable is decoded once here rather than on every bind.
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.pic));
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new ShopViewHolder();
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.iv_inf_thumb_img);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_inf_title);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_inf_content);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		ShopDecBean item = items.get(position);
		holder.titleText.setText(item.getShopName());
		// A null address shows as the text "null" after the prefix, because string concatenation
		// turns null into "null".
		holder.contentText.setText("地址：" + item.getShopAddr());
		String avatarUrl = item.getShopLogo();
		// A null logo skips loading and shows the default, not the image of a recycled row.
		if (avatarUrl != null) {
			// The cast requires the application context to be an AppContext; otherwise it throws
			// ClassCastException.
			imageLoader.display(
					(AppContext) context.getApplicationContext(),
					ApiClient.buildUrl(avatarUrl), holder.logoView);
		} else {
			holder.logoView.setImageResource(R.drawable.pic);
		}
		return convertView;
	}

}
