/*
 * Lists transactions, each row showing the date, the amount and a label chosen from the
 * transaction's type code. getView recycles rows through a TranViewHolder kept as the view's tag
 * and reads items at the same position it is given, with no header row. The constructor creates a
 * TranClickForwarder and keeps it in clickListener; itemClickListener is the package-visible field
 * the forwarder calls.
 */
package com.cyrilix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DraroNia.R;
import com.cyrilix.app.AppContext;
import com.eldaro.bestone.beans.TranBean;

import java.util.List;

public class TranAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<TranBean> items;

	private int layoutResId;

	private AppContext context;

	private View.OnClickListener clickListener;

	TranClickListener itemClickListener;

	public TranAdapter(AppContext context, List<TranBean> items, int layoutResId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		this.items = items;

		initClickListener();
	}

	private void initClickListener() {
		clickListener = new TranClickForwarder(this);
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
		TranViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new TranViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tv_amount);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		} else {
			holder = (TranViewHolder) convertView.getTag();
		}
		TranBean item = items.get(position);
		holder.dateText.setText(item.getTranDate());
		holder.amountText.setText(item.getTranAmt());
		// Codes "22" and "23" each get one fixed label. Any other code, including null (equals is
		// called on the literal), clears the text so a recycled row doesn't keep an old label.
		if ("22".equals(item.getTranType()))
			holder.typeText.setText("消费");
		else if ("23".equals(item.getTranType()))
			holder.typeText.setText("消费撤销");
		else
			holder.typeText.setText("");

		return convertView;
	}

}
