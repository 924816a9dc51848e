/*
 * Binder status callback that completes completionSource with Boolean.TRUE when the Status
 * succeeds and with an API exception otherwise, so the caller's Task holds a Boolean rather than a
 * bare status.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanStatusCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource completionSource;

    public BooleanStatusCallback(TaskCompletionSource source) {
        this.completionSource = source;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.trySetResultOrApiException(status, Boolean.TRUE, this.completionSource);
    }
}
