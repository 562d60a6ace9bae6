/* Stand-in for the QuickAction widget library (not served by any registry): keeps its actions, shows nothing. */
package com.PathWidget;

import android.content.Context;

public class QuickActionBar extends QuickActionWidget {
    public QuickActionBar(Context context) {
    }
}
