/*
 * After LabelEditText's constructor runs, switches the view returned by geteditView to password
 * transformation, so typed characters are masked.
 */
package com.cyrilix.widget;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

public class LabelEditPwd extends LabelEditText{

	public LabelEditPwd(Context context, AttributeSet attrs) {
		super(context, attrs);
		geteditView().setTransformationMethod(
				PasswordTransformationMethod.getInstance());
	}
	
}
