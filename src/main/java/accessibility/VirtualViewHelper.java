/*
 * Serves an AccessibilityNodeProvider whose node lookups, focus queries and actions call back into
 * this helper's overridable methods. The base methods report no node and no handled action, so a
 * subclass overrides getVirtualView, findFocusedVirtualView and performVirtualAction to expose its
 * virtual views; the provider hands each returned VirtualNode's info to the platform.
 */
package accessibility;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * Supplies an {@link AccessibilityNodeProvider} whose lookups and actions are delegated to
 * overridable methods of this helper.
 */
public class VirtualViewHelper {

    @Nullable
    public final AccessibilityNodeProvider provider;

    public VirtualViewHelper() {
        // From API level 26 the subclass that also overrides addExtraDataToAccessibilityNodeInfo
        // is used, since that callback exists only from that level.
        if (Build.VERSION.SDK_INT >= 26) {
            provider = new Api26VirtualNodeProvider(this);
        } else {
            provider = new VirtualNodeProvider(this);
        }
    }

    /**
     * Stores the given provider as is, and it may be null.
     */
    public VirtualViewHelper(@Nullable AccessibilityNodeProvider provider) {
        this.provider = provider;
    }

    @Nullable
    public VirtualNode findFocusedVirtualView(int focus) {
        return null;
    }

    @Nullable
    public VirtualNode getVirtualView(int virtualViewId) {
        return null;
    }

    public boolean performVirtualAction(int virtualViewId, int action, @Nullable Bundle arguments) {
        return false;
    }

    public static class VirtualNodeProvider extends AccessibilityNodeProvider {
        public final VirtualViewHelper host;

        public VirtualNodeProvider(VirtualViewHelper host) {
            this.host = host;
        }

        @Override
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            // A null node from the host becomes null here, meaning no view has that id.
            VirtualNode wrapper = host.getVirtualView(virtualViewId);
            return wrapper == null ? null : wrapper.info;
        }

        @Override
        public final AccessibilityNodeInfo findFocus(int focus) {
            VirtualNode wrapper = host.findFocusedVirtualView(focus);
            // The same null mapping applies to the view holding the requested kind of focus.
            return wrapper == null ? null : wrapper.info;
        }

        @Override
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text,
                                                                                  int virtualViewId) {
            return null;
        }

        @Override
        public final boolean performAction(int virtualViewId, int action,
                                           @Nullable Bundle arguments) {
            // The host decides the result; the base helper returns false, handling nothing.
            return host.performVirtualAction(virtualViewId, action, arguments);
        }

    }

    @RequiresApi(26)
    public static final class Api26VirtualNodeProvider extends VirtualNodeProvider {
        public Api26VirtualNodeProvider(VirtualViewHelper host) {
            super(host);
        }

        @Override
        public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId,
                                                              AccessibilityNodeInfo accessibilityNodeInfo,
                                                              String extraDataKey, Bundle arguments) {
        }

    }

}
