/*
 * Holds a public expanded flag that expand sets and collapse clears; overrides must call super,
 * and onUpdate does nothing here.
 */
package app.ui.base;

import androidx.annotation.CallSuper;

public abstract class ExpandableBase {
    public boolean expanded = false;

    @CallSuper
    public void expand(String fixedName) {
        expanded = true;
    }

    @CallSuper
    public void collapse(boolean pendingReflow) {
        expanded = false;
    }

    public void onUpdate(final long now, final long interval, final String seq) {
    }
}
