/*
 * Connects a module install reply to a Task. zad forwards the Status and the possibly null
 * ModuleInstallResponse to TaskUtil, which completes completionSource with that response on
 * success or with an API exception on failure.
 */
package app.moduleinstall;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class InstallResponseCallback extends zaa {

    public final TaskCompletionSource completionSource;

    public InstallResponseCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void zad(Status status, @Nullable ModuleInstallResponse response) {
        TaskUtil.trySetResultOrApiException(status, response, this.completionSource);
    }
}
