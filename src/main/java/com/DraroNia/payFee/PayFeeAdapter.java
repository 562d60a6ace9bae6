/*
 * Adapts the static PayFeeListActivity.payFeeList into list rows, inflating each row with the
 * static PayFeeListActivity.mInflater. Both must be set before the list is drawn. New rows store a
 * PayFeeHolder as their tag, and recycled rows reuse it, so findViewById runs once per row view.
 */
package com.DraroNia.payFee;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DraroNia.R;
import com.DraroNia.api.vo.PayFeeInfo;

public class PayFeeAdapter extends BaseAdapter{

	@Override
	public int getCount() {
		return PayFeeListActivity.payFeeList.size();
	}

	@Override
	public Object getItem(int position) {
		return PayFeeListActivity.payFeeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list position serves as the item id, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayFeeHolder ph = null;
		if (convertView == null) {
			convertView = PayFeeListActivity.mInflater.inflate(R.layout.payfeeitem, null);
			ph = new PayFeeHolder();
			ph.itemCusMoney = (TextView) convertView.findViewById(R.id.payFeeItemMoney);
			ph.itemCusno = (TextView) convertView.findViewById(R.id.payFeeItemCusno);
			ph.itemDate = (TextView) convertView.findViewById(R.id.payFeeItemDate);
			ph.itemImg = (ImageView) convertView.findViewById(R.id.payFeeItemImg);
			convertView.setTag(ph);
		} else {
			ph = (PayFeeHolder) convertView.getTag();
		}
		PayFeeInfo info = PayFeeListActivity.payFeeList.get(position);
		// A null entry skips the updates, so a recycled row keeps showing the text of the row it
		// was last used for.
		if (info != null) {
			ph.itemCusMoney.setText(info.getPayMoney()+"");
			ph.itemCusno.setText(info.getCusNo().trim());
			// Only the first ten characters of the date are shown, so shorter dates throw an
			// exception here.
			ph.itemDate.setText(info.getCreateDate().trim().substring(0,10));
		}
		return convertView;
	
	}

}
