/*
 * Handles the reply to an install request that registered an InstallStatusListener. zad keeps any
 * response in the shared responseRef, completes the task, and unregisters the listener through
 * client when the request failed or the response reports zaa as true.
 */
package app.moduleinstall;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public final class InstallRegisterCallback extends zaa {
    public final TaskCompletionSource completionSource;
    public final InstallStatusListener listener;
    public final AtomicReference responseRef;
    public final zay client;

    public InstallRegisterCallback(zay client, AtomicReference responseRef, TaskCompletionSource source, InstallStatusListener listener) {
        this.client = client;
        this.responseRef = responseRef;
        this.completionSource = source;
        this.listener = listener;
    }

    @Override
    public final void zad(Status status, @Nullable ModuleInstallResponse response) {
        // A null response leaves responseRef unchanged, so it still holds the last non-null reply.
        if (response != null) {
            this.responseRef.set(response);
        }
        // The task itself carries null on success. The response can be read only through
        // responseRef, which is set above before completion happens.
        TaskUtil.trySetResultOrApiException(status, null, this.completionSource);
        // The listener stays registered only when the status succeeds and the response is either
        // null or has zaa false. The key pairs this same listener with the "InstallStatusListener"
        // tag.
        if (!status.isSuccess() || (response != null && response.zaa())) {
            ListenerHolder.ListenerKey<? extends InstallStatusListener> key = ListenerHolders.createListenerKey(this.listener, "InstallStatusListener");
            this.client.doUnregisterEventListener(key, 27306);
        }

    }
}
