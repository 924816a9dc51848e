/*
 * Groups a service interface, a callback stub and a component name in final fields, so the three
 * travel together as one value.
 */
package tabs.service;

import tabs.ipc.ToStringFormatter;

import android.content.ComponentName;

public final class ConnectionBundle {
    public final CallbackStub callback;
    public final ComponentName componentName;
    public final ToStringFormatter service;

    public ConnectionBundle(ToStringFormatter toStringFormatter, CallbackStub callbackStub, ComponentName componentName) {
        this.service = toStringFormatter;
        this.callback = callbackStub;
        this.componentName = componentName;
    }
}
