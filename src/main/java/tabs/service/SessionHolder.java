/*
 * Base holder for a connected service interface and its component name; both fields are final, and
 * the service can be null when the binder was null.
 */
package tabs.service;

import tabs.ipc.ToStringFormatter;

import android.content.ComponentName;

import androidx.annotation.RestrictTo;

public class SessionHolder {
    public final ComponentName componentName;
    public final ToStringFormatter service;

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public SessionHolder(ToStringFormatter toStringFormatter, ComponentName componentName) {
        this.service = toStringFormatter;
        this.componentName = componentName;
    }
}
