/*
 * Lists card sellers and opens a seller's detail screen when a row is tapped, with extra buttons
 * to dial a fixed number, show a not-yet-open notice and open more info. With a network, a
 * background thread builds one row map per seller and records each row's seller id by index. The
 * main thread then copies the rows into addrData and refreshes the adapter. The index map and
 * addrData share the same order, which is what lets a tap at a given position find its seller id.
 */
package com.DraroNia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.SellListResponse;
import com.DraroNia.api.vo.CardSelling;
import com.DraroNia.network.NetworkConnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CardApplyActivity extends Activity {

	/**
	 * Backing list of the adapter, changed only on the main thread; each map holds name, addr and
	 * tel.
	 */
	private List<Map<String, Object>> addrData;
	private List<Map<String, Object>> addrList;
	private SellListResponse sellList;
	/**
	 * Row index to seller id, filled by createData and read in mOnClickListener.
	 */
	private Map addrlistmap = new HashMap(); 

	private View.OnClickListener applyOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:055500000000"));
			startActivity(intent);
		}
	};

	private View.OnClickListener acountOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Toast.makeText(CardApplyActivity.this, "暂不开放此功能", Toast.LENGTH_SHORT).show();
		}
	};

	private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle orderIdBundle = new Bundle();  
			// The tapped position equals the loop index j used in createData, because addrData
			// starts empty and is filled in the same order; the id is passed to AddrDetailActivity
			// under the key orderid.
			int orderid = (Integer) addrlistmap.get(position); 
			orderIdBundle.putInt("orderid", orderid);  
			Intent intent = new Intent();
			intent.setClass(CardApplyActivity.this, AddrDetailActivity.class);
			intent.putExtras(orderIdBundle);  
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cardapply);

		Button back = (Button)findViewById(R.id.cardapply_back);
		back.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	CardApplyActivity.this.finish();
	        }
	     });
		
		Button more = (Button)findViewById(R.id.cardapply_moreinfo);
		more.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivity(new Intent(CardApplyActivity.this, MoreInfoActivity.class));
	        }
	     });

		// Without a network only the toast is shown, and no list adapter or fetch is set up.
		if (!NetworkConnect.isNetworkConnected(CardApplyActivity.this)) {
			Toast.makeText(CardApplyActivity.this,"您的网络出错啦！", Toast.LENGTH_LONG).show();
		} else {

			addrData = new ArrayList<Map<String, Object>>();

			ListView listView = (ListView) findViewById(R.id.addrlist);
			final BaseAdapter adapter = new AddrAdapter(CardApplyActivity.this);

			listView.setAdapter(adapter);
			listView.setOnItemClickListener(mOnClickListener);

			// The sellers are fetched off the main thread and listed on it.
			new Thread() {
				public void run() {
					// createData makes the network request, so it runs here, off the main thread.
					addrList = createData();
					runOnUiThread(new Runnable() {
						public void run() {
							// 迭代
							Iterator<?> iter = addrList.iterator();
							while (iter.hasNext()) {
								addrData.add((Map<String, Object>) iter.next());
							}
							adapter.notifyDataSetChanged();
						}
					});
				}
			}.start();
		}
	}

	public class AddrAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public AddrAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * The row count follows addrData, so rows appear only after the main thread copies the
		 * fetched maps and calls notifyDataSetChanged.
		 */
		public int getCount() {
			return addrData.size();
		}

		/**
		 * getView reads rows straight from addrData and the tap handler uses addrlistmap, so no
		 * item or id is supplied here.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they are; each row is cast to AddrListItem, so the
			// addritem layout has that view as its root.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.addritem, null);
			}

			AddrListItem item = (AddrListItem) convertView;
			Map<String, Object> datum = CardApplyActivity.this.addrData.get(position);
			item.setAddrData(datum.get("name").toString(), datum.get("addr").toString());
			return convertView;
		}
	}

	/**
	 * Returns an empty list when the response is unsuccessful or reports no items; otherwise it
	 * returns one map per item for the first getCount() entries.
	 */
	private List<Map<String, Object>> createData() {
		List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();
		sellList = ApiAction.getSellList();

		if (sellList.isState()) {
			if (sellList.getCount() > 0) {
				if (sellList.getList().size() > 0) {
					for (int j = 0; j < sellList.getCount(); j++) {
						System.out.println(sellList.getCount());
						CardSelling sell = (CardSelling) sellList.getList().get(j);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("name", sell.getSellName());
						map.put("addr", sell.getSellAddr());
						map.put("tel", sell.getSellTel());
						
						int orderid = sell.getId();
						addrlistmap.put(j, orderid);

						list.add(map);
					}
					return list;
				}
			}
		}
		return list;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

}
