/*
 * Shows the transaction list passed in by ActConsumeQuery. onCreate copies the list from the
 * intent into dataList, then initViews wraps that same list in a TranAdapter on the ListView.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.DraroNia.R;
import com.cyrilix.adapter.TranAdapter;
import com.cyrilix.update.IntentKeys;
import com.eldaro.bestone.beans.TranBean;

import java.util.ArrayList;

/**
 * 显示一卡通流水记录
 * 
 */
public class ActConsumeRecord extends BaseActivity {

	private ListView lvData;
	private ArrayList<TranBean> dataList = new ArrayList<TranBean>();
	private TranAdapter mAdapter;
	
	private void initViews() {
		((TextView) findViewById(R.id.tv_action_bar_title))
				.setText("流水查询");
		lvData = (ListView) findViewById(R.id.lv_data);
		mAdapter = new TranAdapter(appContext, dataList, R.layout.list_row_consume_record);
		lvData.setAdapter(mAdapter);
		
	}

	public void doClick(View view) {
		switch (view.getId()) {
		// The commit case takes no action on this screen.
		case R.id.btn_commit:

			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_consume_record);
		//getData
		dataList.addAll(getIntent().getParcelableArrayListExtra(IntentKeys.remainSumKey));
		initViews();
	}

}
