/*
 * zab turns a bare Status reply into Task completion: success completes completionSource with
 * null, and failure completes it with an API exception. The Task therefore carries no value.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallback extends zaa {
    public final TaskCompletionSource completionSource;

    public StatusCallback(TaskCompletionSource source) {
        this.completionSource = source;
    }

    @Override
    public final void zab(Status status) {
        TaskUtil.trySetResultOrApiException(status, null, this.completionSource);
    }
}
