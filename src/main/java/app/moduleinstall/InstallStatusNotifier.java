/*
 * Delivers one ModuleInstallStatusUpdate through ListenerHolder. notifyListener casts the held
 * listener to InstallStatusListener and passes it the stored update. onNotifyListenerFailed is
 * empty, so a failed delivery is dropped without a retry.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class InstallStatusNotifier implements ListenerHolder.Notifier {
    public final ModuleInstallStatusUpdate status;

    public InstallStatusNotifier(ModuleInstallStatusUpdate update) {
        this.status = update;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((InstallStatusListener) listener).onInstallStatusUpdated(this.status);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
