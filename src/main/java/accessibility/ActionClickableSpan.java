/*
 * Clickable text span that, on click, performs a fixed action on the node info of a virtual node,
 * passing its own span id in the argument bundle.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public final class ActionClickableSpan extends ClickableSpan {
    public final VirtualNode node;
    public final int spanId;
    public final int action;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public ActionClickableSpan(int actionId, @NonNull VirtualNode node, int action) {
        // spanId is the constructor's actionId; action, a separate value, is the action code
        // performed.
        this.spanId = actionId;
        this.node = node;
        this.action = action;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        final Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        node.info.performAction(action, args);
    }
}
