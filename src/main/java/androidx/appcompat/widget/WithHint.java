/*
 * Interface for widgets that expose an optional hint text, which may be null.
 */
package androidx.appcompat.widget;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface WithHint {
    @Nullable
    CharSequence getHint();
}
