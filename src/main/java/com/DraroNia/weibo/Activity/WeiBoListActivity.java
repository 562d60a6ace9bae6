package com.DraroNia.weibo.Activity;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.DraroNia.api.action.WeiBoAction;
import com.DraroNia.api.response.WeiBoInfoResponse;
import com.DraroNia.api.response.WeiBoNewListResponse;
import com.DraroNia.api.vo.WeiBoInfo;

/**
 * The official microblog timeline; a status opens, and can be reposted.
 */
public class WeiBoListActivity extends Activity {
	// app key and access token of the microblog service
	static final String SOURCE = System.getProperty("draronia.weiboKey", "draronia");
	static final String TOKEN = System.getProperty("draronia.weiboToken", "draronia");
	private static final int LIST = 1;
	private static final int STATUS = 2;
	private static final int REPOST = 3;

	private final List<WeiBoInfo> statuses = new ArrayList<WeiBoInfo>();
	private WeiBoAdapter adapter;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == LIST) {
				WeiBoNewListResponse response = (WeiBoNewListResponse) msg.obj;
				statuses.clear();
				if (response.isState() && response.getList() != null) {
					statuses.addAll(response.getList());
				}
				adapter.notifyDataSetChanged();
			} else if (msg.what == STATUS) {
				WeiBoInfoResponse response = (WeiBoInfoResponse) msg.obj;
				if (response.isState() && response.getWeiBo() != null) {
					showStatus(response.getWeiBo());
				} else {
					Toast.makeText(WeiBoListActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else if (msg.what == REPOST) {
				WeiBoInfoResponse response = (WeiBoInfoResponse) msg.obj;
				Toast.makeText(WeiBoListActivity.this, response.isState() ? "转发成功" : response.getMsg(),
						Toast.LENGTH_SHORT).show();
				loadList();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weibolist);
		ListView list = (ListView) findViewById(R.id.weibolist_list);
		adapter = new WeiBoAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				new Thread() {
					public void run() {
						handler.sendMessage(handler.obtainMessage(STATUS,
								WeiBoAction.getWeiBoById(SOURCE, TOKEN, statuses.get(position).getIdstr())));
					}
				}.start();
			}
		});
		findViewById(R.id.weibolist_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		loadList();
	}

	private void loadList() {
		new Thread() {
			public void run() {
				handler.sendMessage(handler.obtainMessage(LIST, WeiBoAction.getList(SOURCE, TOKEN, 20)));
			}
		}.start();
	}

	private void showStatus(final WeiBoInfo weiBo) {
		new AlertDialog.Builder(this).setTitle(weiBo.getUser() == null ? "" : weiBo.getUser().getScreen_name())
				.setMessage(weiBo.getText() + "\n" + weiBo.getCreated_at())
				.setPositiveButton("转发", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new Thread() {
							public void run() {
								handler.sendMessage(handler.obtainMessage(REPOST,
										WeiBoAction.rePostWeiBo(SOURCE, TOKEN, weiBo.getIdstr(), "转发微博", 0)));
							}
						}.start();
					}
				}).setNegativeButton("关闭", null).show();
	}

	private class WeiBoAdapter extends BaseAdapter {
		public int getCount() {
			return statuses.size();
		}

		public Object getItem(int position) {
			return statuses.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.weiboitem, null);
			}
			WeiBoInfo weiBo = statuses.get(position);
			((TextView) convertView.findViewById(R.id.weiboitem_user))
					.setText(weiBo.getUser() == null ? "" : weiBo.getUser().getScreen_name());
			((TextView) convertView.findViewById(R.id.weiboitem_text)).setText(weiBo.getText());
			((TextView) convertView.findViewById(R.id.weiboitem_info)).setText(weiBo.getCreated_at() + "  转发 "
					+ weiBo.getReposts_count() + "  评论 " + weiBo.getComments_count());
			return convertView;
		}
	}
}
