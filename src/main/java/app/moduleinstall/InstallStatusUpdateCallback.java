/*
 * Receives install status updates through zab and wraps each one in a new InstallStatusNotifier.
 * listenerHolder then applies that notifier to the listener it holds.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.zag;

public final class InstallStatusUpdateCallback extends zag {
    public final ListenerHolder listenerHolder;

    public InstallStatusUpdateCallback(ListenerHolder holder) {
        this.listenerHolder = holder;
    }

    @Override
    public final void zab(ModuleInstallStatusUpdate status) {
        InstallStatusNotifier notifier = new InstallStatusNotifier(status);
        this.listenerHolder.notifyListener(notifier);
    }
}
