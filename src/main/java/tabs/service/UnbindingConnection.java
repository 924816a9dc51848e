/*
 * A one-shot connection: once a session connects, it asks the service to disconnect and then
 * unbinds itself from the stored context.
 */
package tabs.service;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class UnbindingConnection extends CustomTabsServiceConnection {
    public final Context context;

    public UnbindingConnection(Context context) {
        this.context = context;
    }

    @Override
    public final void onSessionConnected(ComponentName componentName, ServiceSession serviceSession) {
        // A RemoteException is ignored, so unbindService still runs.
        try {
            serviceSession.service.disconnect();
        } catch (RemoteException unused) {
        }
        this.context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
