/*
 * Fills a list of setting rows with an icon and a title from each SettingItemBean, and shows a
 * small badge text on some rows. getView inflates or reuses a row, keeps its three views in a
 * MenuBadgeViewHolder stored as the row's tag, and then picks the badge by comparing the title
 * with fixed literals and reading GlobalState. The adapter keeps the list reference it was given,
 * so getCount and getView see any later changes to that list.
 */
package com.cyrilix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DraroNia.R;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.app.AppContext;
import com.cyrilix.beans.SettingItemBean;
import com.cyrilix.config.GlobalState;
import com.cyrilix.update.AppLog;

import java.util.List;

public class MenuBadgeAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private AppContext context;

	private int layoutResId;

	private List<SettingItemBean> items;

	public MenuBadgeAdapter(AppContext context, List<SettingItemBean> items,
			int layoutResId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		this.items = items;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	/**
	 * Returns null for every position, and getItemId returns 0, so neither call identifies a row.
	 */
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
		MenuBadgeViewHolder holder;
		// A row is inflated only when there is no view to reuse. The layout must contain the three
		// ids below, or the later setText calls throw NullPointerException.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new MenuBadgeViewHolder();
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_inf_thumb_img);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_inf_title);
			holder.badgeView = (TextView) convertView
					.findViewById(R.id.tv_newmsg_num);
			convertView.setTag(holder);
		} else {
			holder = (MenuBadgeViewHolder) convertView.getTag();
		}
		// Rows are recycled, so every branch below must set the badge's visibility, or a row could
		// keep the badge of an earlier item.
		SettingItemBean item = items.get(position);
		holder.titleText.setText(item.getTitle());
		holder.iconView.setImageResource(item.getResId());
		
		// The badge shows the unread message count only when it is above zero; zero falls to the
		// last branch and hides it.
		if (item.getTitle().equals("粉象消息") && GlobalState.unreadCount > 0) {
			holder.badgeView.setText(String.valueOf(GlobalState.unreadCount));
			holder.badgeView.setVisibility(View.VISIBLE);
		} else if (item.getTitle().equals("检查新版本") || item.getTitle().equals("设置")) {
			// Both values go through Double.parseDouble, so a version name such as "1.2.3", or a
			// non-numeric GlobalState.avatarUrl, throws NumberFormatException. Example: version
			// "1.5" against "2.0" gives 1.5 < 2.0, and the badge reads "new" only if
			// GlobalState.phone is also non-empty.
			double ver = Double.parseDouble(AppContext.getVersionName(context));
			AppLog.debug("version", ver + "");
			if (!StringUtils.isEmpty(GlobalState.phone) && ver < Double.parseDouble(GlobalState.avatarUrl)) {
				holder.badgeView.setText("new");
				holder.badgeView.setVisibility(View.VISIBLE);
			} else
				holder.badgeView.setVisibility(View.INVISIBLE);
		} else{
			holder.badgeView.setVisibility(View.INVISIBLE);
			
		}
				

		return convertView;
	}

	
}
