/*
 * Connects a module availability reply to a Task. zae passes the Status and the possibly null
 * ModuleAvailabilityResponse to TaskUtil, which completes completionSource with that response on
 * success or with an API exception on failure.
 */
package app.moduleinstall;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityCallback extends zaa {

    public final TaskCompletionSource completionSource;

    public AvailabilityCallback(TaskCompletionSource source) {
        this.completionSource = source;
    }

    @Override
    public final void zae(Status status, @Nullable ModuleAvailabilityResponse response) {
        TaskUtil.trySetResultOrApiException(status, response, this.completionSource);
    }

}
