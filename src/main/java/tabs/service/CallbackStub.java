/*
 * A SessionCallback binder stub whose two bundle callbacks do nothing, for use where a callback is
 * required but its events are ignored.
 */
package tabs.service;

import tabs.ipc.SessionCallback;

import android.os.Bundle;
import android.os.RemoteException;

public final class CallbackStub extends SessionCallback.Stub {
    @Override
    public final void onCallbackBundle(Bundle bundle) throws RemoteException {
    }

    @Override
    public final void onCallbackBundleWithName(Bundle bundle, String str) throws RemoteException {
    }
}
