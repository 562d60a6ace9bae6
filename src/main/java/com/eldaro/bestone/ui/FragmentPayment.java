/*
 * Inflates the payment tab, titles it and makes this fragment the click listener for five icon
 * buttons. onClick then maps each button id to an activity to start. Every launch is skipped while
 * GlobalState.pendingFlag is true, and each Intent uses the activity captured in onActivityCreated
 * as its context.
 */
package com.eldaro.bestone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.DraroNia.R;
import com.cyrilix.config.GlobalState;

public class FragmentPayment extends FragmentBase implements View.OnClickListener {
	/** 该界面的父Activity */
	private FragmentActivity mActivity;
	/** 当前View */
	private View mParent;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mActivity = getActivity();
		mParent = getView();
	}

	@Override
	public void onClick(View v) {
		// When pendingFlag is true the click is dropped entirely and nothing is shown, so a tap in
		// that state does nothing.
		if (!GlobalState.pendingFlag) {
			switch (v.getId()) {
			case R.id.btn_main_icon1:
				Intent infoIntent = new Intent(mActivity, ActWaterGasQuery.class);
				startActivity(infoIntent);
				break;
			case R.id.btn_main_icon2:
				infoIntent = new Intent(mActivity, ActCellPhoneQuery.class);
				startActivity(infoIntent);
				break;
			case R.id.btn_main_icon3:
				infoIntent = new Intent(mActivity, ActPowerTVQuery.class);
				// Icons 3 and 4 open the same query screen and differ only by the ITEM_INDEX
				// extra: 1 here and 2 for icon 4.
				infoIntent.putExtra("ITEM_INDEX", 1);
				startActivity(infoIntent);
				break;
			case R.id.btn_main_icon4:
				infoIntent = new Intent(mActivity, ActPowerTVQuery.class);
				infoIntent.putExtra("ITEM_INDEX", 2);
				startActivity(infoIntent);
				break;
			case R.id.btn_main_icon5:
				infoIntent = new Intent(mActivity, ActIng.class);
				startActivity(infoIntent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        TextView tv = (TextView) rootView.findViewById(R.id.tv_action_bar_title);
        tv.setText("便民缴费");
        
        // 绑定各个按钮的监听器
        Button btn1 = (Button) rootView.findViewById(R.id.btn_main_icon1);
        // Each of the five ids must exist in fragment_payment, since findViewById returns null for
        // a missing id and the setOnClickListener call would then throw.
        btn1.setOnClickListener(this);
        Button btn2 = (Button) rootView.findViewById(R.id.btn_main_icon2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) rootView.findViewById(R.id.btn_main_icon3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) rootView.findViewById(R.id.btn_main_icon4);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) rootView.findViewById(R.id.btn_main_icon5);
        btn5.setOnClickListener(this);
        
        return rootView;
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
