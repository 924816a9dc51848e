/*
 * The concrete session given to onSessionConnected; it adds nothing to SessionHolder's service and
 * component fields.
 */
package tabs.service;

import tabs.ipc.ToStringFormatter;

import android.content.ComponentName;

public final class ServiceSession extends SessionHolder {
    public ServiceSession(ToStringFormatter toStringFormatter, ComponentName componentName) {
        super(toStringFormatter, componentName);
    }
}
