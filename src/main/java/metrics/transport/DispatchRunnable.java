/*
 * Two-way dispatch Runnable whose constructor takes the kind first, unlike ActionRunnable and
 * ActionTask. Kind 0 hands a MetricEvent to TransportManager.S5sSss5Ss5, and any other kind hands
 * the owner and a Runnable to AFi1cSDK.sSSSSSs. Casts are done only when run() executes.
 */
package metrics.transport;

import com.appsflyer.internal.AFi1cSDK;
import com.google.firebase.perf.transport.TransportManager;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TransportManager.S5sSss5Ss5((TransportManager) this.owner, (MetricEvent) this.payload);
                return;
            default:
                AFi1cSDK.sSSSSSs((AFi1cSDK) this.owner, (Runnable) this.payload);
                return;
        }
    }
}
