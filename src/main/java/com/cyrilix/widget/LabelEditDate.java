/*
 * A compound field made of a label TextView with an EditTextWithDate placed to its right in a
 * RelativeLayout, both styled from XML attributes. The constructor reads two styleable arrays, one
 * for the edit field and one for the label, and maps each position in them to one property. For
 * most properties a resource reference wins; otherwise the literal attribute value or a default is
 * used. The date itself lives in the inner field: getCalendar and setCalendar pass straight
 * through to it, while the other methods read, set or check its text.
 */
package com.cyrilix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.attrs.AttrIds;

import java.util.Calendar;

public class LabelEditDate extends RelativeLayout{

	private TextView label;
	private EditTextWithDate editView;
	private Context context;
	private float labelWidth;
	private float editWidth;
	private int paddingPx;
	private static int paddingDp = 8;
	private TextWatcher textWatcher;
	
	public LabelEditDate(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		// 8 dp converted to pixels at the display density, so a density of 2.0 gives 16 pixels.
		// This is the default left padding for both views.
		paddingPx = (int) (paddingDp * this.context.getResources()
				.getDisplayMetrics().density);
		
		label = new TextView(context);
		editView = new EditTextWithDate(context);
		
		TypedArray editTextTypedArray = context.obtainStyledAttributes(attrs, AttrIds.attr_edit_text);
		int mCount = editTextTypedArray.length();
		// The switch runs on the position in the styleable array, so each case number must match
		// the attribute order in AttrIds.attr_edit_text.
		for (int i = 0; i < mCount; i++) {
			switch (i) {
			case 0:
				int hintId = editTextTypedArray.getResourceId(0, 0);
				// getResourceId returns the default 0 for literal values. A positive id therefore
				// means the attribute references a resource, which is resolved; otherwise the
				// literal value is read.
				if (hintId > 0) {
					editView.setHint(getResources().getString(hintId));
				} else {
					editView.setHint(editTextTypedArray.getString(0));
				}
				break;
			case 1:
				int textSizeId = editTextTypedArray.getResourceId(1, 0);
				if (textSizeId > 0) {
					float size = getResources().getDimension(textSizeId);
					editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				} else {
					// The default 18 is in pixels, like the sizes read here, and setTextSize is told
					// so.
					float textSize = editTextTypedArray.getDimension(1, 18);
					editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				}
				break;
			case 2:
				int textColorId = editTextTypedArray.getResourceId(2, 0);
				if (textColorId > 0) {
					int labelColor = getResources().getColor(textColorId);
					editView.setTextColor(labelColor);
				} else {
					int textColor = editTextTypedArray.getColor(2,
							getResources().getColor(R.color.textview_main));
					editView.setTextColor(textColor);
				}
				break;
			case 3:
				int textHintId = editTextTypedArray.getResourceId(3, 0);
				if (textHintId > 0) {
					int hintColor = getResources().getColor(textHintId);
					editView.setHintTextColor(hintColor);
				} else {
					// With no hint color given, the hint is gray.
					int hintColor = editTextTypedArray.getColor(3, Color.GRAY);
					editView.setHintTextColor(hintColor);
				}
				break;
			case 4:
				int editWidthId = editTextTypedArray.getResourceId(4, 0);
				if (editWidthId > 0) {
					editWidth = getResources().getDimension(editWidthId);
				} else {
					// The default is MATCH_PARENT, which is -1, passed as a float. The later int
					// cast turns -1.0 back into -1, so an unset width fills the parent, while
					// given sizes act as pixels.
					editWidth = editTextTypedArray.getDimension(4,
							LayoutParams.MATCH_PARENT);
				}
				break;
			case 5:
				int paddingLeftId = editTextTypedArray.getResourceId(5, 0);
				if (paddingLeftId > 0) {
					editView.setPadding(
							getResources().getDimensionPixelOffset(
									paddingLeftId), 0, 0, 0);
				} else {
					editView.setPadding(
							editTextTypedArray.getDimensionPixelOffset(5,
									paddingPx), 0, 0, 0);
				}
				break;
			case 6:
				boolean singleLine = editTextTypedArray.getBoolean(6, true);
				editView.setSingleLine(singleLine);
				break;
			case 7:
				int backgroundId = editTextTypedArray.getResourceId(7, 0);
				if (backgroundId > 0) {
					editView.setBackgroundResource(backgroundId);
				} else {
					// With no background resource the field becomes transparent, replacing the
					// theme's EditText background.
					editView.setBackgroundColor(Color.TRANSPARENT);
				}
				break;
			case 8:
				int leftIconId = editTextTypedArray.getResourceId(8, 0);
				if (leftIconId > 0) {
					// Setting a left icon here clears the other compound drawables, including the
					// date icon set by EditTextWithDate. The picker's touch area still works,
					// because it checks only that the icon field is non-null.
					editView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(leftIconId), null, null, null);
				}
				break;
			default:
				break;
			}
		}	
		
		// Each TypedArray is recycled only after all of its values have been read.
		editTextTypedArray.recycle();
		TypedArray labelTypedArray = context.obtainStyledAttributes(attrs, AttrIds.attr_label);
		mCount = labelTypedArray.length();
		// Same positional scheme as above, matched against the order of AttrIds.attr_label.
		for (int i = 0; i < mCount; i++) {
			switch (i) {
			case 0:
				int textId = labelTypedArray.getResourceId(0, 0);
				if (textId > 0) {
					label.setText(getResources().getString(textId));
				} else {
					label.setText(labelTypedArray.getString(0));
				}
				break;
			case 1:
				int textSizeId = labelTypedArray.getResourceId(1, 0);
				if (textSizeId > 0) {
					float textSize = getResources().getDimension(textSizeId);
					label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				} else {
					float textSize = labelTypedArray.getDimension(1, 18);
					label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				}
				break;
			case 2:
				int textColorId = labelTypedArray.getResourceId(2, 0);
				if (textColorId > 0) {
					int textColor = getResources().getColor(textColorId);
					label.setTextColor(textColor);
				} else {
					int textColor = labelTypedArray.getColor(2,
							getResources().getColor(R.color.textview_main));
					label.setTextColor(textColor);
				}
				break;
			case 3:
				int labelWidthId = labelTypedArray.getResourceId(3, 0);
				if (labelWidthId > 0) {
					labelWidth = getResources().getDimension(labelWidthId);
				} else {
					// The default WRAP_CONTENT, which is -2, survives the float-to-int round trip
					// the same way, so an unset label width wraps its text.
					labelWidth = labelTypedArray.getDimension(3,
							LayoutParams.WRAP_CONTENT);
				}
				break;
			case 4:
				int paddingLeftId = labelTypedArray.getResourceId(4, 0);
				if (paddingLeftId > 0) {
					label.setPadding(
							getResources().getDimensionPixelOffset(
									paddingLeftId), 0, 0, 0);
				} else {
					label.setPadding(
							labelTypedArray.getDimensionPixelOffset(4,
									paddingPx), 0, 0, 0);
				}
				break;
			case 5:
				boolean singleLine = labelTypedArray.getBoolean(5, true);
				label.setSingleLine(singleLine);
				break;
			case 6:
				int backgroundId = labelTypedArray.getResourceId(6, 0);
				if (backgroundId > 0) {
					label.setBackgroundResource(backgroundId);
				} else {
					label.setBackgroundColor(Color.TRANSPARENT);
				}
				break;
			case 7:
				int leftIconId = labelTypedArray.getResourceId(7, 0);
				if (leftIconId > 0) {
					label.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(leftIconId), null, null, null);
				}
				break;
			default:
				break;
			}
		}
		
		RelativeLayout.LayoutParams layoutParamsLable = new RelativeLayout.LayoutParams(
				(int)labelWidth, LayoutParams.WRAP_CONTENT);
		layoutParamsLable.addRule(CENTER_VERTICAL);
		label.setGravity(Gravity.LEFT);
		// A fixed id is needed so that the edit field's RIGHT_OF rule can reference the label.
		label.setId(101);
		label.setLayoutParams(layoutParamsLable);
		
		RelativeLayout.LayoutParams layoutParamsEdit = new RelativeLayout.LayoutParams(
				(int)editWidth, LayoutParams.WRAP_CONTENT);
		layoutParamsEdit.addRule(CENTER_VERTICAL);
		layoutParamsEdit.addRule(RIGHT_OF, label.getId());
		editView.setLayoutParams(layoutParamsEdit);
		editView.setVerticalScrollBarEnabled(true);
		
		addView(label);
		addView(editView);
		
		labelTypedArray.recycle();
	}
	
	/**
	 * Returns true, after showing the toast, when the trimmed text is empty, and false otherwise,
	 * so true means empty.
	 */
	public boolean validateNotEmpty(String strToast) {
		boolean result = false;
		if (getEditText().length() == 0) {
			showToast(strToast);
			result = true;
		}
		return result;
	}
	
	public void showToast(String strToastMsg) {
		Toast t = Toast.makeText(context, strToastMsg, Toast.LENGTH_SHORT);
		// The toast is centered on screen instead of appearing at its default position.
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
	
	public Calendar getCalendar(){
		return getEditView().getCalendar();
	}

	public String getEditText() {
		// The text is trimmed, so a value of only spaces counts as empty in validateNotEmpty.
		return editView.getText().toString().trim();
	}
	
	public EditTextWithDate getEditView() {
		return editView;
	}

	public TextView getLable() {
		return label;
	}
	
	public void setCalendar(Calendar c){
		getEditView().setCalendar(c);
	}
	
	public void setEditTxt(String t) {
		editView.setText(t);
	}
	
	public void setTextWatcher(TextWatcher watcher){
		textWatcher = watcher;
		// Each call adds another listener to the field. Earlier listeners stay attached, while
		// this field remembers only the latest.
		getEditView().addTextChangedListener(textWatcher);
	}
	

}
