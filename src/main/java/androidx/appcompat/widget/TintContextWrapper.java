package androidx.appcompat.widget;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class TintContextWrapper extends ContextWrapper {
    public static final Object CACHE_LOCK = null;

    protected TintContextWrapper() {
        super(null);
    }

    /**
     * Returns at once for a context that is already this wrapper or whose resources are already
     * TintResources, so repeated calls add nothing.
     */
    public static void wrap(@NonNull Context target_context) {
        if ((target_context instanceof TintContextWrapper) || (target_context.getResources() instanceof TintResources)) {
            return;
        }
        target_context.getResources();
        int value = S5ssSSS_2.sss55SSsS5;
    }
}
