/*
 * A horizontal bar of toggle buttons, one per content view, where each view is wrapped in a
 * RelativeLayout and shown below the bar in one shared PopupWindow. setTabs builds the buttons,
 * separators and wrappers. toggle then shows, hides or swaps the popup content according to the
 * toggleButton and currentIndex fields, which must be set before it runs. Switching tabs while the
 * popup is open dismisses it and relies on onDismiss to show it again with the new content.
 * Content views that implement MatrixChangeListener get onMatrixReset when shown and
 * onMatrixChanged when hidden.
 */
package com.cyrilix.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.DraroNia.R;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {
	
	ToggleButton toggleButton;
	
	private Context context;
	private int width;
	private int height;
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<RelativeLayout> layouts = new ArrayList<RelativeLayout>();
	private ArrayList<ToggleButton> toggleButtons = new ArrayList<ToggleButton>();
	private PopupWindow popupWindow;
	private final int initialState = 0;
	int currentIndex;
	
	 OnButtonClickListener buttonClickListener; 
	 
	public ExpandTabView(Context context) {
		super(context);
		initialize(context);
	}
	
	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}
	
	private void initialize(Context context) {
		this.context = context;
		// The context must be an Activity or this cast throws. The display size read here sizes
		// the popup and the height of each tab's content.
		width = ((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth();
		height = ((Activity)this.context).getWindowManager().getDefaultDisplay().getHeight();
		this.setOrientation(HORIZONTAL);
	}
	
	final void toggle() {
		if (popupWindow == null) {
			// Built once, on the first toggle, from the current tab's wrapper. It is sized to the
			// full display and is not focusable.
			popupWindow = new PopupWindow(layouts.get(currentIndex), width, height);
			popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
		}
		if (toggleButton.isChecked()) {
			if (!popupWindow.isShowing()) {
				showTab(currentIndex);
			} else {
				// The listener is registered before dismissing, so onDismiss fires and shows the
				// popup again with the tab at currentIndex. This is how one open tab is swapped
				// for another.
				popupWindow.setOnDismissListener(this);
				popupWindow.dismiss();
				hideTab();
			}
		} else {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				hideTab();
			}
		}
	}
	
	private void showTab(int index) {
		View view = layouts.get(currentIndex).getChildAt(0);
		if (view instanceof MatrixChangeListener) {
			((MatrixChangeListener) view).onMatrixReset();
		}
		if (popupWindow.getContentView() != layouts.get(index)) {
			popupWindow.setContentView(layouts.get(index));
		}
		popupWindow.showAsDropDown(this, 0, 0);
	}
	
	private void hideTab() {
		View view = layouts.get(currentIndex).getChildAt(0);
		if (view instanceof MatrixChangeListener) {
			((MatrixChangeListener) view).onMatrixChanged();
		}
	}
	
	public String getTabText(int index) {
		// An index at or past the tab count, or a button with no text, gives an empty string.
		if (index < toggleButtons.size() && toggleButtons.get(index).getText() != null) {
			return toggleButtons.get(index).getText().toString();
		}
		return "";
	}
	
	public void setTabText(final String str,int index)
	{
		if(index < toggleButtons.size()){
			toggleButtons.get(index).setText(str);
		}	
	}
	
	 public void setTabs(ArrayList<String> toTitles,ArrayList<View> views) {
		 if (context != null) {
			 LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			 titles = toTitles;
			 for (int i = 0; i < views.size(); i++) {
				 RelativeLayout layout = new RelativeLayout(context);
				 RelativeLayout.LayoutParams params = new 
						 RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (height * 0.7));
				 params.leftMargin = 0;
				 params.rightMargin = 0;
				 layout.addView(views.get(i), params);
				 layouts.add(layout);
				 layout.setTag(initialState);
				 
				 ToggleButton toggleButton = (ToggleButton) inflater.inflate(R.layout.toggle_button, this, false);
				 this.addView(toggleButton);
				 
				 TextView line = new TextView(context);
				 line.setBackgroundResource(R.drawable.choosebar_line);
				 // A 2-pixel separator is added only between buttons, so n tabs get n-1 lines.
				 if (i < views.size() - 1) {
						LinearLayout.LayoutParams linpar = new LinearLayout.LayoutParams(
								2, LayoutParams.MATCH_PARENT);
						this.addView(line, linpar);
				}
				toggleButtons.add(toggleButton);
			    // The button's tag is its tab index.
			    toggleButton.setTag(i);
			    // titles needs at least as many entries as views, or this get throws. Calling
			    // setTabs again appends buttons and wrappers rather than replacing them.
			    toggleButton.setText(titles.get(i));
			    
			    layout.setOnClickListener(new TabClickListener(this));
				//the layout background color
				layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
				
				toggleButton.setOnClickListener(new ToggleClickListener(this));
			 }
		 }
	 }
	
	 /**
	  * Returns true only when a showing popup was closed. It also unchecks the stored
	  * toggleButton, if there is one.
	  */
	 public boolean dismissTab()
	 {
		 if(popupWindow != null)
		 {
			 if(popupWindow.isShowing())
			 {
				 popupWindow.dismiss();
				 hideTab();
				 if(toggleButton != null) toggleButton.setChecked(false);
				 
				 return true;
			 }
		 }
		 return false;
	 }
	
	@Override
	public void onDismiss() {
		showTab(currentIndex);
		// The listener is removed after one use, so later plain dismissals do not reopen the
		// popup.
		popupWindow.setOnDismissListener(null);
	}
	
	public void setTitle(String string) {
		
	}
	
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		buttonClickListener = listener;
	}
}
