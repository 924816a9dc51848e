/*
 * Wraps a TouchExplorationCallback as an AccessibilityManager touch-exploration listener and
 * passes each state change straight through. Equality and hash code come from the wrapped
 * callback, so two wrappers around equal callbacks are equal to each other.
 */
package accessibility;

import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final TouchExplorationCallback callback;

    public TouchExplorationListener(@NonNull TouchExplorationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TouchExplorationListener)) {
            return false;
        }
        final TouchExplorationListener listener = (TouchExplorationListener) other;
        return this.callback.equals(listener.callback);
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares only the callback, so hash-based collections treat such
        // wrappers as the same entry.
        return this.callback.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean isTouchExplorationEnabled) {
        this.callback.onTouchExplorationStateChanged(isTouchExplorationEnabled);
    }

}
