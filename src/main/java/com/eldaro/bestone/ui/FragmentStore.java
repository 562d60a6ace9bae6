/*
 * Shows a list of shops fetched from the server, filtered by two dropdown tabs for shop type and
 * area. onCreateView inflates the layout, finds the list and the tab view, and fills the type and
 * area lists. onActivityCreated then builds the adapters, starts the first fetch and installs the
 * two ViewChoice dropdowns. Each fetch runs getShopDecList on a new thread and posts a Message to
 * handler; handleMsg replaces the list contents on success and always hides the progress dialog.
 * Picking a dropdown item stores its item number in choicePos and refetches with both current
 * filters.
 */
package com.eldaro.bestone.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.cyrilix.adapter.SettingItemAdapter;
import com.cyrilix.adapter.ShopAdapter;
import com.cyrilix.app.AppContext;
import com.cyrilix.app.AppException;
import com.cyrilix.config.GlobalState;
import com.cyrilix.beans.SettingItemBean;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.update.SessionManager;
import com.cyrilix.widget.ExpandTabView;
import com.cyrilix.widget.ValueSelectListener;
import com.cyrilix.widget.ViewChoice;
import com.eldaro.bestone.beans.GetShopDecListResp;
import com.eldaro.bestone.beans.ShopDecBean;

import java.util.ArrayList;

public class FragmentStore extends FragmentBase implements View.OnClickListener {
	private ListView lvNear;
	private ShopAdapter mAdapterNear;
	/**
	 * This is the backing list of mAdapterNear. handleMsg refills it on the handler's thread and
	 * then notifies the adapter.
	 */
	ArrayList<ShopDecBean> dataListNear = new ArrayList<ShopDecBean>();
	protected Intent jumpIntent;

	private ExpandTabView etvChoice; //顶部下拉菜单

	//下拉菜单的ViewList
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private ArrayList<SettingItemBean> typeList = new ArrayList<SettingItemBean>();
	private ArrayList<SettingItemBean> areaList = new ArrayList<SettingItemBean>();
	private SettingItemAdapter mAdapterType;
	private SettingItemAdapter mAdapterArea;
	ViewChoice viewLeft;
	ViewChoice viewRight;

	/**
	 * Slot 0 holds the chosen type item number and slot 1 the area item number. Both start at 0,
	 * the same values the first fetch sends.
	 */
	private int[] choicePos = new int[2];
	
	protected AppContext appContext;
	protected Boolean isHttping = false;

	protected ProgressDialog progressDialog;
	/** 该界面的父Activity */
	FragmentActivity mActivity;
	/** 当前View */
	private View mParent;
	
	private boolean isUpdated = false;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * handleMsg runs there and not on the fetch thread.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			handleMsg(msg);
		}
	};
	
	private SettingItemBean createCenterItem(int itemNo, int resId, String title){
		SettingItemBean item = new SettingItemBean();
		item.setItemNo(itemNo);
		item.setResId(resId);
		item.setTitle(title);
		return item;
	}
	
	/**
	 * 获取所有商户数据
	 */
	private void doGetShopDecList(){
		// Without a connection only a toast appears: no dialog opens and isHttping keeps its
		// value.
		if (appContext.isNetworkConnected()) {
			if (!GlobalState.pendingFlag) {
				isHttping = true;
				showProgressDialog("正在获取数据...", false);
				// The first fetch sends area 0 and an empty type, which are the same values as
				// picking item 0 in both tabs. It also sends zero coordinates, page 0, page size
				// 500 and an empty name.
				doGetShopDecList(handler, 0, 0, 0, 0, 500, 0, "", "");
			}
		} else {
			Toast.makeText(mActivity, getResources().getString(R.string.net_unavailable_txt), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void doGetShopDecList(int typeIndex, int areaIndex){
		if (appContext.isNetworkConnected()) {
			isHttping = true;
			showProgressDialog("正在获取数据...", false);
			String typeCode = "";
			// Type numbers become two-digit codes: item 3 gives "03" and item 6 gives "06", while
			// 0 sends an empty string. The area number is passed unchanged, so picking 市北 sends 4.
			if (typeIndex > 0) {
				typeCode = String.format("%02d", typeIndex);
			}
			doGetShopDecList(handler, areaIndex, 0, 0, 0, 500, 0, "", typeCode);
		} else {
			Toast.makeText(mActivity, getResources().getString(R.string.net_unavailable_txt), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 网络获取查询结果
	 * @param handler 消息处理
	 */
	private void doGetShopDecList(final Handler handler, final int ai, final double lat, final double lng, 
			final int pageIndex, final int pageSize, final int r, final String sn, final String t){
		// The Message is taken from the handler's pool here and filled in on the worker thread.
		// Its what becomes 2 when getState is true, 0 when it is false, and -1 on AppException,
		// with the exception as obj.
		final Message message = handler.obtainMessage();
		
		new Thread(){
			public void run(){
				GetShopDecListResp infoResult;
				try {
					infoResult = appContext.getApiClient().getShopDecList(appContext, ai, lat, lng, pageIndex,
							pageSize, r, sn, t);
					if (infoResult.getState()){
						message.what = 2;
					} else {
						message.what = 0;
					}
					message.obj = infoResult;
				} catch (AppException e) {
					e.printStackTrace();
					message.what = -1;
					message.obj = e;
				}
				// 发送消息给Handler
				handler.sendMessage(message);
			}
		}.start();
	}

	//设置监听器
	private void initListener(){
		// Each listener passes its own ViewChoice, so onRefresh can find the tab the value came
		// from through getPositon.
		viewLeft.setOnSelectListener(new ValueSelectListener() {

			@Override
			public void getValue(int value) {
				onRefresh(viewLeft, value);
			}
		});
		viewRight.setOnSelectListener(new ValueSelectListener() {

			@Override
			public void getValue(int value) {
				onRefresh(viewRight, value);
			}
		});
	}

	//改变频道跟选项时回调函数
	final void onRefresh(View view, int i) {
		// The dropdown closes first, even when the same item is picked again and nothing reloads.
		etvChoice.dismissTab();
		String showText = "";
		SettingItemBean itemB;
		// Position 0 is the type tab and reads typeList; any other position reads areaList. The
		// value i is a list index, not an item number: list index 1 in the area tab is item 3, so
		// choicePos[1] becomes 3.
		int position = getPositon(view);
		if (position == 0) {
			itemB = typeList.get(i);
			showText = itemB.getTitle() + "∨";
		} else {
			itemB = areaList.get(i);
			showText = itemB.getTitle() + "∨";
		}
		if (position >= 0 && !etvChoice.getTabText(position).equals(showText)) {
			// 防止重复点击同一项引发页面重复加载
			etvChoice.setTabText(showText, position);
			// 改变频道以后的操作
			choicePos[position] = itemB.getItemNo();
			// Both slots are sent, so changing the area keeps the chosen type. With type 2 and
			// area 3, the request carries type "02" and area 3.
			doGetShopDecList(choicePos[0], choicePos[1]);
		}
	}

	//返回点击项与数据的索引
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			// Views are compared by reference, so only the exact views stored in mViewArray match
			// and anything else returns -1.
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mActivity = getActivity();
		appContext = (AppContext) mActivity.getApplicationContext();
		jumpIntent = new Intent();
		
		// The dialog and the adapter are created before the first fetch because showProgressDialog
		// and handleMsg use them.
		progressDialog = new ProgressDialog(mActivity);
		mParent = getView();
		
		mAdapterNear = new ShopAdapter(appContext, dataListNear, R.layout.list_row_store);
		lvNear.setAdapter(mAdapterNear);
		lvNear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				final ShopDecBean item = dataListNear.get(position);
				// jumpIntent is reused for every tap; setClass and putExtra overwrite the previous
				// target and id.
				jumpIntent.setClass(mActivity, ActShopDetail.class);
				jumpIntent.putExtra(IntentKeys.idKey, item.getId());
				startActivity(jumpIntent);
			}
		});
		
		// The fetch result comes back later as a message, after this method has finished building
		// the dropdowns.
		doGetShopDecList();
		
        mAdapterType = new SettingItemAdapter(appContext, typeList, R.layout.list_row_choice);
        mAdapterArea = new SettingItemAdapter(appContext, areaList, R.layout.list_row_choice);
        
        viewLeft = new ViewChoice(mActivity, mAdapterType);
        viewRight = new ViewChoice(mActivity, mAdapterArea);

		// Order matters: getPositon treats the index in this list as the choicePos slot, so the
		// left view must stay first; a recreated view starts the list again.
		mViewArray.clear();
		mViewArray.add(viewLeft);
		mViewArray.add(viewRight);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("商户类型∨");
		mTextArray.add("区域选择∨");
		
		etvChoice.setTabs(mTextArray, mViewArray);
		initListener();
	}

	@Override
	public void onBackPressed() {
		//返回键监听，当下拉频道选项开启时，按返回键关闭下拉选项
			if (!etvChoice.dismissTab()) {
				mActivity.finish();
			}
	}

	@Override
	public void onClick(View v) {
		// The switch has only a default branch, so every click is ignored here.
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store, container, false);
        
        TextView tv = (TextView) rootView.findViewById(R.id.tv_action_bar_title);
        tv.setText("星河商户");
        
        lvNear = (ListView) rootView.findViewById(R.id.lv_data1);
        etvChoice = (ExpandTabView) rootView.findViewById(R.id.etv_choice);
        // Lists are filled here, once per view creation; initData starts them again.
        initData();
        return rootView;
	}

	private void initData() {
		typeList.clear();
		areaList.clear();
		// Type item numbers equal their list positions, 0 to 6, and the type code sent is built
		// from these numbers.
		typeList.add(createCenterItem(0, R.drawable.type0, "全部商家"));
		typeList.add(createCenterItem(1, R.drawable.type1, "商场超市"));
		typeList.add(createCenterItem(2, R.drawable.type2, "餐饮美食"));
		typeList.add(createCenterItem(3, R.drawable.type3, "美容健身"));
		typeList.add(createCenterItem(4, R.drawable.type4, "休闲娱乐"));
		typeList.add(createCenterItem(5, R.drawable.type5, "生活服务"));
		typeList.add(createCenterItem(6, R.drawable.type6, "其他商家"));
		
		// Area item numbers do not equal their list positions: they skip 1 and 2 and run from 3 to
		// 13. These numbers, not the positions, are sent as the area.
		areaList.add(createCenterItem(0, R.drawable.type0, "全部地区"));
		areaList.add(createCenterItem(3, R.drawable.wdbt_ico1, "市南"));
		areaList.add(createCenterItem(4, R.drawable.wdbt_ico1, "市北"));
		areaList.add(createCenterItem(5, R.drawable.wdbt_ico1, "四方"));
		areaList.add(createCenterItem(6, R.drawable.wdbt_ico1, "李沧"));
		areaList.add(createCenterItem(7, R.drawable.wdbt_ico1, "崂山"));
		areaList.add(createCenterItem(8, R.drawable.wdbt_ico1, "城阳"));
		areaList.add(createCenterItem(9, R.drawable.wdbt_ico1, "黄岛"));
		areaList.add(createCenterItem(10, R.drawable.wdbt_ico1, "开发区"));
		areaList.add(createCenterItem(11, R.drawable.wdbt_ico1, "胶南"));
		areaList.add(createCenterItem(12, R.drawable.wdbt_ico1, "胶州"));
		areaList.add(createCenterItem(13, R.drawable.wdbt_ico1, "即墨"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
	/**
	 * 消息处理机制
	 */
	public void handleMsg(Message msg) {
		int keyCode = msg.what;
		// Only what 2 replaces the list. On 0 or -1 the old rows stay, the dialog is dismissed and
		// no message is shown.
		if (msg.what == 2){
			isHttping = false;
			dimissProDialog();
			
			GetShopDecListResp infoList = (GetShopDecListResp) msg.obj;
			dataListNear.clear();
			// The response's list is copied into the adapter's own list, so the adapter keeps the
			// same list instance.
			dataListNear.addAll(infoList.getList());
			mAdapterNear.notifyDataSetChanged();
		} else {
			isHttping = false;
			dimissProDialog();
		}
	}
	
	/**
	 * 弹出进度条
	 * 
	 * @param msg
	 *            提示信息
	 * @param isCancelable
	 *            是否可取消
	 */
	protected void showProgressDialog(String msg, boolean isCancelable) {
		// While a dialog is already showing, a new request leaves its message and cancel settings
		// unchanged.
		if (!progressDialog.isShowing()) {
			progressDialog.setMessage(msg);
			progressDialog.setCancelable(isCancelable);
			progressDialog.setCanceledOnTouchOutside(isCancelable);
			progressDialog.show();
		}
	}
	
	/**
	 * 隐藏进度条
	 */
	protected void dimissProDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
