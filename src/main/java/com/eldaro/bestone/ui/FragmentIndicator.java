/*
 * Horizontal bottom bar of four tabs. Each tab is a vertical icon-over-label built by
 * createIndicator and tagged with its index. A click reads that index and, if it differs from the
 * current tab, notifies the listener and then calls setIndicator. setIndicator repaints the old
 * tab with its unselected icon and grey text and the new tab with its selected icon and red text.
 * mCurIndicator and mIndicators are static, so every instance shares them, and the static
 * setIndicator acts on the bar built most recently. Tab 0 starts selected, and clicks do nothing
 * until a listener is set.
 */
package com.eldaro.bestone.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DraroNia.R;

public class FragmentIndicator extends LinearLayout implements View.OnClickListener {

	/**
	 * These tags let setIndicator find each tab's image and label with findViewWithTag instead of
	 * keeping field references.
	 */
	private static final String TAG_ICON_0 = "icon_tag_0";
	private static final String TAG_TEXT_0 = "text_tag_0";
	private static final String TAG_ICON_1 = "icon_tag_1";
	private static final String TAG_TEXT_1 = "text_tag_1";
	private static final String TAG_ICON_2 = "icon_tag_2";
	private static final String TAG_TEXT_2 = "text_tag_2";
	private static final String TAG_ICON_3 = "icon_tag_3";
	private static final String TAG_TEXT_3 = "text_tag_3";
	
	/**
	 * Grey is used for idle labels; red (204, 0, 0) marks the selected tab.
	 */
	private static final int COLOR_UNSELECT = Color.rgb(102, 102, 102);
	private static final int COLOR_SELECT = Color.rgb(204, 0, 0);

	private OnIndicateListener mOnIndicateListener;
	private int mDefaultIndicator = 0;
	/**
	 * Static, so a new bar or a call to setIndicator changes the state for every instance.
	 */
	private static int mCurIndicator;
	private static View[] mIndicators;

	public FragmentIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each construction resets the shared current tab to 0, which matches init drawing tab 0
		// as selected.
		mCurIndicator = mDefaultIndicator;
		this.setOrientation(LinearLayout.HORIZONTAL);
		init();
	}
	
	private FragmentIndicator(Context context) {
		super(context);
	}

	public interface OnIndicateListener {
		/**
		 * onIndicate
		 * 
		 * @param v
		 * @param which
		 */
		public void onIndicate(View v, int which);
	}

	/**
	 * Weight 1.0 shares the bar's spare width equally among the tabs; labels are 15sp.
	 */
	private View createIndicator(int imgIcon, int strName,int textColor,String tagImg,String tagText) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		ImageView image = new ImageView(getContext());
		image.setTag(tagImg);
		image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		image.setImageResource(imgIcon);
		
		TextView text = new TextView(getContext());
		text.setTag(tagText);
		text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		text.setTextColor(textColor);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
		text.setText(strName);
		
		layout.addView(image);
		layout.addView(text);
		return layout;
	}

	private void init() {
		// Slots 0 to 3 are the only indexes that setIndicator and onClick act on, and each tab's
		// Integer tag is its slot.
		mIndicators = new View[4];
		
		mIndicators[0] = createIndicator(R.drawable.menu_ico1_p, R.string.main_menu0,COLOR_SELECT,TAG_ICON_0,TAG_TEXT_0);
		mIndicators[0].setTag(0);
		mIndicators[0].setOnClickListener(this);
		addView(mIndicators[0]);

		mIndicators[1] = createIndicator(R.drawable.menu_ico2_n, R.string.main_menu1,COLOR_UNSELECT,TAG_ICON_1,TAG_TEXT_1);
		// Color.alpha(0) evaluates to 0, a fully transparent background; tab 0 keeps its default
		// background.
		mIndicators[1].setBackgroundColor(Color.alpha(0));
		mIndicators[1].setTag(1);
		mIndicators[1].setOnClickListener(this);
		addView(mIndicators[1]);

		mIndicators[2] = createIndicator(R.drawable.menu_ico4_n, R.string.main_menu2,COLOR_UNSELECT,TAG_ICON_2,TAG_TEXT_2);
		mIndicators[2].setBackgroundColor(Color.alpha(0));
		mIndicators[2].setTag(2);
		mIndicators[2].setOnClickListener(this);
		addView(mIndicators[2]);

		mIndicators[3] = createIndicator(R.drawable.set_ico_n, R.string.main_menu3,COLOR_UNSELECT,TAG_ICON_3,TAG_TEXT_3);
		mIndicators[3].setBackgroundColor(Color.alpha(0));
		mIndicators[3].setTag(3);
		mIndicators[3].setOnClickListener(this);
		addView(mIndicators[3]);
	}

	/**
	 * set indicate which
	 * 
	 * @param which
	 */
	public static void setIndicator(int which) {
		// First restores the unselected look of the current tab; for example, moving from 1 to 3
		// turns tab 1 to menu_ico2_n with grey text.
		switch (mCurIndicator) {
		case 0:
			((ImageView)mIndicators[mCurIndicator].findViewWithTag(TAG_ICON_0))
					.setImageResource(R.drawable.menu_ico1_n);
			((TextView)mIndicators[mCurIndicator].findViewWithTag(TAG_TEXT_0))
					.setTextColor(COLOR_UNSELECT);
			break;
		case 1:
			((ImageView)mIndicators[mCurIndicator].findViewWithTag(TAG_ICON_1))
			.setImageResource(R.drawable.menu_ico2_n);
			((TextView)mIndicators[mCurIndicator].findViewWithTag(TAG_TEXT_1))
					.setTextColor(COLOR_UNSELECT);
			break;
		case 2:
			((ImageView)mIndicators[mCurIndicator].findViewWithTag(TAG_ICON_2))
			.setImageResource(R.drawable.menu_ico4_n);
			((TextView)mIndicators[mCurIndicator].findViewWithTag(TAG_TEXT_2))
					.setTextColor(COLOR_UNSELECT);
			break;
		case 3:
			((ImageView)mIndicators[mCurIndicator].findViewWithTag(TAG_ICON_3))
			.setImageResource(R.drawable.set_ico_n);
			((TextView)mIndicators[mCurIndicator].findViewWithTag(TAG_TEXT_3))
					.setTextColor(COLOR_UNSELECT);
			break;
		default:
			break;
		}

		// Then applies the selected look to the new tab, such as set_ico_p with red text for tab
		// 3.
		switch (which) {
		case 0:
			((ImageView)mIndicators[which].findViewWithTag(TAG_ICON_0))
					.setImageResource(R.drawable.menu_ico1_p);
			((TextView)mIndicators[which].findViewWithTag(TAG_TEXT_0))
					.setTextColor(COLOR_SELECT);
			break;
		case 1:
			((ImageView)mIndicators[which].findViewWithTag(TAG_ICON_1))
			.setImageResource(R.drawable.menu_ico2_p);
			((TextView)mIndicators[which].findViewWithTag(TAG_TEXT_1))
					.setTextColor(COLOR_SELECT);
			break;
		case 2:
			((ImageView)mIndicators[which].findViewWithTag(TAG_ICON_2))
			.setImageResource(R.drawable.menu_ico4_p);
			((TextView)mIndicators[which].findViewWithTag(TAG_TEXT_2))
					.setTextColor(COLOR_SELECT);
			break;
		case 3:
			((ImageView)mIndicators[which].findViewWithTag(TAG_ICON_3))
			.setImageResource(R.drawable.set_ico_p);
			((TextView)mIndicators[which].findViewWithTag(TAG_TEXT_3))
					.setTextColor(COLOR_SELECT);
			break;
		default:
			break;
		}
		// Values outside 0 to 3 match no case in either switch but are still stored here.
		mCurIndicator = which;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Without a listener, clicks are ignored entirely, including the highlight change.
		if (mOnIndicateListener != null) {
			// The tag set in init is an Integer, so unboxing it gives the tab index.
			int which = (Integer) v.getTag();
			switch (which) {
			case 0:
				// Clicking the tab that is already current does nothing; otherwise the listener
				// runs before the highlight moves.
				if (mCurIndicator != 0) {
					mOnIndicateListener.onIndicate(v, 0);
					setIndicator(0);
				}
				break;
			case 1:
				if (mCurIndicator != 1) {
					mOnIndicateListener.onIndicate(v, 1);
					setIndicator(1);
				}
				break;
			case 2:
				if (mCurIndicator != 2) {
					mOnIndicateListener.onIndicate(v, 2);
					setIndicator(2);
				}
				break;
			case 3:
				if (mCurIndicator != 3) {
					mOnIndicateListener.onIndicate(v, 3);
					setIndicator(3);
				}
				break;

			default:
				break;
			}

		}
	}

	/**
	 * set indicate listener
	 * 
	 * @param indicateListener
	 */
	public void setOnIndicateListener(OnIndicateListener indicateListener) {
		// Passing null turns off click handling, because onClick checks for a listener first.
		this.mOnIndicateListener = indicateListener;
	}
}
