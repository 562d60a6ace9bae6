/*
 * Inflates the settings tab, titles it and makes this fragment the click listener for four rows.
 * onClick starts an about screen, ActIng or Act2DCode for rows 1, 2 and 4. Row 3 asks the
 * SessionManager singleton to check for an update, passing the parent activity.
 */
package com.eldaro.bestone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DraroNia.R;
import com.cyrilix.update.SessionManager;

public class FragmentSetting extends FragmentBase implements View.OnClickListener {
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
		// Ids other than the four rows fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.rl_func1:
			Intent infoIntent = new Intent(mActivity, AboutActivity.class);
			startActivity(infoIntent);
			break;
		case R.id.rl_func2:
			infoIntent = new Intent(mActivity, ActIng.class);
			startActivity(infoIntent);
			break;
		case R.id.rl_func4:
			infoIntent = new Intent(mActivity, Act2DCode.class);
			startActivity(infoIntent);
			break;
		// Here the second argument to checkUpdate is true; the main screen's automatic check passes
		// false.
		case R.id.rl_func3:
			// mActivity is already set here, because onActivityCreated runs before the view can
			// receive taps.
			SessionManager.getInstance().checkUpdate(mActivity, true);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // attachToRoot is false because the caller attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        TextView tv = (TextView) rootView.findViewById(R.id.tv_action_bar_title);
        tv.setText("系统设置");
        
        // 绑定单击监听器
        RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(R.id.rl_func1);
        // The rows are RelativeLayouts rather than buttons. setOnClickListener also makes each one
        // clickable, so the whole row reacts to a tap.
        rl1.setOnClickListener(this);
        RelativeLayout rl2 = (RelativeLayout) rootView.findViewById(R.id.rl_func2);
        rl2.setOnClickListener(this);
        RelativeLayout rl3 = (RelativeLayout) rootView.findViewById(R.id.rl_func3);
        rl3.setOnClickListener(this);
        RelativeLayout rl4 = (RelativeLayout) rootView.findViewById(R.id.rl_func4);
        rl4.setOnClickListener(this);
        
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
