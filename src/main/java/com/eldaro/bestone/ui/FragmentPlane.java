/*
 * Inflates the plane-ticket tab, titles it and wires its single order-query button to this
 * fragment. onClick starts ActIng for that id and ignores every other id.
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

public class FragmentPlane extends FragmentBase implements View.OnClickListener {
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
		// Unlike the payment tab, no GlobalState.pendingFlag check guards this launch.
		switch (v.getId()) {
		case R.id.btn_order_query:
			Intent infoIntent = new Intent(mActivity, ActIng.class);
			startActivity(infoIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        View rootView = inflater.inflate(R.layout.fragment_plane, container, false);
        TextView tv = (TextView) rootView.findViewById(R.id.tv_action_bar_title);
        tv.setText("机票订购");
        
        // 绑定各个按钮的监听器
        Button btnOrderQuery = (Button) rootView.findViewById(R.id.btn_order_query);
        // The listener is this fragment, so taps reach onClick, which switches on the view id.
        btnOrderQuery.setOnClickListener(this);
        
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
