/*
 * Shows power bills as a table: a header row of three fixed labels, then one row per PowerBillBean
 * with the values of getPDTA, getMNBR and getWNBR. Position p maps to items index p - 1, and that
 * index is also stored as the commit button's tag for PowerBillClickForwarder to read on a tap. An
 * empty list gives no rows at all, not even the header.
 */
package com.cyrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.DraroNia.R;
import com.eldaro.bestone.beans.PowerBillBean;

import java.util.List;

public class PowerBillAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<PowerBillBean> items;

	private int layoutResId;

	private Context context;
	
	/**
	 * One forwarder for all rows, reading the index from the tapped button's tag.
	 */
	private View.OnClickListener clickListener;

	/**
	 * Package-visible so PowerBillClickForwarder can reach it; while it is null, taps are dropped.
	 */
	PowerBillClickListener itemClickListener;

	public PowerBillAdapter(Context context, List<PowerBillBean> items, int layoutResId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		this.items = items;
		
		initClickListener();
	}
	
	private void initClickListener() {
		clickListener = new PowerBillClickForwarder(this);
	}

	// one extra row for the header when there is data
	@Override
	public int getCount() {
		if (items.size() > 0)
			return items.size() + 1;
		else
			return 0;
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
		PowerBillViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new PowerBillViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tv_amount);
			holder.wyAmountText = (TextView) convertView
					.findViewById(R.id.tv_wy_amount);
			holder.commitButton = (Button) convertView
					.findViewById(R.id.btn_commit);
			convertView.setTag(holder);
		} else {
			holder = (PowerBillViewHolder) convertView.getTag();
		}
		
		// The header is rebuilt on whatever view is reused. Its button gets tag -1 and INVISIBLE,
		// which keeps the button's space in the layout.
		if (position == 0) {

			holder.dateText.setText("账期");
			holder.amountText.setText("应缴");
			holder.wyAmountText.setText("违约金");
			holder.commitButton.setTag(position - 1);
			holder.commitButton.setVisibility(View.INVISIBLE);
		} else {
			// Example: with two bills getCount is 3, and positions 1 and 2 read items 0 and 1.
			PowerBillBean item = items.get(position - 1);
			holder.dateText.setText(item.getPDTA());
			holder.amountText.setText(item.getMNBR());
			holder.wyAmountText.setText(item.getWNBR());
			holder.commitButton.setTag(position - 1);
			holder.commitButton.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
