/*
 * Connects an install intent reply to a Task. zac forwards the Status and the possibly null
 * ModuleInstallIntentResponse to TaskUtil, which completes completionSource with that response on
 * success or with an API exception on failure.
 */
package app.moduleinstall;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class InstallIntentCallback extends zaa {

    public final TaskCompletionSource completionSource;

    public InstallIntentCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void zac(Status status, @Nullable ModuleInstallIntentResponse response) {
        TaskUtil.trySetResultOrApiException(status, response, this.completionSource);
    }
}
