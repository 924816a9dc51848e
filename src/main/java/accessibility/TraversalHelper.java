package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Sets the accessibility traversal order of a node relative to a view.
 */
public final class TraversalHelper {

    /**
     * Changes info in place so that accessibility traversal reaches the node after view.
     */
    public static void setTraversalAfter(View view, AccessibilityNodeInfo info) {
        info.setTraversalAfter(view);
    }

}
