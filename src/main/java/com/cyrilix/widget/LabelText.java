/*
 * Reuses the labeled text row, then disables its field and removes focusability so it only
 * displays text.
 */
package com.cyrilix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只是为了显示文字信息并不能输入修改
 */
public class LabelText extends LabelEditText {
    public LabelText(Context context, AttributeSet attrs) {
        super(context, attrs);
        geteditView().setEnabled(false);
        geteditView().setFocusable(false);
    }
}
