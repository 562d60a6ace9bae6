/* Stand-in for the QuickAction widget library (not served by any registry): keeps its actions, shows nothing. */
package com.PathWidget;

import android.content.Context;

public class QuickAction {
    public final int drawableId;
    public final CharSequence title;

    public QuickAction(Context context, int drawableId, CharSequence title) {
        this.drawableId = drawableId;
        this.title = title;
    }
}
