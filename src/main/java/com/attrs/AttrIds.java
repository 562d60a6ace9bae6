package com.attrs;

import com.DraroNia.R;

/**
 * Attribute arrays of the Label* widgets; each widget reads them by index (res/values/attrs.xml).
 */
public class AttrIds {
	public static final int[] attr_edit_text = R.styleable.attr_edit_text;
	public static final int[] attr_label = R.styleable.attr_label;
	public static final int[] attr_spinner = R.styleable.attr_spinner;
	public static final int[] attr_radiogroup = R.styleable.attr_radiogroup;
}
