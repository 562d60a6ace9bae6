/*
 * Card menu fragment. onCreateView inflates the layout and finds the list, then onActivityCreated
 * fills dataList with three menu items and binds them through MenuBadgeAdapter. Tapping a row
 * opens the screen for that row's item number unless GlobalState.pendingFlag is set. onClick sends
 * all five icon button ids to ActIng.
 */
package com.eldaro.bestone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.DraroNia.R;
import com.cyrilix.adapter.MenuBadgeAdapter;
import com.cyrilix.app.AppContext;
import com.cyrilix.config.GlobalState;
import com.cyrilix.beans.SettingItemBean;

import java.util.ArrayList;

public class FragmentDraroNia extends FragmentBase implements View.OnClickListener {
	FragmentActivity mActivity;
	private ListView lvData;
	private MenuBadgeAdapter mAdapter;
	private View mParent;
	ArrayList<SettingItemBean> dataList = new ArrayList<SettingItemBean>();
	/**
	 * Builds one menu row from its item number, icon and title.
	 */
	private SettingItemBean createCenterItem(int itemNo,int resId,String title){
		SettingItemBean bean = new SettingItemBean();
		bean.setItemNo(itemNo);
		bean.setResId(resId);
		bean.setTitle(title);
		return bean;
	}
	
	/**
	 * Appends to dataList without clearing it, in the order that sets the row positions.
	 */
	private void doLoadData(){
		dataList.add(createCenterItem(1, R.drawable.cxcz_ico1, "查询余额"));
		dataList.add(createCenterItem(2, R.drawable.cxcz_ico2, "查询流水"));
		dataList.add(createCenterItem(3, R.drawable.wdbt_ico4, "修改密码"));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity = this.getActivity();
		mParent = getView();
		doLoadData();
		// The adapter gets the same dataList that the click handler later indexes by position.
		mAdapter = new MenuBadgeAdapter((AppContext)mActivity.getApplication(),dataList,R.layout.list_row_bcard);
		// lvData is assigned in onCreateView, which runs before onActivityCreated.
		lvData.setAdapter(mAdapter);
		lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// While pendingFlag is true, taps on rows are ignored.
				if (!GlobalState.pendingFlag) {
					SettingItemBean itemBean = dataList.get(pos);
					Intent jumpIntent = new Intent();
					// Switches on the item number rather than the position; for example, the third
					// row carries item number 3 and opens ActChangePwd.
					switch(itemBean.getItemNo()){
					case 1:
						jumpIntent.setClass(mActivity, ActRemainSumQuery.class);
						startActivity(jumpIntent);
						break;
					case 2:
						jumpIntent.setClass(mActivity, ActConsumeQuery.class);
						startActivity(jumpIntent);
						break;
					case 3:
						jumpIntent.setClass(mActivity, ActChangePwd.class);
						startActivity(jumpIntent);
						break;
					}
				}
					
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// All five icon ids fall through to the same target.
		case R.id.btn_main_icon1:
		case R.id.btn_main_icon2:
		case R.id.btn_main_icon3:
		case R.id.btn_main_icon4:
		case R.id.btn_main_icon5:
			startActivity(new Intent(mActivity, ActIng.class));
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_bestone_card, container, false);
		((TextView) v.findViewById(R.id.tv_action_bar_title)).setText("我的示例卡");
		lvData = (ListView)v.findViewById(R.id.lv_data);
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
}
