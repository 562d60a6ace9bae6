/*
 * Lists setting rows, each with an icon and a title from a SettingItemBean, and reports taps on
 * the whole row. getView recycles rows through a SettingItemViewHolder held as the plain tag. It
 * stores the row's position under the key R.id.tv_inf_title and attaches one shared
 * SettingItemClickForwarder. The forwarder reads that key and calls the listener given to
 * setItemClickListener.
 */
package com.cyrilix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DraroNia.R;
import com.cyrilix.app.AppContext;
import com.cyrilix.beans.SettingItemBean;

import java.util.List;

public class SettingItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private AppContext context;

	private int layoutResId;

	private List<SettingItemBean> items;

	private View.OnClickListener clickListener;

	SettingItemClickListener itemClickListener;

	public SettingItemAdapter(AppContext context, List<SettingItemBean> items,
			int layoutResId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		this.items = items;

		initClickListener();
	}

	private void initClickListener() {
		clickListener = new SettingItemClickForwarder(this);
	}

	/**
	 * Can be set or replaced at any time, because the forwarder reads this field on each tap; null
	 * makes taps do nothing.
	 */
	public void setItemClickListener(SettingItemClickListener listener) {
		itemClickListener = listener;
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
		SettingItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new SettingItemViewHolder();
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.iv_inf_thumb_img);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_inf_title);
			convertView.setTag(holder);
		} else {
			holder = (SettingItemViewHolder) convertView.getTag();
		}
		SettingItemBean item = items.get(position);
		holder.titleText.setText(item.getTitle());
		holder.thumbView.setImageResource(item.getResId());
				
		// The position uses a keyed tag because the plain tag already holds the view holder. It is
		// rewritten on every bind, so a recycled row reports its current position: a view first
		// shown at 0 and reused at 7 reports 7.
		convertView.setTag(R.id.tv_inf_title, position);
		convertView.setOnClickListener(clickListener);
		return convertView;
	}

	
}
