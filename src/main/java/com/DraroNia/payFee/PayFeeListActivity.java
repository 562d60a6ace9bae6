/*
 * Shows the logged-in user's payment orders ten at a time, with previous and next buttons, and
 * opens the detail screen for a tapped order. onCreate resets paging to page 1 and sends the user
 * to login when no token is stored. Otherwise it starts a GetDataTask, and each page button
 * changes the current page and starts another one. The task fetches the page in the background.
 * Then, on the main thread, it swaps in the returned list and page info, sets a fresh adapter and
 * picks which buttons show. The list, page info, progress bar, inflater and context are static
 * fields, so they outlive any one instance of the screen.
 */
package com.DraroNia.payFee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.DraroNia.R;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.PayFeeListResponse;
import com.DraroNia.api.vo.PageInfo;
import com.DraroNia.api.vo.PayFeeInfo;
import com.DraroNia.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class PayFeeListActivity extends Activity {
	/**
	 * Built in onCreate from the application context, not from this activity.
	 */
	public static LayoutInflater mInflater;
	public static Context mContext;
	private String token;
	private static ProgressBar probar;
	public static List<PayFeeInfo> payFeeList = new ArrayList<PayFeeInfo>();
	/**
	 * Static, so paging from a previous visit survives until onCreate resets it to page 1 with
	 * size 10.
	 */
	private static PageInfo pageInfo = new PageInfo();
	private ListView payFeeListView;
	private PayFeeAdapter payFeeAdapter;
	private Button butUp, butDown;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=getApplicationContext();
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉標題欄
		setContentView(R.layout.payfeelist);
		Button back=(Button)findViewById(R.id.payFeelist_back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		pageInfo.setCurrentPage(1);
		pageInfo.setPageSize(10);
		payFeeListView = (ListView) findViewById(R.id.payFeeList_listView);
		mInflater=LayoutInflater.from(mContext);
		probar = (ProgressBar) findViewById(R.id.payFeeListProgressBar);
		// 检测是否已登陆，未登陆转入登陆页面
		SharedPreferences sp = getSharedPreferences("bestone_user",MODE_PRIVATE);
		token = sp.getString("bestone_userToken", "");// 获取TOKEN
		// finish() only schedules the close, so onCreate returns after the login screen is started.
		if(null == token || token.equals("")){
			Intent intentLogin = new Intent();
			intentLogin.putExtra("loginType", "payFeeList");
			intentLogin.setClass(PayFeeListActivity.this, LoginActivity.class);
			startActivity(intentLogin);
			this.finish();
			return;
		}
		// The list is static: start empty so an earlier user's orders never show.
		payFeeList = new ArrayList<PayFeeInfo>();
		butUp = (Button) findViewById(R.id.payFeeList_up_button);
		butDown = (Button) findViewById(R.id.payFeeList_down_button);
		butUp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only steps back from page 2 or higher, for example from page 2 to page 1.
				if (pageInfo.getCurrentPage() > 1) {
					pageInfo.setCurrentPage(pageInfo.getCurrentPage() - 1);
					pageInfo.setPageSize(10);
					new GetDataTask().execute();
				}
			}
		});
		butDown.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The page count comes from the last response, so "next" only moves within the
				// pages the server reported, for example from 2 to 3 when it reported 3.
				if (pageInfo.getCurrentPage() < pageInfo.getPageCount()) {
					pageInfo.setCurrentPage(pageInfo.getCurrentPage() + 1);
					pageInfo.setPageSize(10);
					new GetDataTask().execute();
				}
			}
		});
		// Both buttons stay hidden until the first response decides which of them apply.
		butUp.setVisibility(View.GONE);
		butDown.setVisibility(View.GONE);
		
		new GetDataTask().execute();
		payFeeListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked row position is used directly as an index into payFeeList.
				PayFeeInfo payFeeInfo=payFeeList.get(position);
				Intent intent = new Intent();
				intent.putExtra("orderNo",payFeeInfo.getOrderNo());
				intent.setClass(PayFeeListActivity.this, PayFeeInfoActivity.class);
				startActivity(intent);
			}
		});
	}
	// AsnycTask异步更新缴费列表
	private class GetDataTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Written in doInBackground and read in onPostExecute, which runs only after the
		 * background step returns.
		 */
		private PayFeeListResponse response;
		protected void onPreExecute() {// 预加载方法
			probar.setVisibility(View.VISIBLE);
		}
		protected Void doInBackground(Void... params) {// 后台加载
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Reads the page number at the moment the task runs, after a button handler has
			// already changed it.
			response = ApiAction.getPayFeeList(token,
					pageInfo.getCurrentPage(), pageInfo.getPageSize());
			return null;
		}
		protected void onPostExecute(Void result) {// 后执行方法
			probar.setVisibility(View.GONE);
			// The list is replaced here, on the main thread, just before its new adapter is set. A
			// null or empty response keeps the previous list and page info.
			if (null != response && response.getCount() > 0) {
				payFeeList = response.getList();
				pageInfo = response.getPageInfo();
			}
			// A new adapter on every load, so the view picks up whichever list payFeeList now
			// refers to.
			payFeeAdapter = new PayFeeAdapter();
			payFeeListView.setAdapter(payFeeAdapter);
			// Button visibility follows from pageCount and currentPage. With 3 pages, page 1 shows
			// only "next", page 2 shows both and page 3 shows only "previous". A page count below
			// 1 matches no branch and leaves the buttons as they were.
			if (pageInfo.getPageCount() == 1) {
				butUp.setVisibility(View.GONE);
				butDown.setVisibility(View.GONE);
			}else if (pageInfo.getPageCount() > 1
					&& pageInfo.getCurrentPage() == 1) {
				butUp.setVisibility(View.GONE);
				butDown.setVisibility(View.VISIBLE);
			} else if (pageInfo.getPageCount() > 1
					&& pageInfo.getCurrentPage() > 1
					&& pageInfo.getCurrentPage() == pageInfo.getPageCount()) {
				butUp.setVisibility(View.VISIBLE);
				butDown.setVisibility(View.GONE);
			} else if (pageInfo.getPageCount() > 1
					&& pageInfo.getCurrentPage() > 1
					&& pageInfo.getCurrentPage() < pageInfo.getPageCount()) {
				butUp.setVisibility(View.VISIBLE);
				butDown.setVisibility(View.VISIBLE);
			}

		}
	}

}
