/*
 * Lets a SessionCallback act as a map or set key: equality and hash use its underlying IBinder, so
 * two wrappers around the same binder match.
 */
package tabs.service;

import tabs.ipc.SessionCallback;

public final class BinderWrapper {
    public final SessionCallback binder;

    public BinderWrapper(SessionCallback binder) {
        this.binder = binder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BinderWrapper) {
            return ((BinderWrapper) obj).binder.asBinder().equals(this.binder.asBinder());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.binder.asBinder().hashCode();
    }
}
