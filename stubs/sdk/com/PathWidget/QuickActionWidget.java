/* Stand-in for the QuickAction widget library (not served by any registry): keeps its actions, shows nothing. */
package com.PathWidget;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickActionWidget {
    protected final List<QuickAction> actions = new ArrayList<QuickAction>();

    public void addQuickAction(QuickAction action) {
        actions.add(action);
    }
}
