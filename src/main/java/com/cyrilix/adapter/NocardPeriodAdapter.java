/*
 * Shows billing periods as a table: a header row of two fixed labels, then one row per
 * NocardPeriodBean with its period and amount. getView maps list position p to items index p - 1
 * and stores that index as the commit button's tag, which NocardClickForwarder reads back on a
 * tap. Rows are recycled through a NocardViewHolder kept as the view's tag.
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
import com.eldaro.bestone.beans.NocardPeriodBean;

import java.util.List;

public class NocardPeriodAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<NocardPeriodBean> items;

	private int layoutResId;

	private Context context;

	/**
	 * One forwarder for all rows; it reads the index from the tapped button's tag rather than from
	 * a captured position.
	 */
	private View.OnClickListener clickListener;

	/**
	 * Package-visible so NocardClickForwarder can read it; while it is null, taps are ignored.
	 */
	NocardClickListener itemClickListener;

	public NocardPeriodAdapter(Context context, List<NocardPeriodBean> items,
			int layoutResId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		this.items = items;

		initClickListener();
	}

	private void initClickListener() {
		clickListener = new NocardClickForwarder(this);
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
		NocardViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new NocardViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tv_amount);
			holder.commitButton = (Button) convertView
					.findViewById(R.id.btn_commit);
			convertView.setTag(holder);
		} else {
			holder = (NocardViewHolder) convertView.getTag();
		}

		// Position 0 is always the header, even when a recycled data row is passed in, so the
		// labels are set again and the button is hidden with tag -1.
		if (position == 0) {

			holder.dateText.setText("账期");
			holder.amountText.setText("欠费额");
			holder.commitButton.setTag(position - 1);
			holder.commitButton.setVisibility(View.INVISIBLE);
		} else {
			// Example: position 3 reads items.get(2) and tags the button with 2, the index into
			// items rather than the list position.
			NocardPeriodBean item = items.get(position - 1);
			holder.dateText.setText(String.valueOf(item.getPeriod()));
			holder.amountText.setText(item.getRecviMoney());
			holder.commitButton.setTag(position - 1);
			holder.commitButton.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
