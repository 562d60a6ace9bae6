/*
 * Shows the balance text passed in the intent under remainSumKey on a titled screen.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.DraroNia.R;
import com.cyrilix.update.IntentKeys;

/**
 * 余额查询
 *
 */
public class ActRemainSum extends BaseActivity
{
	private TextView tvRemainSum;
	private void initViews()
	{
		TextView tvTitle = ((TextView)findViewById(R.id.tv_action_bar_title));
		tvTitle.setText("余额查询");
		
		tvRemainSum = (TextView)findViewById(R.id.tv_remain_sum);
		// The text is shown as passed, with no formatting; a missing extra gives null, which a
		// TextView displays as empty.
		String remainSum = getIntent().getStringExtra(IntentKeys.remainSumKey);
		tvRemainSum.setText(remainSum);
	}
	
	public void doClick(View v)
	{
		switch (v.getId())
		{
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_remain_sum);
		
		initViews();
	}
}
